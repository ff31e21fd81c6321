package app.notification;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import core.log.Logger;
import app.settings.AppSettings;

import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.data.db.model.notificationcleaner.NotificationAppInfo;
import com.smart.cleaner.data.db.model.notificationcleaner.NotificationAppManager;
import com.smart.cleaner.data.db.model.notificationcleaner.NotificationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Singleton manager to handle notification list state and changes.
 */
public class NotificationListManager {

  public static final String TAG = "";

  private static Context appContext;
  private Context context = appContext;

  private List<NotificationInfo> notifications;
  private ArrayList<NotificationAddListener> addListeners;
  private ArrayList<NotificationRefreshListener> refreshListeners;
  private ArrayList<NotificationRemoveListener> removeListeners;
  private PackageManager packageManager;
  private Comparator<NotificationInfo> comparator;

  private NotificationListManager() {
    initFields();
  }

  private static class InstanceHolder {
    public static NotificationListManager instance = new NotificationListManager();
  }

  /**
   * Get singleton instance.
   */
  public static NotificationListManager getInstance(Context ctx) {
    appContext = ctx.getApplicationContext();
    return InstanceHolder.instance;
  }

  /**
   * Initialize data structures and comparator for sorting notifications.
   */
  private void initFields() {
    notifications = new LinkedList<>();
    addListeners = new ArrayList<>();
    refreshListeners = new ArrayList<>();
    removeListeners = new ArrayList<>();

    comparator = (lhs, rhs) -> {
      if (lhs.getPostTime() > rhs.getPostTime()) return -1;
      if (lhs.getPostTime() < rhs.getPostTime()) return 1;
      return 0;
    };
  }

  /**
   * Merge existing notifications with newly loaded notifications,
   * preserving pending intents for updates.
   */
  private void mergeNotifications(List<NotificationInfo> newList) {
    for (NotificationInfo old : notifications) {
      for (NotificationInfo latest : newList) {
        if (old.getId() == latest.getId() && old.getTargetPackage().equals(latest.getTargetPackage())) {
          latest.pendingIntent = old.pendingIntent;
          break;
        }
      }
    }
    notifications.clear();
    notifications.addAll(newList);
  }

  private void notifyAdded(NotificationInfo notification) {
    synchronized (addListeners) {
      for (NotificationAddListener listener : addListeners) {
        if (listener != null) {
          listener.onNotificationAdded(notification);
        }
      }
    }
  }

  private void notifyRefreshed() {
    synchronized (refreshListeners) {
      for (NotificationRefreshListener listener : refreshListeners) {
        listener.onRefresh();
      }
    }
  }

  private void notifyRemoved(NotificationInfo notification) {
    synchronized (removeListeners) {
      for (NotificationRemoveListener listener : removeListeners) {
        if (listener != null) {
          listener.onNotificationRemoved(notification);
        }
      }
    }
  }

  public void addRefreshListener(NotificationRefreshListener listener) {
    synchronized (refreshListeners) {
      refreshListeners.add(listener);
    }
  }

  public void addNotification(NotificationInfo notification) {
    Logger.debug(TAG, StringCrypto.decrypt(""));
    synchronized (notifications) {
      notifications.add(notification);
    }
    notification.saveOrUpdate();
    notifyAdded(notification);
  }

  public void addAddListener(NotificationAddListener listener) {
    synchronized (addListeners) {
      addListeners.add(listener);
    }
  }

  public void addRemoveListener(NotificationRemoveListener listener) {
    synchronized (removeListeners) {
      removeListeners.add(listener);
    }
  }

  public List<NotificationInfo> getNotifications() {
    return notifications;
  }

  /**
   * Sync installed apps with notification app info database,
   * update if app list changed.
   */
  public void syncInstalledApps() {
    try {
      packageManager = context.getPackageManager();
      NotificationAppManager manager = new NotificationAppManager(context);
      boolean isInitialized = AppSettings.getInstance().isAppListInitialized();

      if (packageManager != null) {
        List<ResolveInfo> appResolves = null;
        Intent mainIntent = new Intent(StringCrypto.decrypt(""), null);
        mainIntent.addCategory(StringCrypto.decrypt(""));
        try {
          appResolves = packageManager.queryIntentActivities(mainIntent, 0);
        } catch (Exception e) {
          Logger.debug(TAG, StringCrypto.decrypt("") + e.toString());
          return;
        }

        if (isInitialized) {
          List<ResolveInfo> resolveList = new ArrayList<>();
          List<NotificationAppInfo> dbInfos = manager.getAllAppInfos();
          if (appResolves != null && appResolves.size() > 0) {
            for (ResolveInfo info : appResolves) {
              resolveList.add(info);
            }
          }
          if (dbInfos != null) {
            List<ResolveInfo> toSave = new ArrayList<>();
            HashMap<String, NotificationAppInfo> dbMap = new HashMap<>();
            if (dbInfos.size() > 0) {
              for (NotificationAppInfo info : dbInfos) {
                dbMap.put(info.getPackageName(), info);
              }
            }
            if (resolveList.size() > 0) {
              for (ResolveInfo info : resolveList) {
                if (!dbMap.containsKey(info.activityInfo.packageName)) {
                  toSave.add(info);
                }
              }
            }
            try {
              if (toSave.size() > 0) {
                manager.saveInstalledApps(toSave);
              }
            } catch (PackageManager.NameNotFoundException e) {
              Logger.debug(TAG, StringCrypto.decrypt("") + e.toString());
            }
          }
          if (dbInfos != null) {
            List<NotificationAppInfo> toDelete = new ArrayList<>();
            HashMap<String, ResolveInfo> resolveMap = new HashMap<>();
            for (ResolveInfo info : resolveList) {
              resolveMap.put(info.activityInfo.packageName, info);
            }
            if (dbInfos != null && dbInfos.size() > 0) {
              for (NotificationAppInfo info : dbInfos) {
                if (!resolveMap.containsKey(info.getPackageName())) {
                  toDelete.add(info);
                }
              }
            }
            if (toDelete.size() != 0) {
              manager.deleteAppInfos(toDelete);
            }
          }
        } else {
          AppSettings.getInstance().setAppListInitialized(true);
          if (appResolves != null && appResolves.size() > 0) {
            try {
              manager.saveInstalledApps(appResolves);
            } catch (PackageManager.NameNotFoundException e) {
              Logger.debug(TAG, StringCrypto.decrypt("") + e.toString());
            }
          }
        }
      }
    } catch (Exception e) {
      Logger.error(TAG, e.getMessage());
    }
  }

  /**
   * Load notifications from database and update in-memory list,
   * notify listeners.
   */
  public void loadNotifications() {
    List<NotificationInfo> loadedList = DataSupport.findAll(NotificationInfo.class);
    synchronized (notifications) {
      if (notifications.isEmpty()) {
        notifications.addAll(loadedList);
      } else {
        mergeNotifications(loadedList);
      }
      Collections.sort(notifications, comparator);
    }
    notifyRefreshed();
  }

  public void removeRefreshListener(NotificationRefreshListener listener) {
    synchronized (refreshListeners) {
      if (refreshListeners.contains(listener)) {
        refreshListeners.remove(listener);
      }
    }
  }

  public void removeNotification(NotificationInfo notification) {
    synchronized (notifications) {
      NotificationInfo toRemove = null;
      for (NotificationInfo info : notifications) {
        if (info.getId() == notification.getId()) {
          toRemove = info;
          break;
        }
      }
      if (toRemove != null) {
        toRemove.delete();
        notifications.remove(toRemove);
        notifyRemoved(toRemove);
      }
    }
  }

  public void removeAddListener(NotificationAddListener listener) {
    synchronized (addListeners) {
      if (addListeners.contains(listener)) {
        addListeners.remove(listener);
      }
    }
  }

  public void removeRemoveListener(NotificationRemoveListener listener) {
    synchronized (removeListeners) {
      if (removeListeners.contains(listener)) {
        removeListeners.remove(listener);
      }
    }
  }

  public void updateNotification(NotificationInfo notification) {
    Logger.debug(TAG, StringCrypto.decrypt(""));
    synchronized (notifications) {
      NotificationInfo oldInfo = null;
      for (NotificationInfo info : notifications) {
        if (info.getId() == notification.getId()) {
          oldInfo = info;
          break;
        }
      }
      if (oldInfo != null) {
        notifications.remove(oldInfo);
        notifications.add(notification);
      }
      Collections.sort(notifications, comparator);
    }
    notification.update(notification.getId());
    notifyAdded(notification);
  }

  /**
   * Listener interface to be notified when notification list is refreshed.
   */
  public interface NotificationRefreshListener {
    void onRefresh();
  }

  /**
   * Listener interface to be notified when a notification is added or updated.
   */
  public interface NotificationAddListener {
    void onNotificationAdded(NotificationInfo info);
  }

  public interface NotificationRemoveListener {
    void onNotificationRemoved(NotificationInfo info);
  }
}
