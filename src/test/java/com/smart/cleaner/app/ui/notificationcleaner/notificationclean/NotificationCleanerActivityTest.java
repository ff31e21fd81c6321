/*
 * Checks that the notification cleaner lists notifications stored through LitePal, newest post
 * time first, and that its clean button empties both the list and the table. store saves the rows
 * before the activity is built, because the activity reads them during setup.
 */
package com.smart.cleaner.app.ui.notificationcleaner.notificationclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.smart.cleaner.data.db.model.notificationcleaner.NotificationInfo;
import com.tool.fast.smart.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanerActivityTest {

    /**
     * Saves one NotificationInfo row; the title is also used as the notify key, so the two rows
     * stay distinct.
     */
    private static void store(String title, long postTime) {
        NotificationInfo info = new NotificationInfo();
        info.setTargetPackage("com.example.shop");
        info.setNotifyKey(title);
        info.setTitle(title);
        info.setPostTime(postTime);
        info.save();
    }

    @Test
    public void listsStoredNotificationsNewestFirstAndCleanEmptiesThem() {
        store("older", 1000L);
        store("newer", 2000L);

        NotificationCleanerActivity activity = Robolectric.buildActivity(NotificationCleanerActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.notification_list);
        // populateItems makes the ListView create its child views, which getChildAt needs.
        shadowOf(list).populateItems();

        assertEquals(2, list.getAdapter().getCount());
        // Post time 2000 sorts ahead of 1000, so "newer" is child 0.
        assertEquals("newer", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());

        activity.findViewById(R.id.notification_clean).performClick();

        assertEquals(0, list.getAdapter().getCount());
        // The clean must delete the stored rows as well as empty the adapter.
        assertTrue(DataSupport.findAll(NotificationInfo.class).isEmpty());
    }
}
