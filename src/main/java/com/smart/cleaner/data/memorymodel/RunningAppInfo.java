/*
 * Models one running app for a selectable list. It holds the app's pids, uid, package and app
 * names, memory usage, a Drawable icon and its ApplicationInfo. New entries start checked,
 * compareTo orders entries by falling memory usage, and loadIcon shows the stored icon through
 * Glide.
 */
package com.smart.cleaner.data.memorymodel;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.smart.cleaner.StringCrypto;

import java.util.Arrays;

public class RunningAppInfo extends BaseJunkInfo implements Comparable<RunningAppInfo> {

    public int[] pids;

    public int uid;

    public String packageName;

    public String appName;

    public int memoryUsage;

    public Drawable icon;
    public ApplicationInfo applicationInfo;

    @Override
    public int compareTo(RunningAppInfo o) {
        // Sorts in descending order: 500 against 200 returns -1, so 500 comes first. It compares
        // the values rather than subtracting them, so the result cannot overflow an int.
        return memoryUsage < o.memoryUsage ? 1 : memoryUsage == o.memoryUsage ? 0 : -1;
    }

    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public void loadIcon(ImageView imageView) {
        // Returns early when there is no view, no context or no ApplicationInfo, even though only
        // the icon is loaded.
        if (imageView == null || applicationInfo == null || imageView.getContext() == null) {
            return;
        }
        // Activity.isDestroyed exists from API 17, and Glide.with rejects a destroyed Activity, so
        // the load is skipped in that case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                imageView.getContext() instanceof Activity && ((Activity) imageView.getContext()).isDestroyed()) {
            return;
        }
        // The Drawable is already in memory, so disk caching is turned off.
        Glide.with(imageView.getContext())
                .as(Drawable.class)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(icon)
                .into(imageView);
    }

    public boolean checked;

    public RunningAppInfo(int[] pids, int uid, String packageName,
                          String appName, int memoryUsage, Drawable icon, ApplicationInfo applicationInfo) {
        this.pids = pids;
        this.uid = uid;
        this.packageName = packageName;
        this.appName = appName;
        this.memoryUsage = memoryUsage;
        this.icon = icon;
        // Both this field and the base class state set through setChecked start as true, so every
        // new entry is selected.
        this.checked = true;
        this.applicationInfo = applicationInfo;
        setChecked(true);
    }

    @Override
    public String toString() {
        // Writes decrypted labels between the fields. Arrays.toString prints the pid values
        // themselves rather than the array's identity.
        final StringBuilder sb = new StringBuilder(StringCrypto.decrypt(""));
        sb.append(Arrays.toString(pids));
        sb.append(StringCrypto.decrypt(""));
        sb.append(uid);
        sb.append(StringCrypto.decrypt(""));
        sb.append(packageName).append('\'');
        sb.append(StringCrypto.decrypt(""));
        sb.append(appName).append('\'');
        sb.append(StringCrypto.decrypt(""));
        sb.append(memoryUsage);
        sb.append(StringCrypto.decrypt(""));
        sb.append(checked);
        sb.append(StringCrypto.decrypt(""));
        sb.append(applicationInfo).append('}');
        return sb.toString();
    }


    public static final Parcelable.Creator<RunningAppInfo> CREATOR = new Parcelable.Creator<RunningAppInfo>() {
        @Override
        public RunningAppInfo createFromParcel(Parcel source) {
            return new RunningAppInfo(source);
        }

        @Override
        public RunningAppInfo[] newArray(int size) {
            return new RunningAppInfo[size];
        }
    };

    private RunningAppInfo(Parcel in) {

    }
}
