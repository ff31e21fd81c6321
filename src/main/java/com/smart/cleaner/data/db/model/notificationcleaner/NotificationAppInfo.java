/*
 * LitePal row for one app in the notification cleaner, holding its package name, display name and
 * white-list flag. DataSupport supplies the save and query methods.
 */
package com.smart.cleaner.data.db.model.notificationcleaner;

import org.litepal.crud.DataSupport;

/**
 * An installed app in the notification cleaner's table; white apps are on the white list.
 */
public class NotificationAppInfo extends DataSupport {
    private String packageName;
    private String appName;
    private boolean isWhite;

    /**
     * LitePal builds rows through the no-argument constructor when it reads them back.
     */
    public NotificationAppInfo() {
    }

    /**
     * The app name stays null until setAppName is called.
     */
    public NotificationAppInfo(String packageName, boolean isWhite) {
        this.packageName = packageName;
        this.isWhite = isWhite;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isWhite() {
        return isWhite;
    }

    public void setIsWhite(boolean isWhite) {
        this.isWhite = isWhite;
    }
}
