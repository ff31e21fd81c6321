/*
 * Tests how NotificationGuideActivity handles the result of the permission guide it opens on
 * start. startGuide checks that the first launch is PermissionGuideActivity with a
 * PermissionGuideInfo of permission type 0. It returns that intent so each test can feed a result
 * back through receiveResult. An OK result must lead on to the notification cleaner with
 * RESULT_OK, while a cancel must finish with RESULT_CANCELED and start nothing.
 */
package com.smart.cleaner.app.ui.permissionguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.notificationcleaner.notificationclean.NotificationCleanerActivity;
import com.smart.cleaner.data.permissionguide.PermissionGuideInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationGuideActivityTest {

    private Intent startGuide(NotificationGuideActivity activity) {
        // Consumes the guide launch from the queue, so later getNextStartedActivity calls see only
        // what follows the result.
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionGuideActivity.class.getName(), guide.getComponent().getClassName());
        // The info is read under the same extra key that PermissionGuideActivityTest.guideIntent
        // writes it with.
        PermissionGuideInfo info = guide.getParcelableExtra(StringCrypto.decrypt(""));
        assertEquals(0, info.permType);
        return guide;
    }

    @Test
    public void grantedOpensTheCleanerAndReturnsOk() {
        NotificationGuideActivity activity = Robolectric.buildActivity(NotificationGuideActivity.class).setup().get();
        Intent guide = startGuide(activity);

        // receiveResult matches the original intent to its request code and calls the activity's
        // onActivityResult with the given code.
        shadowOf(activity).receiveResult(guide, Activity.RESULT_OK, null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotificationCleanerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void canceledReturnsCanceledWithoutTheCleaner() {
        NotificationGuideActivity activity = Robolectric.buildActivity(NotificationGuideActivity.class).setup().get();
        Intent guide = startGuide(activity);

        shadowOf(activity).receiveResult(guide, Activity.RESULT_CANCELED, null);

        // After a cancel no launch may be queued.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
