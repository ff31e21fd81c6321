/*
 * Checks that CoolerManager, once initialised with the application, takes its temperature from
 * ACTION_BATTERY_CHANGED broadcasts.
 */
package com.smart.cleaner.app.ui.cool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoolerManagerTest {

    @Test
    public void temperatureComesFromTheBatteryBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        CoolerManager.getInstance().init(app);

        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 372 becomes 37.2; the looper is
        // idled next so the receiver runs.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 372));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(37.2f, CoolerManager.getInstance().getTemperature(), 0.001f);
    }
}
