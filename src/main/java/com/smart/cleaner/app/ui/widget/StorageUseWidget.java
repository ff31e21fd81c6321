/*
 * Widget provider that shows storage usage. Four strings from StorageUtils.getStorageSizes fill
 * four text fields, and the first and third strings are parsed to set a progress bar. A button
 * launches SmartSplashActivity with two extras under its own request code, 0x16. onUpdate
 * refreshes each requested id through the static updateWidget. onEnabled and onDisabled forward to
 * StorageUtils warmUp and release.
 */
package com.smart.cleaner.app.ui.widget;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.splash.SmartSplashActivity;
import com.tool.fast.smart.cleaner.R;

public class StorageUseWidget extends AppWidgetProvider {

    private static void bindClickIntent(RemoteViews remoteViews, Context context) {
        Intent intent = new Intent(context, SmartSplashActivity.class);
        intent.putExtra(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
        intent.putExtra(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
        PendingIntent cleanPendingIntent = PendingIntent.getActivity(context, 0x16, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.dw, cleanPendingIntent);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews storageRemoteViews = new RemoteViews(context.getPackageName(), R.layout.h0);

        storageRemoteViews.setTextViewText(R.id.ym, context.getString(R.string.p3));
        storageRemoteViews.setTextViewText(R.id.dw, context.getString(R.string.hw));
        // The code indexes entries 0 to 3, so the returned array must hold at least four strings.
        // They fill the four text fields in that order.
        String[] storageSizes = StorageUtils.getStorageSizes(context);
        storageRemoteViews.setTextViewText(R.id.ye, storageSizes[0]);
        storageRemoteViews.setTextViewText(R.id.yf, storageSizes[1]);
        storageRemoteViews.setTextViewText(R.id.yg, storageSizes[2]);
        storageRemoteViews.setTextViewText(R.id.yh, storageSizes[3]);

        // 创建点击动作，携带参数
        bindClickIntent(storageRemoteViews, context);

        try {
            // The total comes from the third string with its first character dropped, and the used
            // value from the first string as it is. Both are truncated to ints. For example,
            // "/64.0" and "23.7" would give 64 and 23, so the bar would show 23 of 64.
            int total = (int) Float.parseFloat(storageSizes[2].substring(1));
            int used = (int) Float.parseFloat(storageSizes[0]);
            // Any parse failure or too-short string is swallowed. In that case the bar is simply
            // not set and keeps its layout default.
            storageRemoteViews.setProgressBar(R.id.cy, total, used, false);
        } catch (Exception ignore) {
        }

        appWidgetManager.updateAppWidget(appWidgetId, storageRemoteViews);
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
