/*
 * Exercises PermissionGuideActivity in its page and popup display modes, and along the path from
 * the enable button through the settings screen and a hint window to a granted result. It also
 * covers the cancel and back exits. guideIntent builds the starting intent from display mode,
 * guide type and permission type, and click and grantNotificationAccess are shared with other
 * tests. Notification access is revoked before each test and the RxJava hooks are reset after it,
 * so neither a grant nor a replaced computation scheduler carries over. The enable test swaps in a
 * TestScheduler so the activity's timed steps run only as the test advances virtual time.
 */
package com.smart.cleaner.app.ui.permissionguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.notification.NotificationCollectorService;

import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.data.permissionguide.PermissionGuideInfo;
import com.tool.fast.smart.cleaner.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionGuideActivityTest {

    /**
     * Fills PermissionGuideInfo's fields directly and attaches it under the extra key the activity
     * reads; the tests pass, for example, (1, 1, 0) for the page texts and (0, 3, 0) for the
     * popup.
     */
    static Intent guideIntent(int displayMode, int guideType, int permType) {
        PermissionGuideInfo info = new PermissionGuideInfo();
        info.displayMode = displayMode;
        info.guideType = guideType;
        info.permType = permType;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionGuideActivity.class);
        intent.putExtra(StringCrypto.decrypt(""), info);
        return intent;
    }

    /** Clicks a bound view and lets ButterKnife's click debounce reset before the next click. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void grantNotificationAccess() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Listing the collector service's flattened component name in
        // enabled_notification_listeners is what marks notification access as granted here.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                new android.content.ComponentName(context, NotificationCollectorService.class).flattenToString());
    }

    @Before
    public void revokeNotificationAccess() {
        // androidx keeps the last listener list it read while the setting is unset, so an earlier test's grant would stay
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners", "");
    }

    @After
    public void resetRx() {
        // Removes the computation-scheduler handler the enable test installs, so later tests get
        // the real scheduler.
        RxJavaPlugins.reset();
    }

    @Test
    public void pageModeShowsTheGuideTypesTexts() {
        // Display mode 1 with guide type 1 selects the two texts checked below.
        PermissionGuideActivity activity = Robolectric.buildActivity(PermissionGuideActivity.class, guideIntent(1, 1, 0)).setup().get();

        assertEquals(activity.getString(R.string.m7), ((TextView) activity.findViewById(R.id.yk)).getText().toString());
        assertEquals(activity.getString(R.string.m6), ((TextView) activity.findViewById(R.id.xz)).getText().toString());
    }

    @Test
    public void popupModeShowsTheDialogAndClosesWithIt() {
        PermissionGuideActivity activity = Robolectric.buildActivity(PermissionGuideActivity.class, guideIntent(0, 3, 0)).setup().get();
        // The dialog fragment is committed through posted work, so the looper is idled before the
        // fragments are read.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);

        assertEquals(activity.getString(R.string.mf), ((TextView) dialog.getDialog().findViewById(R.id.y7)).getText().toString());

        // The dialog's dv button closes it, and the activity must finish along with it.
        click(dialog.getDialog().findViewById(R.id.dv));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void enableOpensSettingsAndTheHintThenGrantedReturnsOk() {
        TestScheduler time = new TestScheduler();
        // Every computation-scheduler lookup now returns the TestScheduler, so delays advance only
        // through advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        ActivityController<PermissionGuideActivity> controller =
                Robolectric.buildActivity(PermissionGuideActivity.class, guideIntent(1, 0, 0)).setup();
        PermissionGuideActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        // a device with the notification-access settings screen
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "com.android.settings.NotificationAccess";
        settings.activityInfo.applicationInfo = new ApplicationInfo();
        // Registering this resolve info makes the settings intent resolvable, so the enable button
        // can start it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(StringCrypto.decrypt("")), settings);

        click(activity.findViewById(R.id.e0));
        // The first launch after the click is the settings screen itself.
        assertEquals(StringCrypto.decrypt(""), shadow.getNextStartedActivity().getAction());

        time.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        // After 500 ms of virtual time the hint step fires; idling the main looper runs any work
        // it posts there.
        shadowOf(Looper.getMainLooper()).idle();
        Intent window = shadow.getNextStartedActivity();
        assertEquals(AppUsgGuideWindowActivity.class.getName(), window.getComponent().getClassName());
        // The hint text is R.string.lg formatted with the app name, passed under the extra key the
        // window reads.
        assertEquals(activity.getString(R.string.lg, activity.getString(R.string.app_name)),
                window.getStringExtra(StringCrypto.decrypt("")));

        time.advanceTimeBy(1, TimeUnit.SECONDS);
        // A further second with access still not granted starts nothing.
        assertEquals(null, shadow.getNextStartedActivity());

        grantNotificationAccess();
        // With access granted, 200 ms of virtual time is enough for the activity to notice and
        // relaunch itself.
        time.advanceTimeBy(200, TimeUnit.MILLISECONDS);
        Intent relaunch = shadow.getNextStartedActivity();
        assertEquals(PermissionGuideActivity.class.getName(), relaunch.getComponent().getClassName());

        // Delivering the relaunch intent through onNewIntent is what ends the flow with RESULT_OK.
        controller.newIntent(relaunch);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelAndBackReturnCanceled() {
        // Guide type 2 with permission type 1; the dv button and the back key must each return
        // RESULT_CANCELED.
        PermissionGuideActivity activity = Robolectric.buildActivity(PermissionGuideActivity.class, guideIntent(1, 2, 1)).setup().get();
        click(activity.findViewById(R.id.dv));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // A second instance is built because the first one is already finishing.
        PermissionGuideActivity other = Robolectric.buildActivity(PermissionGuideActivity.class, guideIntent(1, 2, 1)).setup().get();
        other.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
        assertTrue(other.isFinishing());
    }
}
