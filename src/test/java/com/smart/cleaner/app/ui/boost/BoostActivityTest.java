/*
 * Opens BoostActivity with usage-stats access set to ignored, waits for its scan to enable the
 * boost button, then taps it and waits for the screen to finish. RunningAppManager.sharedInstance
 * is initialised with the application before the activity is built.
 */
package com.smart.cleaner.app.ui.boost;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Looper;
import android.os.Process;
import android.widget.Button;

import com.smart.cleaner.data.memorymodel.RunningAppManager;
import com.tool.fast.smart.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BoostActivityTest {

    /**
     * Polls up to 200 times, 50 ms apart (about ten seconds), idling the main looper so posted
     * results reach the views. It returns without failing and leaves the check to the caller's
     * assert.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void scansThenBoostsAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        RunningAppManager.sharedInstance.init(app);
        BoostActivity activity = Robolectric.buildActivity(BoostActivity.class).setup().get();
        Button boost = activity.findViewById(R.id.boost_button);

        await(boost::isEnabled);
        assertTrue(boost.isEnabled());

        boost.performClick();
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
