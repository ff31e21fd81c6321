/*
 * LitePal row for one notification kept by the cleaner: the source package, the notification key,
 * the title, the text and the post time. pendingIntent is a transient public field with no
 * accessors, so callers set and read it directly.
 */
package com.smart.cleaner.data.db.model.notificationcleaner;

import android.app.PendingIntent;

import org.litepal.crud.DataSupport;

/**
 * A notification kept by the notification cleaner; the pending intent lives in memory only.
 */
public class NotificationInfo extends DataSupport {
    /**
     * There is no setter. LitePal treats a field named id as the row's primary key and fills it
     * in.
     */
    private long id;
    private String targetPackage;
    private String notifyKey;
    private String title;
    private String content;
    private long postTime;

    /**
     * Transient, so it is left out of Java serialization.
     */
    public transient PendingIntent pendingIntent;

    public long getId() {
        return id;
    }

    public String getTargetPackage() {
        return targetPackage;
    }

    public void setTargetPackage(String targetPackage) {
        this.targetPackage = targetPackage;
    }

    public String getNotifyKey() {
        return notifyKey;
    }

    public void setNotifyKey(String notifyKey) {
        this.notifyKey = notifyKey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getPostTime() {
        return postTime;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }
}
