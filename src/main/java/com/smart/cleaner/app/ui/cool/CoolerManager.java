/*
 * Keeps one process-wide instance. After init, it listens for battery broadcasts on the
 * application context. On each broadcast it stores the temperature and posts the level, scale and
 * plug state as a BatteryEvent on the default EventBus.
 */
package com.smart.cleaner.app.ui.cool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.smart.cleaner.app.ui.saver.BatteryEvent;

import org.greenrobot.eventbus.EventBus;

/** Follows the battery broadcasts: keeps the last battery temperature and hands each change on as a BatteryEvent. */
public class CoolerManager {
    private static CoolerManager instance;
    /**
     * Marked volatile because the receiver writes it on the main thread while getTemperature may
     * be called from another thread.
     */
    private volatile float temperature;

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBatteryChanged(intent);
        }
    };

    private CoolerManager() {
    }

    public static synchronized CoolerManager getInstance() {
        if (instance == null) {
            instance = new CoolerManager();
        }
        return instance;
    }

    public void init(Context context) {
        // The battery broadcast is sticky, so registering returns the last one at once and the
        // temperature is known before the next change. A null result leaves it at 0.
        Intent sticky = context.getApplicationContext()
                .registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (sticky != null) {
            temperature = sticky.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
        }
    }

    /** The battery temperature in degrees Celsius, 0 before the first broadcast. */
    public float getTemperature() {
        return temperature;
    }

    private void onBatteryChanged(Intent intent) {
        // The extra is in tenths of a degree, so 325 becomes 32.5.
        temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
        EventBus.getDefault().post(new BatteryEvent(
                intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0),
                intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100),
                intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)));
    }
}
