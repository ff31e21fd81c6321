package com.smart.cleaner.app.ui.newscene;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.analytics.Analytics;
import app.settings.RemoteConfig;

import app.settings.AppSettings;

import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.newscene.activity.NotificationCleanActivity;
import com.smart.cleaner.app.ui.splash.SmartSplashActivity;
import com.smart.cleaner.data.memorymodel.RunningAppManager;
import com.smart.cleaner.utils.AppStartupHelper;
import com.smart.cleaner.utils.DeviceUtils;
import com.smart.cleaner.utils.FileSizeFormatter;
import com.tool.fast.smart.cleaner.R;

import java.util.Random;

public class NotificationHelper {


    public static final String notificationIdExtra = StringCrypto.decrypt("");
    public static final String fromNotificationExtra = StringCrypto.decrypt("");

    public static final String openSplashExtra = StringCrypto.decrypt("");

    private Intent[] createIntents(Context context, String triggerSource) {
        Intent splashIntent = new Intent(context, SmartSplashActivity.class);
        splashIntent.putExtra(StringCrypto.decrypt(""), triggerSource);

        Intent notifIntent = new Intent(context, NotificationCleanActivity.class);
        notifIntent.putExtra(StringCrypto.decrypt(""), triggerSource);
        notifIntent.putExtra(notificationIdExtra, getNotificationId(triggerSource));

        return new Intent[]{splashIntent, notifIntent};
    }


    private RemoteViews buildCollapsedView(Context context, String triggerSource) {
        RemoteViews rv;
        PendingIntent pendingIntent;
        if (DeviceUtils.isSpecialDevice(context)) {
            rv = new RemoteViews(context.getPackageName(), R.layout.fj);
            Intent splashIntent = createSplashIntent(context, triggerSource);
            pendingIntent = PendingIntent.getActivity(context, 0, splashIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            rv = new RemoteViews(context.getPackageName(), R.layout.f7);
            rv.setTextViewText(R.id.vx, getHeadline(context, triggerSource));
            Intent notifIntent = new Intent(context, NotificationCleanActivity.class);
            notifIntent.putExtra(notificationIdExtra, getNotificationId(triggerSource));
            notifIntent.putExtra(fromNotificationExtra, true);
            notifIntent.putExtra(StringCrypto.decrypt(""), triggerSource);
            PendingIntent notifPendingIntent = PendingIntent.getActivity(context, 1, notifIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            rv.setOnClickPendingIntent(R.id.f_, notifPendingIntent);
            Intent[] intents = createIntents(context, triggerSource);
            pendingIntent = PendingIntent.getActivities(context, 0, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        rv.setOnClickPendingIntent(R.id.oz, null);
        rv.setOnClickPendingIntent(R.id.i0, pendingIntent);
        rv.setTextViewText(R.id.content, Html.fromHtml(getContentText(context, triggerSource)));
        rv.setImageViewBitmap(R.id.iv, getIconBitmap(context, triggerSource));
        rv.setTextViewText(R.id.i0, getTitle(context, triggerSource));
        return rv;
    }

    private RemoteViews buildExpandedView(Context context, String triggerSource) {
        RemoteViews rv;
        PendingIntent pendingIntent;
        if (DeviceUtils.isSpecialDevice(context)) {
            rv = new RemoteViews(context.getPackageName(), R.layout.fk);
            Intent splashIntent = createSplashIntent(context, triggerSource);
            pendingIntent = PendingIntent.getActivity(context, 0, splashIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            rv = new RemoteViews(context.getPackageName(), R.layout.f3);
            Intent cleanIntent = new Intent(context, NotificationCleanActivity.class);
            cleanIntent.putExtra(notificationIdExtra, getNotificationId(triggerSource));
            cleanIntent.putExtra(fromNotificationExtra, true);
            cleanIntent.putExtra(StringCrypto.decrypt(""), triggerSource);
            PendingIntent cleanPI = PendingIntent.getActivity(context, 1, cleanIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            rv.setOnClickPendingIntent(R.id.h9, cleanPI);
            Intent[] intents = createIntents(context, triggerSource);
            pendingIntent = PendingIntent.getActivities(context, 0, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        rv.setOnClickPendingIntent(R.id.p0, null);
        rv.setOnClickPendingIntent(R.id.f4, pendingIntent);
        rv.setTextViewText(R.id.f2, Html.fromHtml(context.getString(R.string.cf, FileSizeFormatter.format(RunningAppManager.sharedInstance.estimateFreeMemoryTarget()))));
        return rv;
    }

    private RemoteViews buildSimpleView(Context context, String triggerSource) {
        RemoteViews rv;
        PendingIntent pendingIntent;
        if (DeviceUtils.isSpecialDevice(context)) {
            rv = new RemoteViews(context.getPackageName(), R.layout.fi);
            Intent splashIntent = createSplashIntent(context, triggerSource);
            pendingIntent = PendingIntent.getActivity(context, 0, splashIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            rv = new RemoteViews(context.getPackageName(), R.layout.f4);
            Intent cleanIntent = new Intent(context, NotificationCleanActivity.class);
            cleanIntent.putExtra(fromNotificationExtra, true);
            cleanIntent.putExtra(notificationIdExtra, getNotificationId(triggerSource));
            cleanIntent.putExtra(StringCrypto.decrypt(""), triggerSource);
            PendingIntent cleanPI = PendingIntent.getActivity(context, 1, cleanIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            rv.setOnClickPendingIntent(R.id.em, cleanPI);
            Intent[] intents = createIntents(context, triggerSource);
            pendingIntent = PendingIntent.getActivities(context, 0, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        rv.setOnClickPendingIntent(R.id.oy, null);
        rv.setOnClickPendingIntent(R.id.el, pendingIntent);
        return rv;
    }

    private String getContentText(Context context, String triggerSource) {
        if (context == null) {
            return "";
        }
        // match the trigger source by hash code, then by value
        int index = -1;
        int hashCode = triggerSource.hashCode();
        if (hashCode != -1354756682) {
            if (hashCode != 93922211) {
                if (hashCode == 94746185 && triggerSource.equals(StringCrypto.decrypt(""))) {
                    index = 2;
                }
            } else if (triggerSource.equals(StringCrypto.decrypt(""))) {
                index = 0;
            }
        } else if (triggerSource.equals(StringCrypto.decrypt(""))) {
            index = 1;
        }
        switch (index) {
            case 0:
                return context.getString(R.string.s1);
            case 1:
                return context.getString(R.string.la);
            case 2:
                long scanSize = ACManager.INSTANCE.getScanSize();
                return context.getString(R.string.it, FileSizeFormatter.format(scanSize));
            default:
                return context.getString(R.string.s8);
        }
    }

    private Bitmap getIconBitmap(Context context, String triggerSource) {
        // match the trigger source by hash code, then by value
        int index = -1;
        int hashCode = triggerSource.hashCode();
        if (hashCode != -1354756682) {
            if (hashCode != 93922211) {
                if (hashCode == 94746185 && triggerSource.equals(StringCrypto.decrypt(""))) {
                    index = 2;
                }
            } else if (triggerSource.equals(StringCrypto.decrypt(""))) {
                index = 0;
            }
        } else if (triggerSource.equals(StringCrypto.decrypt(""))) {
            index = 1;
        }
        int iconId;
        switch (index) {
            case 0:
                iconId = R.drawable.m2;
                break;
            case 1:
                iconId = R.drawable.m4;
                break;
            case 2:
                iconId = R.drawable.m3;
                break;
            default:
                iconId = R.drawable.m6;
        }
        Drawable d = context.getResources().getDrawable(iconId);
        return ((BitmapDrawable) d).getBitmap();
    }

    private static class SingletonHolder {
        private static NotificationHelper instance = new NotificationHelper();
    }

    public static NotificationHelper getInstance() {
        return SingletonHolder.instance;
    }

    private Intent createSplashIntent(Context context, String triggerSource) {
        Intent intent = new Intent(context, SmartSplashActivity.class);
        intent.putExtra(StringCrypto.decrypt(""), triggerSource);
        intent.putExtra(notificationIdExtra, getNotificationId(triggerSource));
        intent.putExtra(openSplashExtra, true);
        return intent;
    }

    private int getNotificationId(String triggerSource) {
        // match the trigger source by hash code, then by value
        int index = -1;
        int hashCode = triggerSource.hashCode();
        if (hashCode != -1361632588) {
            if (hashCode == -625596190 && triggerSource.equals(StringCrypto.decrypt(""))) {
                index = 1;
            }
        } else if (triggerSource.equals(StringCrypto.decrypt(""))) {
            index = 0;
        }
        int notificationId;
        switch (index) {
            case 0:
                notificationId = 100;
                break;
            case 1:
                notificationId = 101;
                break;
            default:
                notificationId = 102;
        }
        return notificationId;
    }

    private RemoteViews buildRemoteViews(Context context, String triggerSource) {
        // match the trigger source by hash code, then by value
        int index = -1;
        int hashCode = triggerSource.hashCode();
        if (hashCode != -1361632588) {
            if (hashCode == -625596190 && triggerSource.equals(StringCrypto.decrypt(""))) {
                index = 1;
            }
        } else if (triggerSource.equals(StringCrypto.decrypt(""))) {
            index = 0;
        }
        switch (index) {
            case 0:
                return buildSimpleView(context, triggerSource);
            case 1:
                return buildExpandedView(context, triggerSource);
            default:
                return buildCollapsedView(context, triggerSource);
        }
    }

    private String getHeadline(Context context, String triggerSource) {
        if (context == null) {
            return "";
        }

        // match the trigger source by hash code, then by value
        int index = -1;
        int hashCode = triggerSource.hashCode();
        if (hashCode != -1354756682) {
            if (hashCode != 93922211) {
                if (hashCode == 94746185 && triggerSource.equals(StringCrypto.decrypt(""))) {
                    index = 2;
                }
            } else if (triggerSource.equals(StringCrypto.decrypt(""))) {
                index = 0;
            }
        } else if (triggerSource.equals(StringCrypto.decrypt(""))) {
            index = 1;
        }
        switch (index) {
            case 0:
                return context.getString(R.string.cv);
            case 1:
                return context.getString(R.string.az);
            case 2:
                return context.getString(R.string.rw);
            default:
                return context.getString(R.string.ax);
        }
    }

    private String getTitle(Context context, String triggerSource) {
        if (context == null) return "";
        // match the trigger source by hash code, then by value
        int index = -1;
        int hashCode = triggerSource.hashCode();
        if (hashCode != -1354756682) {
            if (hashCode != 93922211) {
                if (hashCode == 94746185 && triggerSource.equals(StringCrypto.decrypt(""))) {
                    index = 2;
                }
            } else if (triggerSource.equals(StringCrypto.decrypt(""))) {
                index = 0;
            }
        } else if (triggerSource.equals(StringCrypto.decrypt(""))) {
            index = 1;
        }
        switch (index) {
            case 0:
                return context.getString(R.string.lb);
            case 1:
                return context.getString(R.string.lc);
            case 2:
                return context.getString(R.string.oe);
            default:
                return context.getString(R.string.k5);
        }
    }

    private void launchIntent(Context context, Intent intent, int reqCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        PendingIntent pi = PendingIntent.getActivity(context, reqCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        try {
            pi.send();
        } catch (Exception e) {
            if (intent != null) {
                try {
                    context.startActivity(intent);
                } catch (Exception ignored) {
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppStartupHelper.launchFromBackground(context, pi, intent);
        }
    }

    private void showNotification(Context context, String triggerSource, Intent intent) {
        recordNotificationEvent(triggerSource);

        intent.putExtra(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
        NotificationManager nm = (NotificationManager) context.getSystemService(StringCrypto.decrypt(""));
        if (nm != null) {
            nm.cancelAll();
        }

        PendingIntent mainIntent = PendingIntent.getActivities(context, 100, new Intent[]{intent}, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(StringCrypto.decrypt(""), StringCrypto.decrypt(""), NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(StringCrypto.decrypt(""));
            channel.setSound(null, null);
            if (nm != null) nm.createNotificationChannel(channel);
        }

        Notification notification = new NotificationCompat.Builder(context, StringCrypto.decrypt(""))
                .setSmallIcon(R.mipmap.a7)
                .setPriority(Notification.PRIORITY_HIGH)
                .setCustomContentView(buildRemoteViews(context, triggerSource))
                .setFullScreenIntent(mainIntent, true)
                .build();
        if (nm != null) {
            nm.notify(getNotificationId(triggerSource), notification);
        }

        Analytics.sendRawEvent(context, StringCrypto.decrypt(""), triggerSource);
        Analytics.sendEvent(context, StringCrypto.decrypt("") + triggerSource + StringCrypto.decrypt(""));
    }

    private void recordNotificationEvent(String triggerSource) {
        if (!TextUtils.equals(StringCrypto.decrypt(""), triggerSource)
                && !TextUtils.equals(StringCrypto.decrypt(""), triggerSource)
                && !TextUtils.equals(StringCrypto.decrypt(""), triggerSource)) {
            AppSettings.getInstance().onNotificationShown();
        }
    }

    public String getFlagValue(boolean value) {
        return value ? StringCrypto.decrypt("") : "";
    }


    public void show(Context context, String triggerSource, Intent intent) {
        if (RemoteConfig.isRemindNotificationEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            showNotification(context, triggerSource, intent);
        } else {
            launchIntent(context, intent, new Random().nextInt(1000) + 3000);
        }
    }

    public void postNotificationEvent(Context context, String triggerSource, boolean openSplash) {
        if (openSplash) {
            Analytics.sendRawEvent(context, StringCrypto.decrypt(""), triggerSource);
            Analytics.sendEvent(context, StringCrypto.decrypt("") + triggerSource + StringCrypto.decrypt(""));
        } else {
            Analytics.sendRawEvent(context, StringCrypto.decrypt(""), triggerSource);
            Analytics.sendEvent(context, StringCrypto.decrypt("") + triggerSource + StringCrypto.decrypt(""));
        }
    }

    public void updateClickCount(String triggerSource) {
        if (!TextUtils.equals(StringCrypto.decrypt(""), triggerSource)
                && !TextUtils.equals(StringCrypto.decrypt(""), triggerSource)
                && !TextUtils.equals(StringCrypto.decrypt(""), triggerSource)) {
            int clickCount = AppSettings.getInstance().getClickCount();
            AppSettings.getInstance().setNotificationPending(false);
            AppSettings.getInstance().onNotificationClicked();
            AppSettings.getInstance().setClickCount(clickCount + 1);
        }
    }

}
