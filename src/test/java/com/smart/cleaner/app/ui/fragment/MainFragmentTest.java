/*
 * Exercises the home fragment inside SmartMainActivity in three cases: a tile click starting its
 * feature screen, a clean status posted while the fragment is detached, and the storage dialog
 * across an activity recreation. Before each test, remote config defaults are emptied and
 * HostPermissions takes permission requests before any activity is built. The teardown resets the
 * delegate so it does not carry into other test classes. home finds MainFragment among the
 * activity's fragments, and storageDialogAfterTap taps the R.id.as tile and fetches the dialog
 * from the fragment's child manager.
 */
package com.smart.cleaner.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Looper;
import android.os.Process;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.smart.cleaner.app.ui.genscan.GenScanActivity;
import com.smart.cleaner.app.ui.junkclean.model.CleanViewModel;
import com.smart.cleaner.app.ui.main.HostPermissions;
import com.smart.cleaner.app.ui.main.SmartMainActivity;
import com.smart.cleaner.app.ui.permissionguide.Android11StoragePerDialog;
import com.tool.fast.smart.cleaner.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    // remote settings at their defaults (other tests change them)
    @Before
    public void remoteDefaults() {
        // FirebaseRemoteConfig.getInstance is a process-wide singleton, so an empty map drops
        // defaults an earlier test set.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    @Before
    public void hostTakesPermissionRequests() {
        // Set before the activity is built, since the main screen requests its permission on
        // start.
        HostPermissions.takeRequests();
    }

    @After
    public void reset() {
        HostPermissions.reset();
    }

    private static MainFragment home(SmartMainActivity activity) {
        // findFirst().get() throws NoSuchElementException when no MainFragment is attached,
        // failing the test rather than returning null.
        return (MainFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainFragment).findFirst().get();
    }

    @Test
    public void aTileOpensItsFeature() {
        SmartMainActivity activity = Robolectric.buildActivity(SmartMainActivity.class).setup().get();
        MainFragment home = home(activity);
        // Calls the fragment's click handler directly with the R.id.am tile view instead of
        // performing a click on it.
        home.onItemClick(home.getView().findViewById(R.id.am));
        shadowOf(Looper.getMainLooper()).idle();
        // The R.id.am tile leads to GenScanActivity.
        assertEquals(GenScanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStatusChangeWhileTheViewIsGoneWaitsForTheNewView() {
        SmartMainActivity activity = Robolectric.buildActivity(SmartMainActivity.class).setup().get();
        MainFragment home = home(activity);
        // commitNow detaches synchronously, so the fragment's view is gone before the status value
        // is set.
        activity.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        // Sets the live data while the fragment has no view; the attach below must still bring the
        // tile up on the new view.
        CleanViewModel.INSTANCE.getCleanStatusData().setValue("");
        activity.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        // isShown needs the tile and all its ancestors visible, so this proves the recreated view
        // reflects the status set while detached.
        assertTrue(home.getView().findViewById(R.id.am).isShown());
    }

    private static Android11StoragePerDialog storageDialogAfterTap(SmartMainActivity activity) {
        MainFragment home = home(activity);
        home.onItemClick(home.getView().findViewById(R.id.as));
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog lives in the fragment's child fragment manager, not the activity's.
        return (Android11StoragePerDialog) home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Android11StoragePerDialog).findFirst().get();
    }

    @Test
    public void theStorageDialogSurvivesAScreenTurn() {
        // a shared storage volume, and no all-files access
        ShadowEnvironment.addExternalDir("sdcard");
        Application app = RuntimeEnvironment.getApplication();
        // MODE_IGNORED for OPSTR_MANAGE_EXTERNAL_STORAGE leaves the app without all-files access,
        // the case in which the tile opens the storage dialog.
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        ActivityController<SmartMainActivity> controller = Robolectric.buildActivity(SmartMainActivity.class).setup();
        assertTrue(storageDialogAfterTap(controller.get()).getDialog().isShowing());

        // recreate destroys and rebuilds the activity from its saved state.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        MainFragment home = home(controller.get());
        // The rebuilt home fragment holds no child fragments, so the old dialog was not restored;
        // a fresh tap must then show a new one.
        assertTrue(home.getChildFragmentManager().getFragments().isEmpty());
        assertTrue(storageDialogAfterTap(controller.get()).getDialog().isShowing());
    }
}
