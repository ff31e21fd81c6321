package com.smart.cleaner.app.ui.newscene

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.smart.cleaner.app.ui.widget.BatteryListener

/**
 * Registers the battery receiver of [BatteryListener]: level changes go to the given listener,
 * the charge action to the charge reminder.
 */
object BatteryManager {

    fun registerBatteryReceiver(context: Context, listener: BatteryListener.BatteryLevelListener) {
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        filter.addAction(Intent.ACTION_POWER_CONNECTED)
        context.registerReceiver(BatteryListener(listener).BatteryChangeReceiver(), filter)
    }
}
