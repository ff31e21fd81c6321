package com.smart.cleaner.utils;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;

public class DeviceUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The maker of the device, e.g. "Google". */
    public static String getDeviceName(Context context) {
        return Build.MANUFACTURER;
    }

    /** Android 12 and later, where a notification may not start an Activity through a chain of intents. */
    public static boolean isSpecialDevice(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }
}
