/*
 * Parcelable with a checked flag that has a setter but no getter here; writeToParcel writes no
 * fields at all.
 */
package com.smart.cleaner.data.memorymodel;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseJunkInfo implements Parcelable {
    private boolean checked;

    public BaseJunkInfo() {
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
