package com.smart.cleaner.utils;

import android.app.Activity;

/** Whether an Activity can still show things; callers use several names for the one check. */
public class ActivityStateUtils {

    /** True when the activity is missing, finishing or destroyed. */
    public static boolean isFinishingOrDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isFinishedOrDestroyed(Activity activity) {
        return isFinishingOrDestroyed(activity);
    }

    public static boolean isActivityInvalid(Activity activity) {
        return isFinishingOrDestroyed(activity);
    }

    public static boolean isInvalid(Activity activity) {
        return isFinishingOrDestroyed(activity);
    }

    public static boolean isDestroyed(Activity activity) {
        return isFinishingOrDestroyed(activity);
    }

    public static boolean isActivityDestroyed(Activity activity) {
        return isFinishingOrDestroyed(activity);
    }

    public static boolean isActivityFinishing(Activity activity) {
        return isFinishingOrDestroyed(activity);
    }

    public static boolean isActivityAlive(Activity activity) {
        return !isFinishingOrDestroyed(activity);
    }
}
