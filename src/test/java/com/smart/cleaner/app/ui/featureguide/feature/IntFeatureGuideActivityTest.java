/*
 * Drives the app-lock promo screen under Robolectric. It installs six packages in the shadow
 * package manager and saves a lock record for each, plus one locked record for a package that is
 * never installed. It then opens IntFeatureGuideActivity with the intent from appLockGuideIntent
 * and checks three things: the count text, the icon grid, and the click that moves on to
 * LockMasterAct. AppLockManager.init runs before any CommLockInfo record is saved.
 */
package com.smart.cleaner.app.ui.featureguide.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.applock.AppLockManager;

import com.smart.cleaner.app.ui.applock.databases.bean.CommLockInfo;
import com.smart.cleaner.app.ui.applock.gui.LockMasterAct;
import com.tool.fast.smart.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntFeatureGuideActivityTest {

    @Test
    public void promoShowsTheLockedAppsAndLeadsToTheLockList() {
        Application app = RuntimeEnvironment.getApplication();
        AppLockManager.init(app);
        // Six packages at indices 0 to 5; the loop below marks every one but index 5 as locked.
        String[] packages = {"com.example.a", "com.example.b", "com.example.c", "com.example.d", "com.example.e", "com.example.f"};
        for (int i = 0; i < packages.length; i++) {
            PackageInfo packageInfo = new PackageInfo();
            packageInfo.packageName = packages[i];
            packageInfo.applicationInfo = new ApplicationInfo();
            packageInfo.applicationInfo.packageName = packages[i];
            // Each package is installed in the shadow package manager so the activity can see it
            // as present.
            shadowOf(app.getPackageManager()).installPackage(packageInfo);
            new CommLockInfo(packages[i], i != 5).save();
        }
        // A locked record whose package is never installed; the count of 5 asserted below shows it
        // is left out.
        new CommLockInfo("com.example.gone", true).save();

        // created and resumed but not laid out: binding a grid cell asks for a system service under a hidden name
        IntFeatureGuideActivity activity = Robolectric.buildActivity(IntFeatureGuideActivity.class,
                IntFeatureGuideActivity.appLockGuideIntent(app)).create().start().resume().get();

        // Locked and installed are indices 0 to 4, so R.id.xn shows string p9 formatted with 5.
        assertEquals(activity.getString(R.string.p9, 5), ((TextView) activity.findViewById(R.id.xn)).getText().toString());
        // up to four locked apps' icons and the default one
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.ph)).getAdapter().getItemCount());

        activity.findViewById(R.id.xo).performClick();
        // Idling the main looper runs any work the click posted before the next started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LockMasterAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The promo finishes itself after starting the lock list.
        assertTrue(activity.isFinishing());
    }
}
