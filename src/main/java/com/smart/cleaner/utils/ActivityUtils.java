package com.smart.cleaner.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import androidx.core.app.NotificationManagerCompat;

/** Checks of special accesses and of intents; callers use several names for each. */
public class ActivityUtils {

    /** Whether this app may read notifications (notification listener access). */
    public static boolean hasNotificationAccess(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public static boolean isNotificationAccessEnabled(Context context) {
        return hasNotificationAccess(context);
    }

    public static boolean isNotificationAccessGranted(Context context) {
        return hasNotificationAccess(context);
    }

    /** Whether this app may read usage stats. */
    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean hasUsageStatsPermission(Context context) {
        return hasUsageAccess(context);
    }

    public static boolean isUsageAccessEnabled(Context context) {
        return hasUsageAccess(context);
    }

    /** The permission screen the main screen opens for result: usage access. */
    public static boolean isPermissionGranted(Context context) {
        return hasUsageAccess(context);
    }

    /** Whether some Activity answers the intent. */
    public static boolean canResolveActivity(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return canResolveActivity(context, intent);
    }

    public static boolean isIntentResolvable(Context context, Intent intent) {
        return canResolveActivity(context, intent);
    }
}
