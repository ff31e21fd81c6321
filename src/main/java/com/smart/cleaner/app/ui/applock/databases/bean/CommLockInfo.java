package com.smart.cleaner.app.ui.applock.databases.bean;

import android.content.pm.ApplicationInfo;

import org.litepal.crud.DataSupport;

/** One launcher app in the app-lock list: its package and whether it is locked. */
public class CommLockInfo extends DataSupport {
    private String packageName;
    private boolean isLocked;
    private transient ApplicationInfo appInfo;

    public CommLockInfo() {
    }

    public CommLockInfo(String packageName, boolean isLocked) {
        this.packageName = packageName;
        this.isLocked = isLocked;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public ApplicationInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(ApplicationInfo appInfo) {
        this.appInfo = appInfo;
    }
}
