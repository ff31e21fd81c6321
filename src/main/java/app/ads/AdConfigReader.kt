/*
 * Picks an ad source from a remote JSON config. It returns the configured load-list id only when
 * three checks pass: showing is switched on, that id maps to a non-empty stored value in
 * AdStateStore, and enough hours have passed since the last fetch time. Otherwise it returns a
 * decoded default id.
 */
package app.ads

import android.text.TextUtils
import app.adstate.AdStateStore
import core.log.DebugLog
import app.settings.AppSettings
import app.settings.RemoteConfig
import com.smart.cleaner.SmartCleanerApp
import com.smart.cleaner.StringCrypto
import org.json.JSONObject

object AdConfigReader {

    fun pickAdSource(): String {
        try {
            val config = JSONObject(RemoteConfig.getConfigName())
            DebugLog.debug(DebugLog.TAG, StringCrypto.decode("") + config)
            // Showing is on only for a value of exactly 1; a missing key makes optInt return 0, so
            // ads stay off.
            val showAd = config.optInt(StringCrypto.decode("")) == 1
            val hourInterval = config.optInt(StringCrypto.decode(""))
            val loadList = config.optString(StringCrypto.decode(""))
            DebugLog.debug(DebugLog.TAG, StringCrypto.decode("") + config + StringCrypto.decode("") + AdStateStore.get(SmartCleanerApp.getContext()).getStoredValue(loadList))
            //是否满足广告配置要求
            val isAdValid =
                showAd && !TextUtils.isEmpty(loadList) && !TextUtils.isEmpty(AdStateStore.get(SmartCleanerApp.getContext()).getStoredValue(loadList)) &&
                    (System.currentTimeMillis() - AppSettings.getInstance().getLastFetchTime()) >= hourInterval * 60 * 60 * 1000
            // Reached only when every check holds; for example, an interval of 2 hours requires
            // the last fetch to be at least 7,200,000 ms ago, and an interval of 0 passes the time
            // check at once.
            if (isAdValid) {
                DebugLog.debug(DebugLog.TAG, StringCrypto.decode(""))
                return loadList
            }
        } catch (_: Exception) {
        }
        // Any exception, such as malformed config JSON, also ends here, so the default id is
        // returned.
        DebugLog.debug(DebugLog.TAG, StringCrypto.decode(""))
        return StringCrypto.decode("")
    }
}
