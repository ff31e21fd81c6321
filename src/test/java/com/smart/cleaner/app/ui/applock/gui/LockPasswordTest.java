/*
 * Drives the app-lock password screens under Robolectric. A password set on LockReplacePasswordAct
 * is the one LockDeleteSelfPasswordAct later accepts, and a correct entry there opens
 * LockMasterAct. On LockMasterAct a tapped row becomes locked in AppLockManager and the settings
 * button opens LockSettingAct. In the first test the order of steps matters: the password has to
 * be saved before the check screen is built.
 */
package com.smart.cleaner.app.ui.applock.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import app.applock.AppLockManager;

import com.smart.cleaner.app.ui.applock.databases.bean.CommLockInfo;
import com.tool.fast.smart.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockPasswordTest {

    /**
     * Types into the input field and taps confirm, the same two steps on every password screen
     * here. The click listener runs at once, so toasts and started activities can be checked on
     * the next line.
     */
    private static void enter(android.app.Activity activity, String password) {
        ((EditText) activity.findViewById(R.id.lock_password_input)).setText(password);
        activity.findViewById(R.id.lock_password_confirm).performClick();
    }

    @Test
    public void aNewPasswordThenOpensTheLockListAndOnlyIt() {
        LockReplacePasswordAct replace = Robolectric.buildActivity(LockReplacePasswordAct.class).setup().get();
        // Two digits give the too-short toast and the screen stays open; four digits are accepted
        // and finish it.
        enter(replace, "12");
        assertEquals(replace.getString(R.string.lock_password_too_short), ShadowToast.getTextOfLatestToast());
        enter(replace, "1234");
        assertTrue(replace.isFinishing());

        LockDeleteSelfPasswordAct check = Robolectric.buildActivity(LockDeleteSelfPasswordAct.class).setup().get();
        enter(check, "9999");
        assertEquals(check.getString(R.string.lock_password_wrong), ShadowToast.getTextOfLatestToast());
        // A wrong password starts no activity; this null shows the list is not opened after a
        // failed try.
        assertNull(shadowOf(check).getNextStartedActivity());
        enter(check, "1234");
        assertEquals(LockMasterAct.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLockListLocksATappedAppAndLeadsToTheSettings() {
        AppLockManager.init(RuntimeEnvironment.getApplication());
        // Saved before the activity is built so the list loads it; the tap below assumes it is
        // item 0.
        new CommLockInfo("com.example.mail", false).save();
        LockMasterAct activity = Robolectric.buildActivity(LockMasterAct.class).setup().get();
        ListView list = activity.findViewById(R.id.lock_master_list);

        shadowOf(list).performItemClick(0);
        activity.findViewById(R.id.lock_master_settings).performClick();

        assertTrue(AppLockManager.getInstance().isLocked("com.example.mail"));
        assertEquals(LockSettingAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
