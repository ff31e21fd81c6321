/*
 * Runs LockLockMasterWorker through WorkScheduler against a faked usage-stats history. It expects
 * the worker to start LockDeleteSelfPasswordAct for the locked package that just came to the
 * foreground. Before the work is scheduled, the package is saved, LockTimeStore's unlock record is
 * reset and a foreground event one second old is added.
 */
package com.smart.cleaner.app.ui.applock.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.applock.AppLockManager;
import app.lock.LockTimeStore;

import com.smart.cleaner.app.ui.applock.databases.bean.CommLockInfo;
import com.smart.cleaner.app.ui.applock.gui.LockDeleteSelfPasswordAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import work.schedule.WorkScheduler;

@RunWith(RobolectricTestRunner.class)
public class LockLockMasterWorkerTest {

    @Test
    public void autoLockAsksForThePasswordWhenALockedAppComesToTheFront() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppLockManager.init(app);
        new CommLockInfo("com.example.bank", true).save();
        LockTimeStore.setUnlocked(null, 0L);
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent("com.example.bank", System.currentTimeMillis() - 1000L, UsageEvents.Event.MOVE_TO_FOREGROUND);

        WorkScheduler.scheduleWork(LockLockMasterWorker.class);

        ShadowApplication shadowApp = shadowOf(app);
        Intent lockScreen = null;
        // WorkManager runs the worker away from the test thread, so the test polls up to 100
        // times, 50 ms apart (about five seconds). Each pass idles the main looper and stops once
        // an activity start appears.
        for (int i = 0; i < 100 && lockScreen == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle(); // WorkManager starts a worker from the main thread
            lockScreen = shadowApp.getNextStartedActivity();
        }
        assertNotNull(lockScreen);
        assertEquals(LockDeleteSelfPasswordAct.class.getName(), lockScreen.getComponent().getClassName());
        assertEquals("com.example.bank", lockScreen.getStringExtra(LockDeleteSelfPasswordAct.EXTRA_LOCKED_PACKAGE));
    }
}
