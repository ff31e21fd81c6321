package com.smart.cleaner.app.ui.applock.databases.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LockAutoTime implements Parcelable {
    private long time;

    public LockAutoTime() {
    }

    protected LockAutoTime(Parcel in) {
        time = in.readLong();
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(time);
    }

    public static final Creator<LockAutoTime> CREATOR = new Creator<LockAutoTime>() {
        @Override
        public LockAutoTime createFromParcel(Parcel in) {
            return new LockAutoTime(in);
        }

        @Override
        public LockAutoTime[] newArray(int size) {
            return new LockAutoTime[size];
        }
    };
}
