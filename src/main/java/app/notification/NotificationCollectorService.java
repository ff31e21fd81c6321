/*
 * The system calls this service when a notification is posted or removed. Each call looks up the
 * stored NotificationInfo by the notification's key, scanning the manager's list in order. A post
 * either adds a new entry, with key and package set once, or refreshes the title, text, post time
 * and content intent of the entry found. A removal drops the matching entry, and an unknown key is
 * ignored.
 */
package app.notification;

import android.app.Notification;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.smart.cleaner.data.db.model.notificationcleaner.NotificationInfo;

/**
 * The notification listener that notification access is granted to: hands posted and removed
 * notifications to the {@link NotificationListManager}.
 */
public class NotificationCollectorService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        NotificationListManager manager = NotificationListManager.getInstance(this);
        NotificationInfo info = find(manager, sbn.getKey());
        // The key stays the same when a notification is reposted, so a repost updates its entry
        // instead of adding a second one.
        boolean isNew = info == null;
        if (isNew) {
            info = new NotificationInfo();
            info.setNotifyKey(sbn.getKey());
            info.setTargetPackage(sbn.getPackageName());
        }
        Notification notification = sbn.getNotification();
        // A missing title or text is stored as null, which also clears an earlier value when the
        // entry is updated.
        CharSequence title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
        info.setTitle(title == null ? null : title.toString());
        info.setContent(text == null ? null : text.toString());
        info.setPostTime(sbn.getPostTime());
        info.pendingIntent = notification.contentIntent;
        if (isNew) {
            manager.addNotification(info);
        } else {
            manager.updateNotification(info);
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        NotificationListManager manager = NotificationListManager.getInstance(this);
        NotificationInfo info = find(manager, sbn.getKey());
        if (info != null) {
            manager.removeNotification(info);
        }
    }

    /**
     * Linear scan that returns the first entry whose key matches, or null if none does.
     */
    private static NotificationInfo find(NotificationListManager manager, String key) {
        for (NotificationInfo info : manager.getNotifications()) {
            if (key.equals(info.getNotifyKey())) {
                return info;
            }
        }
        return null;
    }
}
