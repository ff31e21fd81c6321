/*
 * Decides whether an interstitial placement may show and drives the show. Candidate ids sit in a
 * fixed list built when the object is first used, with one entry taken from
 * AdConfigReader.pickAdSource at that moment. findAvailableAdId returns the first ready candidate.
 * A placement counts as enabled when it exactly matches an entry in a JSON array from
 * RemoteConfig. tryShowAd starts a fallback load that finishes the activity on success and also
 * shows the chosen id right away.
 */
package app.ads.flow

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.ads.AdConfigReader
import app.ads.AdManager
import app.adstate.AdStateStore
import app.settings.RemoteConfig
import com.smart.cleaner.SmartCleanerApp
import com.smart.cleaner.StringCrypto
import com.smart.cleaner.utils.ActivityStateUtils
import org.json.JSONArray

/**
 * 插屏广告流程控制器：统一 key 到当前实际广告 ID 的映射，并集中广告流程判断。
 */
object InterstitialController {

    /**
     * List order sets priority; pickAdSource runs once at object initialization, so later config
     * changes do not reach this list.
     */
    private val adIds: ArrayList<String> = arrayListOf(
        StringCrypto.decode(""),
        StringCrypto.decode(""),
        AdConfigReader.pickAdSource(),
        StringCrypto.decode(""),
        StringCrypto.decode("")
    )

    private fun findAvailableAdId(): String {
        for (id in adIds) {
            if (AdStateStore.get(SmartCleanerApp.getContext()).isAdReady(id)) return id
        }
        // An empty result means no candidate is ready.
        return ""
    }

    fun preloadIfNoneReady(key: String) {
        if (isPlacementEnabled(key)) {
            val adId = findAvailableAdId()
            // Preloads a decoded default id only when the placement is enabled and no candidate is
            // ready.
            if (TextUtils.isEmpty(adId)) {
                AdStateStore.get(SmartCleanerApp.getContext()).preloadAd(StringCrypto.decode(""))
            }
        }
    }
    /**
     * 展示位已启用且有可用广告时加载并展示广告；广告加载完成后关闭当前页面（finish）。
     */
    fun tryShowAd(activity: FragmentActivity, key: String): Boolean {
        val adId = findAvailableAdId()
        if (isPlacementEnabled(key) && !TextUtils.isEmpty(adId)) {
            showInterstitial(activity,adId )
            // Called right after starting the fallback load, without waiting for its callback.
            AdStateStore.get(activity).showAd(adId)
            return true
        }
        return false
    }

    private fun showInterstitial(activity: FragmentActivity, adId: String) {
        AdManager.loadFallbackAd(activity, adId,
            object : AdManager.AdListener() {
                override fun onAdCompleted() {
                    super.onAdCompleted()
                    // Skips finish when the activity is already finishing or destroyed; a failed
                    // load leaves the activity open.
                    if (ActivityStateUtils.isFinishedOrDestroyed(activity)) {
                        return
                    }
                    activity.finish()
                }

                override fun onAdDismissed() {
                    super.onAdDismissed()
                    if (ActivityStateUtils.isFinishedOrDestroyed(activity)) {
                        return
                    }
                }
            }
        )
    }
    /**
     * 判断该展示位是否在远程配置列表中启用（与配置项完全一致时视为命中）。
     */
    fun isPlacementEnabled(key: String): Boolean {
        return try {
            val arr = JSONArray(RemoteConfig.getConfigText())
            // Example: with config ["a","b"], key "b" matches at index 1; text that is not a valid
            // JSON array throws and yields false.
            for (i in 0 until arr.length()) {
                val config = arr.optString(i)
                if (key == config)
                    return true
            }
            false
        } catch (_: Exception) {
            false
        }
    }
}
