/*
 * Widget provider with three tiles: memory, temperature and battery. Each tile inflates the same
 * layout off-screen and sets a SmartCleanWidgetView percentage with its WidgetType.
 * StorageUtils.captureView then turns that view into a Bitmap, which goes onto an ImageView in the
 * RemoteViews, because RemoteViews cannot host a custom view. The widget also shows the date and
 * time in two formats and a text value for each reading. bindClickIntents gives the three tiles
 * and both date fields a PendingIntent to SmartSplashActivity. onUpdate repaints each id, and
 * onEnabled and onDisabled forward to StorageUtils warmUp and release.
 */
package com.smart.cleaner.app.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;

import com.smart.cleaner.SmartCleanerApp;
import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.cool.CoolerManager;
import com.smart.cleaner.app.ui.splash.SmartSplashActivity;
import com.smart.cleaner.data.memorymodel.RunningAppManager;
import com.smart.cleaner.utils.FileSizeFormatter;
import com.tool.fast.smart.cleaner.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SmartCleanWidget extends AppWidgetProvider {
  /**
   * One Intent object is reused, and its extras are overwritten before each PendingIntent is
   * created. Extras put later replace earlier ones that have the same key. Each getActivity call
   * keeps the extras present at that moment. This works because each call uses a distinct request
   * code (0x10–0x14). PendingIntent matching ignores extras, so with a shared code
   * FLAG_UPDATE_CURRENT would give every button the last set of extras.
   */
  private static void bindClickIntents(RemoteViews remoteViews, Context context) {
    // 一键优化
    Intent intent = new Intent(context, SmartSplashActivity.class);
    intent.putExtra(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
    intent.putExtra(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
    PendingIntent boostPendingIntent = PendingIntent
        .getActivity(context,
            0x10, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    remoteViews.setOnClickPendingIntent(R.id.ju, boostPendingIntent);
    // 一键降温
    intent.putExtra(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
    intent.putExtra(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
    PendingIntent cooldownPendingIntent = PendingIntent
        .getActivity(context,
            0x11, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    remoteViews.setOnClickPendingIntent(R.id.jt, cooldownPendingIntent);
    // 一键省电
    intent.putExtra(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
    intent.putExtra(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
    PendingIntent savePendingIntent = PendingIntent.getActivity(context,
        0x12, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    remoteViews.setOnClickPendingIntent(R.id.jo, savePendingIntent);
    // 日期与时间，沿用上面的 intent
    remoteViews.setOnClickPendingIntent(R.id.yj, PendingIntent.getActivity(context,
        0x13, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    remoteViews.setOnClickPendingIntent(R.id.y4, PendingIntent.getActivity(context,
        0x14, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
  }

  public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
    RemoteViews smartCleanWidgetRemoteViews = new RemoteViews(context.getPackageName(), R.layout.gi);

    // 创建点击动作，携带参数
    bindClickIntents(smartCleanWidgetRemoteViews, context);

    Calendar calendar = Calendar.getInstance();
    // The English-locale formatter gives a fixed-language string. The other formatter uses the
    // device's default locale.
    SimpleDateFormat defaultFormat = new SimpleDateFormat(StringCrypto.decrypt(""), Locale.ENGLISH);
    SimpleDateFormat localFormat = new SimpleDateFormat(StringCrypto.decrypt(""));
    localFormat.format(calendar.getTime());
    smartCleanWidgetRemoteViews.setTextViewText(R.id.yj, localFormat.format(calendar.getTime()));
    smartCleanWidgetRemoteViews.setTextViewText(R.id.y4, defaultFormat.format(calendar.getTime()));

    // Inflated with no parent and never attached. It exists only as the source of a bitmap for the
    // memory tile.
    View floatingBallView = LayoutInflater.from(context).inflate(R.layout.gz, null, false);

    int percent = FileSizeFormatter.toPercent(RunningAppManager.sharedInstance.refreshMemoryInfo());

    SmartCleanWidgetView memoryIconView = floatingBallView.findViewById(R.id.ny);

    memoryIconView.setPercentage(percent, SmartCleanWidgetView.WidgetType.BOOST);

    smartCleanWidgetRemoteViews.setTextViewText(R.id.xx, percent + StringCrypto.decrypt(""));

    Bitmap bitmap = StorageUtils.captureView(floatingBallView);
    // If capture yields null, the ImageView keeps whatever the RemoteViews layout defines.
    if (bitmap != null) {
      smartCleanWidgetRemoteViews.setImageViewBitmap(R.id.ju, bitmap);
    }

    // Each tile inflates its own copy of the layout, so each bitmap is captured from a view
    // holding only that tile's state.
    View cooldownFloatingBallView = LayoutInflater.from(context)
        .inflate(R.layout.gz, null, false);

    SmartCleanWidgetView temperatureIconView = cooldownFloatingBallView.findViewById(R.id.ny);
    // The icon gets the temperature truncated to an int (36.8 becomes 36). The text below formats
    // the float value itself.
    temperatureIconView
        .setPercentage((int) CoolerManager.getInstance().getTemperature(), SmartCleanWidgetView.WidgetType.COOLER);

    String format = StringCrypto.decrypt("");
    float temp = CoolerManager.getInstance().getTemperature();
    String temperatureString = String.format(format, temp) + StringCrypto.decrypt("");
    smartCleanWidgetRemoteViews.setTextViewText(R.id.y3, temperatureString);
    Bitmap cooldownBitmap = StorageUtils.captureView(cooldownFloatingBallView);
    if (cooldownBitmap != null) {
      smartCleanWidgetRemoteViews.setImageViewBitmap(R.id.jt, cooldownBitmap);
    }

    View saveBatteryFloatingBallView = LayoutInflater.from(context)
        .inflate(R.layout.gz, null, false);

    int batteryLevel = SmartCleanerApp.getBatteryLevel();
    SmartCleanWidgetView batteryIconView = saveBatteryFloatingBallView.findViewById(R.id.ny);
    batteryIconView.setPercentage(batteryLevel, SmartCleanWidgetView.WidgetType.BATTERY);

    smartCleanWidgetRemoteViews.setTextViewText(R.id.xv, batteryLevel + StringCrypto.decrypt(""));

    Bitmap saveBatteryBitmap = StorageUtils.captureView(saveBatteryFloatingBallView);
    if (saveBatteryBitmap != null) {
      smartCleanWidgetRemoteViews.setImageViewBitmap(R.id.jo, saveBatteryBitmap);
    }

    // Pushes the full RemoteViews for this id, replacing everything previously shown there.
    appWidgetManager.updateAppWidget(appWidgetId, smartCleanWidgetRemoteViews);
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
    for (int appWidgetId : appWidgetIds) {
      updateWidget(context, appWidgetManager, appWidgetId);
    }
  }

}
