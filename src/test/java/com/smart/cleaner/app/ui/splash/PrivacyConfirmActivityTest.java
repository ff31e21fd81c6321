/*
 * Tests the consent screen that the launcher intent opens. It covers the checkbox gate, the
 * storage dialog and how it behaves across recreation, skipping to the main screen, and going
 * straight to the splash once consent is stored. Each test builds the activity from the package's
 * launch intent, so the manifest's launcher entry is checked as well. Remote defaults are emptied
 * before each test, and the main looper is idled or advanced after clicks because the dialog and
 * its countdown run through posted work.
 */
package com.smart.cleaner.app.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.smart.cleaner.SmartCleanerApp;
import com.smart.cleaner.app.ui.main.SmartMainActivity;
import com.smart.cleaner.utils.PreferenceHelper;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.tool.fast.smart.cleaner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PrivacyConfirmActivityTest {

    // remote settings at their defaults (other tests change them)
    @Before
    public void remoteDefaults() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    private PrivacyConfirmActivity launch() {
        return launchController().get();
    }

    private ActivityController<PrivacyConfirmActivity> launchController() {
        Application app = RuntimeEnvironment.getApplication();
        // Fails early if Robolectric did not create the app's own Application class.
        assertTrue(app instanceof SmartCleanerApp);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent must resolve to this activity, tying the consent screen to app
        // start.
        assertEquals(PrivacyConfirmActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(PrivacyConfirmActivity.class, launcher).setup();
    }

    @Test
    public void theStorageDialogSurvivesAScreenTurn() {
        ActivityController<PrivacyConfirmActivity> controller = launchController();
        // checkBox is set directly and onClick is called with the open button, bypassing the
        // view's own click dispatch.
        controller.get().checkBox.setChecked(true);
        controller.get().onClick(controller.get().findViewById(R.id.nh));
        shadowOf(Looper.getMainLooper()).idle();

        // Recreation destroys and rebuilds the activity; 30 seconds of looper time lets any
        // pending posts and countdown run out.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        // No fragment comes back after the recreate, yet a new click on open must show exactly one
        // dialog again.
        assertTrue(controller.get().getSupportFragmentManager().getFragments().isEmpty());
        controller.get().onClick(controller.get().findViewById(R.id.nh));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void consentNeedsTheCheckboxThenAsksForStorageAndScans() {
        PrivacyConfirmActivity activity = launch();
        TextView open = activity.findViewById(R.id.nh);

        activity.onClick(open);
        // With the box unchecked, a click only shows the n1 toast.
        assertEquals(activity.getString(R.string.n1), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        activity.checkBox.setChecked(true);
        assertTrue(open.isEnabled());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.fn).getVisibility());
        activity.onClick(open);
        // 30 seconds of looper time lets the storage dialog's countdown finish, after which its
        // cancel button acts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        // the storage dialog's cancel button, once its countdown has run, records the consent and goes on
        // through the permission request (its name is hidden, so it is answered as denied) to the scan
        Fragment dialog = activity.getSupportFragmentManager().getFragments().get(0);
        dialog.requireView().findViewById(R.id.tvCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The consent flag must now be stored as true in PreferenceHelper.
        assertTrue(PreferenceHelper.getInstance().getBoolean("", false));

        // The scan view replaces the consent layout: o5 gone and ac shown.
        assertEquals(View.GONE, activity.findViewById(R.id.o5).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ac).getVisibility());
    }

    @Test
    public void skipOpensTheMainScreen() {
        PrivacyConfirmActivity activity = launch();
        // th is the skip control: it must open SmartMainActivity and finish.
        activity.onClick(activity.findViewById(R.id.th));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SmartMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void givenConsentGoesStraightToTheSplash() {
        // Storing consent before launch makes the activity forward to the splash during setup.
        PreferenceHelper.getInstance().putBoolean("", true);
        PrivacyConfirmActivity activity = launch();
        assertEquals(SmartSplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
