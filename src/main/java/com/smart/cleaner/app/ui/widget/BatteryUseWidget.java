/*
 * Home-screen widget provider that shows the battery percentage from
 * SmartCleanerApp.getBatteryLevel as text and as a progress bar out of 100. It also has a button
 * that launches SmartSplashActivity with two extras. onUpdate redraws each requested widget id
 * through the static updateWidget, which needs no provider instance. onEnabled and onDisabled pass
 * the context to StorageUtils' warmUp and release when the first instance of this widget is added
 * and the last is removed.
 */
package com.smart.cleaner.app.ui.widget;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.smart.cleaner.SmartCleanerApp;
import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.splash.SmartSplashActivity;
import com.tool.fast.smart.cleaner.R;

public class BatteryUseWidget extends AppWidgetProvider {

    private static void bindClickIntent(RemoteViews remoteViews, Context context) {
        Intent intent = new Intent(context, SmartSplashActivity.class);
        intent.putExtra(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
        intent.putExtra(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
        // Request code 0x15 differs from the codes used by the other providers (0x10–0x14 and
        // 0x16), so this PendingIntent is not merged with theirs. FLAG_UPDATE_CURRENT refreshes
        // its extras on each update. Android 12 requires either FLAG_IMMUTABLE or FLAG_MUTABLE.
        PendingIntent cleanPendingIntent = PendingIntent.getActivity(context, 0x15, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.e2, cleanPendingIntent);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews batteryUseRemoteViews = new RemoteViews(context.getPackageName(), R.layout.gy);

        batteryUseRemoteViews.setTextViewText(R.id.ym, context.getString(R.string.cn));
        batteryUseRemoteViews.setTextViewText(R.id.e2, context.getString(R.string.lt));

        // 创建点击动作，携带参数
        bindClickIntent(batteryUseRemoteViews, context);

        int percentage = SmartCleanerApp.getBatteryLevel();
        // The number is followed by a suffix, so a level of 72 shows as 72 plus that suffix.
        batteryUseRemoteViews.setTextViewText(R.id.xw, percentage + StringCrypto.decrypt(""));

        // The maximum is 100, so the level maps directly to the bar: 72 fills 72 of 100. Passing
        // false makes the bar determinate.
        batteryUseRemoteViews.setProgressBar(R.id.cy, 100, percentage, false);

        appWidgetManager.updateAppWidget(appWidgetId, batteryUseRemoteViews);
    }

    @Override
    public void onEnabled(Context context) {
        StorageUtils.warmUp(context);
    }

    @Override
    public void onDisabled(Context context) {
        StorageUtils.release(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

}
