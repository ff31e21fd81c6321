/*
 * Drives the shared RunningAppManager through an app scan without usage access, the free-memory
 * target formula and a boost of two apps. Listener events are recorded in order and awaited with a
 * latch where the callbacks may come later. The manager is initialised with the Robolectric
 * application before each test.
 */
package com.smart.cleaner.data.memorymodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.os.Process;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RunningAppManagerTest {
    /**
     * A single shared instance, so state left by one test can reach the next; init runs again in
     * setUp each time.
     */
    private final RunningAppManager manager = RunningAppManager.sharedInstance;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        manager.init(app);
    }

    @Test
    public void scanWithoutUsageAccessGoesOverTheLauncherAppsAndTellsItsListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Refuses the usage-stats app op for this app, so the scan has to take the path the test
        // name gives, going over the launcher apps.
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        // The scan may finish after startScan returns, so the test waits up to 10 seconds for
        // onAppScanFinished.
        CountDownLatch done = new CountDownLatch(1);
        manager.setScanListener(new AppScanListener() {
            @Override
            public void onAppScanStart() {
                events.add("start");
            }

            @Override
            public void onAppScanning(RunningAppInfo appInfo) {
                events.add(appInfo.packageName);
            }

            @Override
            public void onAppScanFinished() {
                events.add("finished");
                done.countDown();
            }
        });

        manager.startScan();

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("start", events.get(0));
        assertEquals("finished", events.get(events.size() - 1));
        // The scan must leave out the app's own package.
        for (RunningAppInfo info : manager.getScannedApps()) {
            assertTrue(!app.getPackageName().equals(info.packageName));
        }
    }

    @Test
    public void freeMemoryTargetIsOneGigabytePlusThreeQuartersOfTheUsedMemory() {
        ActivityManager.MemoryInfo info = manager.refreshMemoryInfo();

        // For example, with 4 GiB total and 2 GiB available, used is 2 GiB and the target is 1 GiB
        // + 1.5 GiB = 2.5 GiB; the cast drops any fraction of a byte.
        assertEquals(1073741824L + (long) (0.75D * (info.totalMem - info.availMem)), manager.estimateFreeMemoryTarget());
    }

    @Test
    public void boostStopsOnlyTheCheckedAppsAndReportsTheMemoryLeft() throws Exception {
        // Of the two apps built with sizes 300 and 200, only kept is unchecked, so chosen stays
        // checked and is the one stopped.
        RunningAppInfo chosen = new RunningAppInfo(new int[1], 10001, "com.example.chosen", "Chosen", 300, null, null);
        RunningAppInfo kept = new RunningAppInfo(new int[1], 10002, "com.example.kept", "Kept", 200, null, null);
        kept.checked = false;
        CountDownLatch done = new CountDownLatch(1);
        manager.setBoostListener(new MemoryBoostListener() {
            @Override
            public void onBoostStart() {
                events.add("start");
            }

            @Override
            public void onBoostInProgress(int totalMemory, int remainingMemory) {
                events.add(totalMemory + "->" + remainingMemory);
            }

            @Override
            public void onBoostProgress(int done, int count) {
                events.add(done + "/" + count);
            }

            @Override
            public void onBoostFinished() {
                events.add("finished");
                done.countDown();
            }
        });

        manager.startBoost(Arrays.asList(chosen, kept));

        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The expected sequence is start, then total 500 = 300 + 200 falling to the 200 of the
        // kept app, then one progress step of 1/2, then finished.
        assertEquals(Arrays.asList("start", "500->200", "1/2", "finished"), events);
    }
}
