/*
 * Drives the app's reminder scenes under Robolectric. Battery, unlock and package-removal
 * broadcasts must launch reminder activities, a remote setting must turn a launch into a
 * notification, and the reminder screens must hand off to the splash. setUp starts the app's scene
 * managers through WidgetsTest.startManagers and runs RemoteConfig.setup before each test.
 * tearDown empties the remote-config defaults so a value set by one test does not reach the next.
 * Launches are observed through the shadow application's queue of started activities, read one at
 * a time by nextStarted.
 */
package com.smart.cleaner.app.ui.newscene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.core.app.NotificationCompat;

import app.settings.RemoteConfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.newscene.activity.ChargeRemindActivity;
import com.smart.cleaner.app.ui.newscene.activity.NotificationCleanActivity;
import com.smart.cleaner.app.ui.newscene.activity.RSActivity;
import com.smart.cleaner.app.ui.splash.SmartSplashActivity;
import com.smart.cleaner.app.ui.widget.BatteryListener;
import com.smart.cleaner.app.ui.widget.WidgetsTest;
import com.tool.fast.smart.cleaner.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    /**
     * The Robolectric application, fetched again in setUp for every test.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The broadcast tests below depend on the app's scene managers having been started; this
        // runs that step, which the app would otherwise skip.
        WidgetsTest.startManagers(app);
        RemoteConfig.setup(app);
    }

    @After
    public void tearDown() {
        // Passing null installs an empty defaults map, so the next test starts with no remote
        // values at all.
        remoteValue(null);
    }

    /** The remote-config keys are hidden strings, read as "" here: one value answers every getter. */
    private static void remoteValue(String value) {
        // A single-entry map whose one value answers every key the code reads; null gives an empty
        // map instead.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(value == null
                ? Collections.emptyMap() : Collections.<String, Object>singletonMap("", value));
    }

    private Intent nextStarted() {
        // Returns the oldest launch not yet consumed, or null when none is queued; each call
        // removes the one it returns.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String className(Intent intent) {
        // Launches are compared by fully qualified class name, as getComponent() holds it for
        // explicit intents.
        return intent.getComponent().getClassName();
    }

    @Test
    public void chargeActionShowsTheChargeReminder() {
        BroadcastReceiver batteryReceiver = null;
        // Walks every registered receiver and keeps the last BatteryChangeReceiver found; the test
        // relies on setUp having registered one.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof BatteryListener.BatteryChangeReceiver) {
                batteryReceiver = wrapper.broadcastReceiver;
            }
        }
        // the charge action the receiver compares with is a hidden string
        batteryReceiver.onReceive(app, new Intent(StringCrypto.decrypt("")));
        // The receiver is called directly rather than through sendBroadcast, and the launch is
        // checked right after onReceive with no looper idle.
        assertEquals(ChargeRemindActivity.class.getName(), className(nextStarted()));
    }

    @Test
    public void withNotificationsOnTheReminderComesAsANotificationNotALaunch() {
        // "true" answers every remote getter, including the one that makes reminders arrive as
        // notifications, so show() must not start the intent.
        remoteValue("true");
        NotificationHelper.getInstance().show(app, "remind", new Intent(app, ChargeRemindActivity.class));
        // An empty launch queue shows the intent was not started directly.
        assertNull(nextStarted());
    }

    @Test
    public void chargeReminderProgressesThenGoesToTheSplash() {
        ChargeRemindActivity activity = Robolectric.buildActivity(ChargeRemindActivity.class).setup().get();
        // Five seconds of main-looper time lets the progress stage finish before the screen is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        View go = activity.findViewById(R.id.goBtn);
        assertEquals(View.VISIBLE, go.getVisibility());
        // After the progress stage the bar is hidden but keeps its space, which is why INVISIBLE
        // rather than GONE is expected.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressbar).getVisibility());
        assertEquals(app.getString(R.string.hm), ((android.widget.TextView)
                activity.findViewById(R.id.contentTv)).getText().toString());
        go.performClick();
        // A click on go must both start the splash and finish the reminder.
        assertEquals(SmartSplashActivity.class.getName(), className(shadowOf(activity).getNextStartedActivity()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reminderBannerGoesToTheSplash() {
        RSActivity activity = Robolectric.buildActivity(RSActivity.class).setup().get();
        assertEquals(app.getString(R.string.ax), ((android.widget.TextView)
                activity.findViewById(R.id.titleTv)).getText().toString());
        activity.findViewById(R.id.goBtn).performClick();
        assertEquals(SmartSplashActivity.class.getName(), className(shadowOf(activity).getNextStartedActivity()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unlockShowsTheReminderOnlyWhenRemoteConfigHasAPolicy() {
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // sendBroadcast delivers on the main looper, so the queue is drained before looking for a
        // launch; with no remote policy set, nothing starts.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted());

        // This JSON becomes the value of every remote key; getConfig parses it, and the assertion
        // confirms active is true before the unlock is sent again.
        remoteValue("{\"active\":true,\"interval\":0}");
        assertTrue(OSBoostManager.INSTANCE.getConfig().getActive());
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RSActivity.class.getName(), className(nextStarted()));
    }

    @Test
    public void uninstallShowsTheReminderButAnUpdateDoesNot() {
        Intent update = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:some.app"));
        // EXTRA_REPLACING set to true marks the removal as part of an app update, which must not
        // bring up the reminder.
        update.putExtra(Intent.EXTRA_REPLACING, true);
        app.sendBroadcast(update);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted());

        // The same removal without the extra counts as an uninstall and starts RSActivity.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:some.app")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RSActivity.class.getName(), className(nextStarted()));
    }

    @Test
    public void notificationCleanRemovesItsNotification() {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification notification = new NotificationCompat.Builder(app, "remind")
                .setSmallIcon(R.mipmap.a7).build();
        // Notification 102 is posted first so that the activity has something to cancel; the same
        // id goes into the extra below.
        nm.notify(102, notification);

        Intent intent = new Intent(app, NotificationCleanActivity.class);
        intent.putExtra(NotificationHelper.notificationIdExtra, 102);
        // Only create() runs: the cancel and the finish must both happen during onCreate.
        NotificationCleanActivity activity = Robolectric.buildActivity(NotificationCleanActivity.class, intent).create().get();
        // The shadow NotificationManager must hold no notifications once the activity has
        // cancelled id 102.
        assertEquals(0, shadowOf(nm).size());
        assertTrue(activity.isFinishing());
    }
}
