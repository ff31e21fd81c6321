/*
 * Checks that SaverManager starts its countdown only when the battery is full while plugged in,
 * and stops it on unplugging. The test object subscribes to the default EventBus to count
 * CountdownTickEvent posts. Battery broadcasts carry scale 100, so the level equals the
 * percentage.
 */
package com.smart.cleaner.app.ui.saver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.smart.cleaner.app.ui.cool.CoolerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaverManagerTest {
    /**
     * Tick events received while registered; the registration is undone in finally, so the
     * process-wide bus keeps no reference to the test.
     */
    private int ticks;

    @Subscribe
    public void onTick(CountdownTickEvent event) {
        ticks++;
    }

    private static void battery(Application app, int level, int plugged) {
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        // Idling delivers the broadcast before the manager's state is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fullChargeStartsTheCountdownAndUnpluggingStopsIt() {
        Application app = RuntimeEnvironment.getApplication();
        CoolerManager.getInstance().init(app);
        SaverManager saver = SaverManager.getInstance();
        saver.init(app);
        EventBus.getDefault().register(this);
        try {
            battery(app, 80, BatteryManager.BATTERY_PLUGGED_AC);
            // 80 percent on AC power leaves the countdown at 0.
            assertEquals(0, saver.getRemainingSeconds());

            battery(app, 100, BatteryManager.BATTERY_PLUGGED_AC);
            // At 100 percent on AC the countdown starts at 15 minutes, or 900 seconds, and exactly
            // one tick has been posted.
            assertEquals(15 * 60, saver.getRemainingSeconds());
            assertEquals(1, ticks);

            battery(app, 100, 0);
            // A plugged value of 0 means running on battery, which resets the remaining time to 0.
            assertEquals(0, saver.getRemainingSeconds());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
