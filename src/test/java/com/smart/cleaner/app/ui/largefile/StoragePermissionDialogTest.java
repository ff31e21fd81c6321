/*
 * Checks StoragePermissionDialog's countdown. The cancel button does nothing and the dialog is not
 * cancelable until five seconds pass; after that, cancel calls the listener and dismisses the
 * dialog. With the remote flag "true", the countdown end cancels by itself. show sets up
 * RemoteConfig, writes the flag into FirebaseRemoteConfig defaults and shows the dialog on a plain
 * activity, while the cancelled field counts listener calls.
 */
package com.smart.cleaner.app.ui.largefile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.settings.RemoteConfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.tool.fast.smart.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class StoragePermissionDialogTest {

    private final AtomicInteger cancelled = new AtomicInteger();

    /** Shows the dialog with the remote flag read by its end of countdown ("" is every hidden key here). */
    private StoragePermissionDialog show(String remoteValue) {
        RemoteConfig.setup(RuntimeEnvironment.getApplication());
        // remoteValue is passed as the string "true" or "false".
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.<String, Object>singletonMap("", remoteValue));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StoragePermissionDialog dialog = StoragePermissionDialog.Companion.create();
        dialog.setStoragePermissionListener(cancelled::incrementAndGet);
        dialog.show(activity.getSupportFragmentManager(), "storage");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void cancelWorksOnlyAfterTheCountdown() {
        StoragePermissionDialog dialog = show("false");
        AppCompatActivity activity = (AppCompatActivity) dialog.requireActivity();
        TextView cancel = dialog.requireView().findViewById(R.id.tvCancel);
        // During the countdown, the cancel text begins with string lr and carries more after it.
        assertTrue(cancel.getText().toString().startsWith(activity.getString(R.string.lr)));
        // Not cancelable during the countdown, so back and outside touches do not close it.
        assertFalse(dialog.isCancelable());
        cancel.performClick();
        // A tap before the countdown ends is ignored.
        assertEquals(0, cancelled.get());

        // idleFor advances the main looper clock by five seconds, running the countdown's delayed
        // work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Once the countdown ends, the text is exactly string lr.
        assertEquals(activity.getString(R.string.lr), cancel.getText().toString());
        cancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cancelled.get());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void countdownEndCancelsByItselfWhenRemoteConfigSays() {
        StoragePermissionDialog dialog = show("true");
        assertEquals(0, cancelled.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // With the flag "true", the countdown end calls the listener once and removes the dialog
        // without any tap.
        assertEquals(1, cancelled.get());
        assertFalse(dialog.isAdded());
    }
}
