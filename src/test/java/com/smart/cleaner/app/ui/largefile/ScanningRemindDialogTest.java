/*
 * Checks that ScanningRemindDialog calls its listener on Stop but not on Cancel, and that both
 * buttons dismiss it. show builds a plain AppCompatActivity and attaches a new dialog whose
 * listener bumps a shared counter. It then idles the looper so the view exists before requireView.
 */
package com.smart.cleaner.app.ui.largefile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.tool.fast.smart.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ScanningRemindDialogTest {

    private ScanningRemindDialog show(AtomicInteger stops) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ScanningRemindDialog dialog = ScanningRemindDialog.Companion.create();
        // Each call of the listener adds one to the counter.
        dialog.setScanningRemindListener(stops::incrementAndGet);
        dialog.show(activity.getSupportFragmentManager(), "remind");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void stopTellsTheListenerAndCancelDoesNot() {
        AtomicInteger stops = new AtomicInteger();
        ScanningRemindDialog dialog = show(stops);
        dialog.requireView().findViewById(R.id.tvCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, stops.get());
        // Cancel dismissed the dialog without calling the listener.
        assertFalse(dialog.isAdded());

        // A second dialog on a new activity shares the counter, so the 1 below counts only the
        // Stop tap.
        dialog = show(stops);
        dialog.requireView().findViewById(R.id.tvStop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, stops.get());
        assertFalse(dialog.isAdded());
    }
}
