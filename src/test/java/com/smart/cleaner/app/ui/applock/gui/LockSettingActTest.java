/*
 * Checks the app-lock settings screen. LockSettingAct hosts MySettingFgm in R.id.container, the
 * first preference opens LockReplacePasswordAct, and choosing the last auto-lock time clears the
 * delay kept in LockTimeStore. Fragment transactions and the broadcast run from the main looper,
 * so each test idles it before reading results.
 */
package com.smart.cleaner.app.ui.applock.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.preference.PreferenceScreen;

import app.lock.LockTimeStore;

import com.smart.cleaner.StringCrypto;
import com.tool.fast.smart.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockSettingActTest {

    /**
     * findFragmentById gives null until the queued fragment transaction has run, which is why the
     * looper is idled first.
     */
    private MySettingFgm openSettings(LockSettingAct activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (MySettingFgm) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void changePasswordOpensTheReplaceScreen() {
        LockSettingAct activity = Robolectric.buildActivity(LockSettingAct.class).setup().get();
        PreferenceScreen screen = openSettings(activity).getPreferenceScreen();

        screen.getPreference(0).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LockReplacePasswordAct.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void choosingNoAutoLockTimeClearsTheStoredDelay() {
        // Starts from an enabled 60000 ms delay, so the assertions pass only if the change resets
        // both values.
        LockTimeStore.setDelayTime(60000L);
        LockTimeStore.setDelayEnabled(true);
        LockSettingAct activity = Robolectric.buildActivity(LockSettingAct.class).setup().get();
        MySettingFgm settings = openSettings(activity);
        // The last entry of array h stands for the no-auto-lock choice, which should zero the
        // delay.
        String[] times = activity.getResources().getStringArray(R.array.h);

        // what the time list writes; its change reaches LockSettingAct as a LockAutoTime broadcast
        settings.getPreferenceManager().getSharedPreferences().edit()
                .putString(StringCrypto.decrypt(""), times[times.length - 1]).commit();
        // Runs the broadcast queued by the preference change before the store is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0L, LockTimeStore.getDelayTime());
        assertFalse(LockTimeStore.isDelayEnabled());
    }
}
