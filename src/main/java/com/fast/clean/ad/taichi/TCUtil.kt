/*
 * Turns ad impression and click callbacks into CurrentAdData records and reports them as analytics
 * events, while adding ad revenue to totals that fire events when they cross remote-config
 * thresholds. initMopubListener hands AdReportListener to AdStateStore, and the listener's
 * impression callbacks build records with createCurrentAdData and pass them to handleAdEvent.
 * handleAdEvent reports each record, keeps impressions in impAdData for later clicks, and feeds
 * their value into reportAdLtv. Impressions whose mSdkName equals canonicalKey("2") wait in
 * reportMopubForAdmob for a value that sendImpData parses from JSON into pendingAdData. Revenue
 * totals live in AppSettings: one per formatted day and one rolling total.
 */
package com.fast.clean.ad.taichi

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.annotation.Keep
import app.settings.AppSettings
import base.ad.AdEventListener
import core.log.DebugLog
import app.settings.FirebaseManager
import app.bridge.ModuleRouter
import app.analytics.Analytics
import app.ads.AdConfigReader
import com.smart.cleaner.ad.reporter.common.AdInfoHelper
import app.core.AdImpressionData
import app.core.AdPaidEvent
import app.adstate.AdStateStore
import com.smart.cleaner.ad.reporter.common.ReporterKeys
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

object TCUtil {

    /**
     * Returns the live map itself, not a copy, so callers see and can change the same entries as
     * the listener.
     */
    val pendingAdDataValue: HashMap<String?, CurrentAdData?>
        get() = pendingAdData

    val impAdDataValue: HashMap<String?, CurrentAdData?>
        get() = impAdData

    /**
     * Registers this class name and "sendImpData" with AdStateStore, then installs the listener;
     * the listener keeps this context as appContext for click reporting.
     */
    fun initMopubListener(context: Context) {
        AdStateStore.get(context).register(javaClass.getName(), "sendImpData") // 注册当前类名和方法名 sendImpData
        AdStateStore.get(context).setListener(AdReportListener(context))
    }

    /**
     * Impression callbacks report right away or defer; onAdLoaded sends load-time events; the
     * other callbacks only log, apart from onAdClick.
     */
    class AdReportListener(private val appContext: Context) : AdEventListener {

        override fun onAdImpDataMopub(context: Context?, adId: String?, result: AdImpressionData?) {
            DebugLog.log(DebugLog.tag, "onAdImpDataMopub s : $adId")
            val adData = createCurrentAdData(adId, result)

            // report_admob_ad_value is read from remote config and counts as true when empty or
            // unreadable. A null adData has a null mSdkName, so it never takes this branch. The
            // return stops the same impression from also being reported below with its first
            // value.
            if (isReportAdmobAdValue(true) && TextUtils.equals(adData?.mSdkName, ReporterKeys.canonicalKey("2"))) {
                // admob流程
                reportMopubForAdmob(context, adData)
                return
            }

            handleAdEvent(context, adData, "w_ad_imp")
        }

        override fun onAdImpDataAdmob(context: Context?, adId: String?, result: AdPaidEvent?) {
            DebugLog.log(DebugLog.tag, "onAdImpDataAdmob s : $adId")
            val adData = createCurrentAdData(adId, result)
            // No deferral on this path: the value from admob mediation info is reported and
            // counted at once.
            handleAdEvent(context, adData, "w_ad_imp")
        }

        override fun onAdLoaded(context: Context?, key: String?, baseKey: String?, baseValue: String?, args: MutableMap<String?, String?>?) {
            DebugLog.log(DebugLog.tag, "onAdLoaded s : $key")

            // Each branch reports the whole seconds since a stored request time, e.g. stored 10000
            // ms and now 13500 ms gives 3500 / 1000 = 3 by Long division. pickAdSource() is called
            // again on every load that matches neither fixed key.
            if (key == "int_first_open"){
                DebugLog.log(DebugLog.tag,"PID_I_FIRST_ENTER_ONE")
                Analytics.sendRawEvent(context,"first_open_ads_load_time","${((System.currentTimeMillis()-AppSettings.get().getLong("request_first_i_time"))/1000).toInt()}")
            }else if(key == "int_first_scan_result"){
                DebugLog.log(DebugLog.tag,"PID_I_FIRST_ENTER_TWO")
                Analytics.sendRawEvent(context,"int_first_scan_result_time","${((System.currentTimeMillis()-AppSettings.get().getLong("request_second_i_time"))/1000).toInt()}")
            }else if( key == AdConfigReader.pickAdSource()){
                DebugLog.log(DebugLog.tag,"PID_I_SPLASH")
                Analytics.sendRawEvent(context,"app_open_ads_load_time","${((System.currentTimeMillis()-AppSettings.get().getLong("request_splash_i_time"))/1000).toInt()}")

            }

        }

        override fun onAdShow(context: Context?, key: String?, baseKey: String?, baseValue: String, args: MutableMap<String?, String?>?) {
            DebugLog.log(DebugLog.tag, "onAdShow s : $key")
        }
        override fun onAdLoadFailed(context: Context?, key: String?, baseKey: String?, baseValue: String?, error: String?, args: MutableMap<String?, String?>?) {
            DebugLog.log(DebugLog.tag, "onAdLoadFailed s : $key , e : $error")
        }

        override fun onAdRequest(context: Context?, key: String?, baseKey: String?, baseValue: String?, args: MutableMap<String?, String?>?) {
            DebugLog.log(DebugLog.tag, "onAdRequest s : $key")
        }
        override fun onAdImp(context: Context?, key: String?, baseKey: String?, baseValue: String?, eventName: String?, eventAction: String?, args: MutableMap<String?, String?>?) {
            DebugLog.log(DebugLog.tag, "onAdImp s : $key")
        }

        override fun onAdClick(context: Context?, key: String?, baseKey: String?, baseValue: String?, eventName: String?, eventAction: String?, args: MutableMap<String?, String?>?) {
            DebugLog.log(DebugLog.tag, "onAdClick s : $key, $baseKey, $baseValue, $eventName, $eventAction")
            // eventName is looked up as the ad unit id stored at impression time.
            val curData = impAdData[eventName]
            if (curData != null) {
                handleAdEvent(appContext, curData, "w_ad_click")
            }
        }

    }

    /**
     * The lock is the TCUtil object, so concurrent impressions cannot read and write the daily
     * total at the same time.
     */
    @Synchronized
    fun reportAdLtv(context: Context?, revenue: Double) {
        Log.d("TCUtil", "ready report reportADKeyEvent")
        // NaN <= 0 is false, so NaN needs its own check; without it NaN would reach the stored
        // totals.
        if (revenue <= 0 || revenue.isNaN()) return

        // 滚动累计 ecpm
        reportTroasTotal(context, revenue)

        val ecpms = ecpmThresholds
        ecpms?.let {
            Log.d("TCUtil", "has get ecpms data: $it")
            // 获取当天累计金额
            val key = ecpmOneDayKey
            // The key includes the formatted date, so a new day starts again from 0.
            val value = AppSettings.get().getFloat(key, 0f)
            val newValue = (value + revenue).toFloat()
            AppSettings.get().putFloat(key, newValue)
            Log.d("TCUtil", "$ecpms, $value, $revenue")
            var index = 0
            // Only thresholds passed by this one addition fire. With thresholds [0.5, 1.0, 2.0], a
            // stored 0.8 and revenue 1.5 give 2.3: 0.5 is skipped, 1.0 and 2.0 fire as
            // Top40Percent and Top30Percent, each with the threshold as value. The position in the
            // list picks the name, not the size of the threshold, and every position from 4 on is
            // Top10Percent.
            for (threshold in ecpms) {
                if (value < threshold) {
                    if (newValue >= threshold) {
                        // 资源达标
                        val eventName: String
                        when (index) {
                            0 -> {
                                eventName = "AdLTV_OneDay_Top50Percent"
                            }

                            1 -> {
                                eventName = "AdLTV_OneDay_Top40Percent"
                            }

                            2 -> {
                                eventName = "AdLTV_OneDay_Top30Percent"
                            }

                            3 -> {
                                eventName = "AdLTV_OneDay_Top20Percent"
                            }

                            else -> {
                                eventName = "AdLTV_OneDay_Top10Percent"
                            }
                        }
                        Log.d("TCUtil", "$index, $eventName, $revenue, $ecpms")
                        // 上报到 firebase 和 ad 平台
                        reportRevenueEvent(context, eventName, threshold)
                    }
                }
                index++
            }
        }
    }

    /**
     * Kept and static so it can be called by the class and method name registered in
     * initMopubListener. The value in publisher_revenue is divided by 1000, e.g. 2.5 becomes
     * 0.0025. A missing field gives NaN, which reportAdLtv later ignores. A missing unit id gives
     * the key "". Malformed JSON is dropped without a trace.
     */
    @Keep
    @JvmStatic
    fun sendImpData(context: Context?, impDataStr: String) {
        if (!isReportAdmobAdValue(true)) return

        try {
            val jsonObject = JSONObject(impDataStr)

            val sdkName = ReporterKeys.canonicalKey("2")
            val type = AdInfoHelper.adType(jsonObject.optString("adunit_format"))
            val mSdkName = ReporterKeys.canonicalKey("2")
            val pid = jsonObject.optString("adunit_id")
            val eCpmVal = jsonObject.optDouble("publisher_revenue") / 1000.0
            val eCpmText = eCpmVal.toString()
            val ad = CurrentAdData("", "", type, sdkName, mSdkName, pid, eCpmVal, eCpmText)

            // Keyed by the JSON unit id, which reportMopubForAdmob matches against an impression's
            // mPid; a later entry for the same id replaces an earlier one.
            pendingAdData[pid] = ad
        } catch (e: Exception) {
        }
    }

    /**
     * Remote-config boolean lookup; default is used only when the config value is empty.
     */
    private fun getBooleanFlag(key: String, default: Boolean): Boolean = getBooleanConfig(key, default)

    private fun isReportAdmobAdValue(default: Boolean): Boolean = getBooleanFlag("report_admob_ad_value", default)

    /**
     * Uses the default locale and time zone at the moment of the call.
     */
    val ecpmOneDayKey: String
        get() = "KEY_CURRENT_ONE_DAY_AD_ALL_ECPM_" + dateFormat.format(Date())

    // 滚动累计
    private fun reportTroasTotal(context: Context?, revenue: Double) {
        if (revenue <= 0 || revenue.isNaN()) return
        val cur = grandTotalEcpm
        // grandTotalEcpm is -1.0 when the config is missing or unparseable, which turns the
        // rolling total off.
        if (!(cur <= 0)) {
            Log.d("TCUtil", "grandTotalEcpm: $cur")
            val spValue = AppSettings.get().getFloat("TaichiTroasCache", 0f).toDouble()
            val value = spValue + revenue
            if (value < cur) {
                AppSettings.get().putFloat("TaichiTroasCache", value.toFloat())
            } else {
                reportRevenueEvent(context, "Total_Ads_Revenue_001", value)
                AppSettings.get().putFloat("TaichiTroasCache", 0.0f)
            }
        }
    }

    // 已展示广告的打点数据，点击时复用
    private val impAdData: HashMap<String?, CurrentAdData?> = HashMap()

    //暂存admob 待发送的打点数据
    private val pendingAdData: HashMap<String?, CurrentAdData?> = HashMap()
    /**
     * Any failure reading remote config gives "", which callers treat as "not set".
     */
    fun getRemoteConfigString(key: String): String {
        return try {
            FirebaseManager.remoteConfig.getValue(key).asString()
        } catch (e: Exception) {
            ""
        }
    }

    private fun getBooleanConfig(key: String, default: Boolean): Boolean {
        val value = getRemoteConfigString(key)
        var parsed = default
        try {
            if (!TextUtils.isEmpty(value)) {
                // String.toBoolean() does not throw: only "true", in any case, gives true, so any
                // other non-empty value gives false, not the default.
                parsed = value.toBoolean()
            }
        } catch (_: Exception) {
        }
        return parsed
    }

    /**
     * Both branches take the unit name and format from the event and the unit id from adId. When
     * mediation info is null, the mediation name, placement and value are null. Any other result
     * type, or any exception, gives null.
     */
    private fun createCurrentAdData(adId: String?, result: Any?): CurrentAdData? {
        return try {
            when (result) {
                is AdImpressionData -> {
                    val adUnitName = result.adUnitName
                    val adUnitId = adId
                    val type = AdInfoHelper.adType(result.adFormat)
                    val sdkName = ReporterKeys.canonicalKey("7")
                    val mediationInfo = AdInfoHelper.mopubMediationInfo("TAICHI", result)
                    val mSdkName = mediationInfo?.let { ReporterKeys.canonicalKey(it.network.networkId) }
                    val mPid = mediationInfo?.placementId
                    val eCpmText = mediationInfo?.value?.toString()
                    val eCpmVal = mediationInfo?.value
                    CurrentAdData(adUnitName, adUnitId, type, sdkName, mSdkName, mPid, eCpmVal, eCpmText)
                }
                is AdPaidEvent -> {
                    val adUnitName = result.adUnitName
                    val adUnitId = adId
                    val type = AdInfoHelper.adType(result.adFormat)
                    val sdkName = ReporterKeys.canonicalKey("2")
                    val mediationInfo = AdInfoHelper.admobMediationInfo("TAICHI", result)
                    val mSdkName = mediationInfo?.let { ReporterKeys.canonicalKey(it.network.networkId) }
                    val mPid = mediationInfo?.placementId
                    val eCpmText = mediationInfo?.value?.toString()
                    val eCpmVal = mediationInfo?.value
                    CurrentAdData(adUnitName, adUnitId, type, sdkName, mSdkName, mPid, eCpmVal, eCpmText)
                }
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Reports before storing, so a click can only reuse an impression that has already been sent.
     * A null record is reported with no parameters and stored under a null key.
     */
    private fun handleAdEvent(context: Context?, adData: CurrentAdData?, eventName: String) {
        // 上报平台
        reportAdEventToPlatforms(context, adData, eventName)

        // ltv 上报
        if (TextUtils.equals(eventName, "w_ad_imp")) {
            impAdData[adData?.adUnitId] = adData
            adData?.mDoubleEcpm?.let { d ->
                reportAdLtv(context, d)
            }
        }
    }

    // 等待 sendImpData 送来的 admob 收益数据后再上报展示
    private fun reportMopubForAdmob(context: Context?, adData: CurrentAdData?) {
        // An impression with a null or empty mPid is never reported on this path. On a hit, the
        // pending value replaces the impression's own and the entry is cleared, so it is used only
        // once.
        if (!TextUtils.isEmpty(adData?.mPid)) {
            val pending = pendingAdData[adData?.mPid]
            if (pending != null) {
                adData?.mDoubleEcpm = pending.mDoubleEcpm
                adData?.mEcpm = adData?.mDoubleEcpm.toString()
                handleAdEvent(context, adData, "w_ad_imp")
                pendingAdData[adData?.mPid] = null
            } else {
                GlobalScope.launch(Dispatchers.IO) {
                    var data: CurrentAdData? = null
                    // Polls up to 7 times and sleeps 500 ms after each miss, so up to about 3.5 s.
                    // If nothing arrives, the impression is still reported with its original
                    // value.
                    for (i in 0..6) {
                        data = pendingAdData[adData?.mPid]
                        if (data != null) {
                            break
                        }
                        delay(500)
                    }
                    if (data != null) {
                        adData?.mDoubleEcpm = data.mDoubleEcpm
                        adData?.mEcpm = adData?.mDoubleEcpm.toString()
                        pendingAdData[adData?.mPid] = null
                    }
                    handleAdEvent(context, adData, "w_ad_imp")
                }
            }
        }
    }

    /**
     * Parameters whose record field is null are left out. type goes through shortKey. Each
     * dispatch has its own remote-config flag, and each flag counts as true when not set.
     */
    private fun reportAdEventToPlatforms(context: Context?, adData: CurrentAdData?, eventName: String) {
        context ?: return
        val eventParams = HashMap<String, Any?>()
        val eventParamsString = HashMap<String?, String?>()
        adData?.adUnitName?.let {
            eventParams["item_id"] = it
            eventParamsString["item_id"] = it
        }
        adData?.adUnitId?.let {
            eventParams["pid"] = it
            eventParamsString["pid"] = it
        }
        adData?.type?.let {
            eventParams["type"] = ReporterKeys.shortKey(it)
            eventParamsString["type"] = ReporterKeys.shortKey(it)
        }
        adData?.sdkName?.let {
            eventParams["sdk_name"] = it
            eventParamsString["sdk_name"] = it
        }
        adData?.mSdkName?.let {
            eventParams["m_sdk_name"] = it
            eventParamsString["m_sdk_name"] = it
        }
        adData?.mPid?.let {
            eventParams["m_pid"] = it
            eventParamsString["m_pid"] = it
        }
        adData?.mEcpm?.let {
            eventParams["m_ecpm"] = it
            eventParamsString["m_ecpm"] = it
        }

        if (getBooleanFlag("report_platform_for_firebase", true)) {
            // 上报firebase
            ModuleRouter.dispatchFirebase(context, eventName, null, eventParams)
        }

        if (getBooleanFlag("report_platform_for_byteplus", true)) {
            // 上报byteplus
            ModuleRouter.dispatchAppLog(context, eventName, null, eventParams)
        }
    }

    /**
     * Revenue events carry only "currency" = "USD" and "value". Any exception skips the remaining
     * dispatches without a trace.
     */
    private fun reportRevenueEvent(context: Context?, event: String, revenue: Double) {
        context ?: return
        try {
            val eventParams = HashMap<String, Any>()
            eventParams.put("currency", "USD")
            eventParams.put("value", revenue)

            if (getBooleanFlag("report_platform_for_firebase", true)) {
                // 上报firebase
                ModuleRouter.dispatchFirebase(context, event, null, eventParams)
            }
            if (getBooleanFlag("report_platform_for_appsflyer", true)) {
                // 上报 appsflyer
                ModuleRouter.dispatchAppsFlyer(context, event, null, eventParams)
            }
            if (getBooleanFlag("report_platform_for_byteplus", true)) {
                // 上报byteplus
                ModuleRouter.dispatchAppLog(context, event, null, eventParams)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * mDoubleEcpm and mEcpm are mutable so that the deferred path can put the pending value into
     * the impression's record; mEcpm is kept as the text form of mDoubleEcpm.
     */
    data class CurrentAdData(
        val adUnitName: String?,
        val adUnitId: String?,
        val type: String?,
        val sdkName: String?,
        val mSdkName: String?,
        val mPid: String?,
        var mDoubleEcpm: Double?,
        var mEcpm: String?,
    )

    /**
     * "c_e_value" is split on "|", e.g. "0.5|1|2" gives [0.5, 1.0, 2.0], in the order written. A
     * single unparseable piece makes the whole result null, and so does an empty value, which
     * turns the daily thresholds off.
     */
    val ecpmThresholds: List<Double>?
        get() {
            try {
                val eValue = getRemoteConfigString("c_e_value")
                if (!TextUtils.isEmpty(eValue)) {
                    val splits: List<String> = eValue.split("|")
                    val doubleList: MutableList<Double> = ArrayList()
                    for (s in splits) {
                        doubleList.add(s.toDouble())
                    }
                    return doubleList
                }
            } catch (e: Exception) {
                return null
            }
            return null
        }

    val grandTotalEcpm: Double
        get() {
            try {
                val value = getRemoteConfigString("g_t_e_value")
                return value.toDouble()
            } catch (e: Exception) {
                return -1.0
            }
        }

    /**
     * Format shared by every call to ecpmOneDayKey.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
}
