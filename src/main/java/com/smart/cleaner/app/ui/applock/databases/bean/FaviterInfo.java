package com.smart.cleaner.app.ui.applock.databases.bean;

import org.litepal.crud.DataSupport;

/** A package suggested for locking: apps on this list start locked when they join the lock list. */
public class FaviterInfo extends DataSupport {
    private String packageName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
