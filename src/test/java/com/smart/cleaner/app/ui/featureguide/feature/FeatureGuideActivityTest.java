/*
 * Opens FeatureGuideActivity in two guide modes and checks its texts and where its action button
 * leads. The app-lock intent from appLockGuideIntent, with a result text and the phone-boost clean
 * mode, shows fixed title strings and opens LockMasterAct. The notification mode first shows a
 * dialog asking for notification access; once access is granted and the screen finishes,
 * NotificationCleanerActivity is started. click and grantNotificationAccess are shared helpers
 * from PermissionGuideActivityTest.
 */
package com.smart.cleaner.app.ui.featureguide.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.smart.cleaner.app.ui.permissionguide.PermissionGuideActivityTest.click;
import static com.smart.cleaner.app.ui.permissionguide.PermissionGuideActivityTest.grantNotificationAccess;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.smart.cleaner.app.ui.applock.gui.LockMasterAct;
import com.smart.cleaner.app.ui.notificationcleaner.notificationclean.NotificationCleanerActivity;
import com.tool.fast.smart.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FeatureGuideActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static String text(FeatureGuideActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void appLockGuideShowsTheResultTitleAndOpensAppLock() {
        // The text 12 MB is passed in, but only the fixed string resources are checked below.
        Intent intent = FeatureGuideActivity.appLockGuideIntent(context, "12 MB", FeatureGuideActivity.CLEAN_MODE_PHONE_BOOST);
        FeatureGuideActivity activity = Robolectric.buildActivity(FeatureGuideActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.qo), text(activity, R.id.xp));
        assertEquals(activity.getString(R.string.qw), text(activity, R.id.xn));
        assertEquals(activity.getString(R.string.iu), ((Toolbar) activity.findViewById(R.id.w_)).getTitle().toString());

        click(activity.findViewById(R.id.xo));

        assertEquals(LockMasterAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The button both opens the lock list and finishes the guide.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationGuideAsksForAccessAndOpensTheCleanerOnceGranted() {
        Intent intent = new Intent(context, FeatureGuideActivity.class)
                .putExtra(FeatureGuideActivity.GUIDE_MODE, FeatureGuideActivity.GUIDE_NOTIFICATION_MODE);
        FeatureGuideActivity activity = Robolectric.buildActivity(FeatureGuideActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.qq), text(activity, R.id.xp));

        click(activity.findViewById(R.id.xo));
        // Without notification access the button shows a dialog with message mv instead of opening
        // the cleaner.
        assertEquals(activity.getString(R.string.mv),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        grantNotificationAccess();
        activity.finish();

        // The cleaner screen is looked for only after access has been granted and the guide has
        // finished.
        assertEquals(NotificationCleanerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
