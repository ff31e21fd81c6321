/*
 * Checks that the splash, started with the extra that widgets and reminders pass, moves on to the
 * main screen when ads are off. It must pass a true boolean extra along and finish itself. Remote
 * defaults are emptied first so that values set by other tests cannot switch ads on.
 */
package com.smart.cleaner.app.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.smart.cleaner.app.ui.main.SmartMainActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SmartSplashActivityTest {

    // remote settings at their defaults (other tests change them)
    @Before
    public void remoteDefaults() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    @Test
    public void aWidgetStartGoesOnToTheMainScreenWhenAdsAreOff() {
        // widgets and reminders start the splash with their extra; ads are off by default
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmartSplashActivity.class).putExtra("", "widget");
        SmartSplashActivity activity = Robolectric.buildActivity(SmartSplashActivity.class, intent).setup().get();
        // One second of main-looper time is enough for the splash to move on when no ad is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmartMainActivity.class.getName(), next.getComponent().getClassName());
        // The forwarded intent must carry a true boolean extra.
        assertTrue(next.getBooleanExtra("", false));
        assertTrue(activity.isFinishing());
    }
}
