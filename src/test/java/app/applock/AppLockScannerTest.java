/*
 * Exercises the app-lock list that AppLockManager keeps. AppLockScanner queries launcher
 * activities and syncs the stored CommLockInfo rows to them, and addLockInfos builds rows from a
 * given ResolveInfo list. setUp must call AppLockManager.init before any scan or getInstance call.
 * installLauncherApp registers both a package and a launcher ResolveInfo under the same intent the
 * scanner queries, so each app is visible both to name lookups and to the launcher query. Scans
 * finish asynchronously, so results are polled through awaitLockList.
 */
package app.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.applock.databases.bean.CommLockInfo;
import com.smart.cleaner.app.ui.applock.databases.bean.FaviterInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLockScannerTest {
    private Application app;
    // the launcher query the scanner makes (its action and category are hidden strings)
    private final Intent launcherIntent = new Intent(StringCrypto.decrypt(""), null).addCategory(StringCrypto.decrypt(""));

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppLockManager.init(app);
    }

    @Test
    public void scanFillsTheLockListThenAddsNewAppsAndDropsRemovedOnes() throws Exception {
        installLauncherApp("com.example.mail");
        installLauncherApp("com.example.maps");
        new AppLockScanner().start(app);
        awaitLockList("com.example.mail", "com.example.maps");
        // The first scan also populates the FaviterInfo table, which the test expects to hold 16
        // rows.
        assertEquals(16, DataSupport.findAll(FaviterInfo.class).size());

        installLauncherApp("com.example.chat");
        new AppLockScanner().start(app);
        // A second scan adds only the new package and keeps the earlier rows, giving three names
        // in sorted order.
        awaitLockList("com.example.chat", "com.example.mail", "com.example.maps");

        // Removing an app takes both steps: dropping its ResolveInfo hides it from the launcher
        // query, and removing the package makes name lookups fail.
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(launcherIntent, "com.example.maps");
        shadowOf(app.getPackageManager()).removePackage("com.example.maps");
        new AppLockScanner().start(app);
        awaitLockList("com.example.chat", "com.example.mail");

        // one app goes and another comes: the count is the same, the entries are not
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(launcherIntent, "com.example.chat");
        shadowOf(app.getPackageManager()).removePackage("com.example.chat");
        installLauncherApp("com.example.news");
        new AppLockScanner().start(app);
        // The count stays at two across this scan, so only the check on names shows that the
        // scanner compares entries and not just counts.
        awaitLockList("com.example.mail", "com.example.news");
    }

    @Test
    public void favouritesJoinTheListLockedAndMissingAppsAreRefused() throws Exception {
        FaviterInfo favourite = new FaviterInfo();
        favourite.setPackageName("com.example.bank");
        favourite.save();
        installLauncherApp("com.example.bank");
        installLauncherApp("com.example.game");

        // The list is captured while both apps are installed and is reused after game is removed,
        // so the second call meets a ResolveInfo whose package no longer exists.
        List<ResolveInfo> launcherApps = app.getPackageManager().queryIntentActivities(launcherIntent, 0);
        AppLockManager.getInstance().addLockInfos(launcherApps);
        for (CommLockInfo info : AppLockManager.getInstance().getAllLockInfos()) {
            // Only the package saved as a favourite beforehand comes back locked, and every other
            // entry must be unlocked.
            assertEquals(info.getPackageName(), info.getPackageName().equals("com.example.bank"), info.isLocked());
        }

        shadowOf(app.getPackageManager()).removePackage("com.example.game");
        // With the lock table emptied, the NameNotFoundException for the removed package must
        // escape addLockInfos, and afterwards the favourite must not read as locked.
        DataSupport.deleteAll(CommLockInfo.class);
        try {
            AppLockManager.getInstance().addLockInfos(launcherApps);
            fail("an app that is gone cannot join");
        } catch (PackageManager.NameNotFoundException expected) {
            assertFalse(AppLockManager.getInstance().isLocked("com.example.bank"));
        }
    }

    private void installLauncherApp(String packageName) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = new ActivityInfo();
        resolveInfo.activityInfo.packageName = packageName;
        // The ".Main" suffix gives each app one launcher activity component.
        resolveInfo.activityInfo.name = packageName + ".Main";
        resolveInfo.activityInfo.applicationInfo = packageInfo.applicationInfo;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcherIntent, resolveInfo);
    }

    /** The scan runs on the app's task threads: wait until the lock list holds just these packages. */
    private void awaitLockList(String... expected) throws InterruptedException {
        List<String> packages = null;
        // Polls up to 100 times with 50 ms sleeps, about 5 seconds in all. The names are sorted on
        // each pass, so callers must pass the expected packages already in sorted order.
        for (int i = 0; i < 100; i++) {
            packages = new ArrayList<>();
            for (CommLockInfo info : AppLockManager.getInstance().getAllLockInfos()) {
                packages.add(info.getPackageName());
            }
            Collections.sort(packages);
            if (packages.equals(Arrays.asList(expected))) {
                return;
            }
            Thread.sleep(50);
        }
        // On timeout, this reports the last observed list against the expected one.
        assertEquals(Arrays.asList(expected), packages);
    }
}
