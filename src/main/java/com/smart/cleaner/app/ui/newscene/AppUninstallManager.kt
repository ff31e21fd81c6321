/*
 * Registers a receiver for package-removed broadcasts, which match only with the "package" data
 * scheme. For each removal that is not part of an update, it posts the reminder through
 * NotificationHelper under this manager's trigger name.
 */
package com.smart.cleaner.app.ui.newscene

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.smart.cleaner.app.ui.newscene.activity.RSActivity

/** When an app is uninstalled (not replaced), shows the reminder banner ([RSActivity]). */
object AppUninstallManager {

    fun registerUninstallReceiver(context: Context) {
        val filter = IntentFilter(Intent.ACTION_PACKAGE_REMOVED)
        filter.addDataScheme("package")
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // EXTRA_REPLACING marks the removal step of an app update, which is skipped.
                if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    return
                }
                NotificationHelper.getInstance().show(context, TRIGGER, Intent(context, RSActivity::class.java))
            }
        }, filter)
    }

    private const val TRIGGER = "AppUninstallManager"
}
