package com.smart.cleaner.data.permissionguide;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a permission guide shows: page (1) or popup mode, the guide's content type and the permission
 * (0 notification access, 1 usage access); title, status and detail go with its analytics events.
 */
public class PermissionGuideInfo implements Parcelable {
    public int displayMode;
    public int guideType;
    public int permType;
    public String title;
    public String status;
    public String detail;

    public PermissionGuideInfo() {
    }

    protected PermissionGuideInfo(Parcel in) {
        displayMode = in.readInt();
        guideType = in.readInt();
        permType = in.readInt();
        title = in.readString();
        status = in.readString();
        detail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(displayMode);
        dest.writeInt(guideType);
        dest.writeInt(permType);
        dest.writeString(title);
        dest.writeString(status);
        dest.writeString(detail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PermissionGuideInfo> CREATOR = new Creator<PermissionGuideInfo>() {
        @Override
        public PermissionGuideInfo createFromParcel(Parcel in) {
            return new PermissionGuideInfo(in);
        }

        @Override
        public PermissionGuideInfo[] newArray(int size) {
            return new PermissionGuideInfo[size];
        }
    };
}
