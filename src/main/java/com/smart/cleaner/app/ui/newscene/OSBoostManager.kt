package com.smart.cleaner.app.ui.newscene

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.settings.AppSettings
import app.settings.RemoteConfig
import com.smart.cleaner.app.ui.newscene.activity.RSActivity
import org.json.JSONObject

/**
 * Shows the frequently-used-feature reminder ([RSActivity]) when the user unlocks the phone,
 * as the remote-config policy allows.
 */
object OSBoostManager {

    /** The reminder policy: [active] counts a click only when the user follows the reminder. */
    class Config(val active: Boolean, val interval: Long)

    fun getConfig(): Config? = try {
        val json = JSONObject(RemoteConfig.getRawConfig())
        Config(json.optBoolean("active"), json.optLong("interval"))
    } catch (e: Exception) {
        null
    }

    fun registerBoostReceiver(context: Context) {
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val config = getConfig() ?: return
                if (System.currentTimeMillis() - AppSettings.getInstance().lastRemindTime < config.interval) {
                    return
                }
                NotificationHelper.getInstance().show(context, TRIGGER, Intent(context, RSActivity::class.java))
            }
        }, IntentFilter(Intent.ACTION_USER_PRESENT))
    }

    private const val TRIGGER = "OSBoostManager"
}
