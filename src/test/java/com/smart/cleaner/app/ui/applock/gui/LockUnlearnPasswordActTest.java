/*
 * Tests the security-question screen in the two modes chosen by the BUNDLE_KEY_MODE extra. Setting
 * a question stores the picked date as its answer. Answering with a date that doesn't match only
 * shows a toast and starts nothing. Both tests also scan Robolectric's captured log so the answer
 * text never shows up there.
 */
package com.smart.cleaner.app.ui.applock.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatSpinner;

import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.utils.PreferenceHelper;
import com.tool.fast.smart.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockUnlearnPasswordActTest {

    /**
     * Uses an explicit intent because the activity takes its mode from the intent extras.
     */
    private LockUnlearnPasswordAct open(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockUnlearnPasswordAct.class)
                .putExtra(LockUnlearnPasswordAct.BUNDLE_KEY_MODE, mode);
        return Robolectric.buildActivity(LockUnlearnPasswordAct.class, intent).setup().get();
    }

    @Test
    public void settingAQuestionStoresTheChosenDateAsItsAnswer() {
        LockUnlearnPasswordAct activity = open(LockUnlearnPasswordAct.MODE_SET_SECURITY_QUESTION);
        ((AppCompatSpinner) activity.findViewById(R.id.ok)).setSelection(1);
        ((DatePicker) activity.findViewById(R.id.gd)).updateDate(1990, 4, 17);

        activity.findViewById(R.id.dx).performClick();

        assertEquals("1990517", PreferenceHelper.getInstance().getString(StringCrypto.decrypt(""), null));
        assertTrue(activity.isFinishing());
        assertNotLogged("1990517");
    }

    @Test
    public void aWrongAnswerOnlyToasts() {
        // Same date as in the set test; here it must be rejected and must not reach the log.
        LockUnlearnPasswordAct activity = open(LockUnlearnPasswordAct.MODE_ANSWER_SECURITY_QUESTION);
        ((DatePicker) activity.findViewById(R.id.gd)).updateDate(1990, 4, 17);

        activity.findViewById(R.id.dx).performClick();

        assertEquals(activity.getString(R.string.bw), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotLogged("1990517");
    }

    /**
     * Fails with the offending message as soon as any captured log line contains the answer text.
     */
    private static void assertNotLogged(String answer) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains(answer));
        }
    }
}
