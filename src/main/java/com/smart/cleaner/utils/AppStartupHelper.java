package com.smart.cleaner.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.smart.cleaner.app.service.DService;
import com.tool.fast.smart.cleaner.R;

import core.launcher.ServiceLauncher;

/** Starts the app's background part, and opens a screen from the background. */
public class AppStartupHelper {

    private static final String CHANNEL = "launch";
    private static final int NOTIFICATION_ID = 1002;

    /** Starts the app's foreground service. */
    public static void start(Context context) {
        ServiceLauncher.launch(context, DService.class);
    }

    /**
     * From Android 10 an app in the background may not start an Activity itself: it posts a
     * notification whose full-screen intent opens it.
     */
    public static void launchFromBackground(Context context, PendingIntent pendingIntent, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH));
        }
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.mipmap.a6)
                .setContentTitle(context.getString(R.string.app_name))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setFullScreenIntent(pendingIntent, true)
                .build());
    }
}
