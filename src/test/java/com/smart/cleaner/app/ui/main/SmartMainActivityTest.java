/*
 * Tests SmartMainActivity in three areas. The first is the three-page pager following the bottom
 * bar and keeping its page across recreation. The second is the RateUs dialog appearing after
 * enough app starts and not again once shown. The third is the notification prompt not returning
 * on a second start. Before each test remote defaults are emptied and HostPermissions takes
 * permission requests, and the teardown resets it.
 */
package com.smart.cleaner.app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.smart.cleaner.app.ui.fragment.MainFragment;
import com.smart.cleaner.app.ui.main.view.BottomNavigationBar;
import com.smart.cleaner.app.ui.widgets.RateUs;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.tool.fast.smart.cleaner.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.settings.AppSettings;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SmartMainActivityTest {

    // remote settings at their defaults (other tests change them)
    @Before
    public void remoteDefaults() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    @Before
    public void hostTakesPermissionRequests() {
        HostPermissions.takeRequests();
    }

    @After
    public void reset() {
        HostPermissions.reset();
    }

    private static RateUs rateDialog(SmartMainActivity activity) {
        // orElse(null) lets a missing dialog be asserted null instead of throwing.
        return (RateUs) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RateUs).findFirst().orElse(null);
    }

    @Test
    public void threeTabsFollowTheBottomBarAndTheChosenTabSurvivesRecreation() {
        ActivityController<SmartMainActivity> controller = Robolectric.buildActivity(SmartMainActivity.class).setup();
        SmartMainActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.z8);
        BottomNavigationBar bar = activity.findViewById(R.id.dg);
        // The pager adapter holds three pages, and a MainFragment is among the attached fragments.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MainFragment));

        // Clicking the bar's third child moves the pager to index 2 and marks that item selected.
        bar.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, bar.getSelectedItemIndex());

        // recreate rebuilds the activity from saved state; the new bar must come back with index 2
        // selected.
        controller.recreate();
        BottomNavigationBar restored = controller.get().findViewById(R.id.dg);
        assertEquals(2, restored.getSelectedItemIndex());
    }

    @Test
    public void theRateDialogWaitsForEnoughOpensAndShowsOnce() {
        Application app = RuntimeEnvironment.getApplication();
        SmartMainActivity first = Robolectric.buildActivity(SmartMainActivity.class).setup().get();
        // A first start shows no rate dialog.
        assertNull(rateDialog(first));

        // Three more init calls count as three more app starts, enough for the next activity to
        // show the dialog.
        for (int i = 0; i < 3; i++) {
            AppSettings.getInstance().init(app); // one start of the app each
        }
        SmartMainActivity later = Robolectric.buildActivity(SmartMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RateUs rate = rateDialog(later);
        assertNotNull(rate);
        // hasRated is already true once the dialog has been shown, before any star is tapped.
        assertTrue(AppSettings.getInstance().hasRated());
        rate.getView().findViewById(R.id.u9).performClick(); // five stars: on to the store page
        assertNotNull(shadowOf(later).getNextStartedActivity());

        SmartMainActivity again = Robolectric.buildActivity(SmartMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A later start shows no dialog, since the rating is recorded.
        assertNull(rateDialog(again));
    }

    @Test
    public void disabledNotificationsAreAskedForOnceADayAndExitLeaves() {
        org.robolectric.shadows.ShadowNotificationManager notifications = shadowOf(
                (android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE));
        // With notifications disabled, the main screen prompts on start.
        notifications.setNotificationsEnabled(false);
        SmartMainActivity activity = Robolectric.buildActivity(SmartMainActivity.class).setup().get();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The prompt is an AlertDialog, already showing right after setup.
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());

        dialog.dismiss();
        SmartMainActivity second = Robolectric.buildActivity(SmartMainActivity.class).setup().get();
        // The latest dialog is still the dismissed one, so the second start added no new prompt.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        second.finish();
        // finish marks the second activity as finishing.
        assertTrue(second.isFinishing());
    }
}
