/*
 * Runs as a background task that keeps the app-lock entries held by AppLockManager in step with
 * the activities the package manager resolves for an intent built from a decrypted action and
 * category. On its first run, tracked by a preference flag, it also replaces the stored favorites
 * with a fixed package list. When a second preference flag is set, it drops two excluded packages,
 * then adds entries for resolved apps that have none and removes entries whose apps no longer
 * resolve. Otherwise it stores a flag and adds entries for every resolved activity. The stored
 * entries are read once, and only the differences are passed back to the manager.
 */
package app.applock;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import core.log.Logger;
import app.task.BaseTask;

import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.applock.databases.bean.CommLockInfo;
import com.smart.cleaner.app.ui.applock.databases.bean.FaviterInfo;
import com.smart.cleaner.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AppLockScanner extends BaseTask {
  private static final String logTag = "";

  /**
   * Deleting every FaviterInfo row before saving means repeated calls leave exactly this list,
   * with one row per package and no duplicates.
   */
  private void saveDefaultFavorites() {
    List<String> favoritePackages = new ArrayList<String>();
    List<FaviterInfo> faviterInfos = new ArrayList<FaviterInfo>();
    favoritePackages.add(StringCrypto.decrypt(""));
    favoritePackages.add(StringCrypto.decrypt(""));
    favoritePackages.add(StringCrypto.decrypt(""));
    favoritePackages.add(StringCrypto.decrypt(""));
    favoritePackages.add(StringCrypto.decrypt(""));
    favoritePackages.add(StringCrypto.decrypt(""));
    favoritePackages.add(StringCrypto.decrypt(""));
    favoritePackages.add(StringCrypto.decrypt(""));
    favoritePackages.add(StringCrypto.decrypt(""));
    favoritePackages.add(StringCrypto.decrypt(""));
    favoritePackages.add(StringCrypto.decrypt(""));
    favoritePackages.add(StringCrypto.decrypt(""));
    favoritePackages.add(StringCrypto.decrypt(""));
    favoritePackages.add(StringCrypto.decrypt(""));
    favoritePackages.add(StringCrypto.decrypt(""));
    favoritePackages.add(StringCrypto.decrypt(""));
    for (String packageName : favoritePackages) {
      FaviterInfo faviterInfo = new FaviterInfo();
      faviterInfo.setPackageName(packageName);
      faviterInfos.add(faviterInfo);
    }
    DataSupport.deleteAll(FaviterInfo.class);
    DataSupport.saveAll(faviterInfos);
  }

  /**
   * Always returns true. A NameNotFoundException from adding entries is only logged, while any
   * other exception propagates through the throws clause.
   */
  @Override
  protected boolean runTask() throws Exception {
    PackageManager packageManager = context.getApplicationContext().getPackageManager();
    AppLockManager appLockManager = AppLockManager.getInstance();
    boolean initedFlag =
        PreferenceHelper.getInstance()
            .getBoolean(StringCrypto.decrypt(""), false);
    boolean lockEnableFlag =
        PreferenceHelper.getInstance()
            .getBoolean(StringCrypto.decrypt(""), false);
    // The flag is written before the favorites are saved, so if saving fails, later runs do not
    // retry it.
    if (!initedFlag) {
      PreferenceHelper.getInstance()
          .putBoolean(StringCrypto.decrypt(""), true);
      saveDefaultFavorites();
    }
    // If either dependency is null, nothing is synced, but the task still reports success.
    if (packageManager != null && appLockManager != null) {
      Intent intent = new Intent(StringCrypto.decrypt(""), null);
      intent.addCategory(StringCrypto.decrypt(""));
      List<ResolveInfo> launcherInfoList = packageManager.queryIntentActivities(intent, 0);
      if (lockEnableFlag) {
        List<ResolveInfo> lockableApps = new ArrayList<ResolveInfo>();
        List<CommLockInfo> lockInfoList = appLockManager.getAllLockInfos();

        // If the query returns null or an empty list, lockableApps stays empty, and the removal
        // pass below then deletes every stored entry.
        if (launcherInfoList != null && launcherInfoList.size() > 0) {
          for (ResolveInfo info : launcherInfoList) {
            if (!info
                    .activityInfo
                    .packageName
                    .equals(StringCrypto.decrypt(""))
                && !info
                    .activityInfo
                    .packageName
                    .equals(StringCrypto.decrypt(""))) {
              lockableApps.add(info);
            }
          }
        }
        if (lockInfoList != null) {
          // Add entries for launcher apps that have no stored entry yet
          List<ResolveInfo> newLauncherApps = new ArrayList<ResolveInfo>();

          // If two stored entries share a package name, the later one wins, which does no harm
          // because only key presence is checked.
          HashMap<String, CommLockInfo> storedLockInfos = new HashMap<String, CommLockInfo>();
          if (lockInfoList.size() > 0) {
            for (CommLockInfo info : lockInfoList) {
              storedLockInfos.put(info.getPackageName(), info);
            }
          }
          // Each resolved activity whose package has no stored entry is queued, so a package with
          // two such activities is queued twice.
          if (lockableApps.size() > 0) {
            for (ResolveInfo info : lockableApps) {
              if (!storedLockInfos.containsKey(info.activityInfo.packageName)) {
                newLauncherApps.add(info);
              }
            }
          }
          try {
            if (newLauncherApps.size() > 0) {
              appLockManager.addLockInfos(newLauncherApps);
            }
          } catch (PackageManager.NameNotFoundException e) {
            Logger.log(logTag, StringCrypto.decrypt("") + e.toString());
          }
        }
        // This pass works from the list read before the additions, so newly added entries are
        // never candidates. Example: stored {a, b} and lockable {b, c} adds c above and removes a
        // here.
        if (lockInfoList != null) {
          // Remove stored entries whose apps are no longer among the launcher apps
          List<CommLockInfo> unlockList = new ArrayList<CommLockInfo>();
          HashMap<String, ResolveInfo> lockableAppsByPackage = new HashMap<String, ResolveInfo>();
          if (lockableApps.size() > 0) {
            for (ResolveInfo info : lockableApps) {
              lockableAppsByPackage.put(info.activityInfo.packageName, info);
            }
          }
          if (lockInfoList.size() > 0) {
            for (CommLockInfo commLockInfo : lockInfoList) {
              if (!lockableAppsByPackage.containsKey(commLockInfo.getPackageName())) {
                unlockList.add(commLockInfo);
              }
            }
          }
          if (unlockList.size() > 0) {
            appLockManager.removeLockInfos(unlockList);
          }
        }
      } else {
        // This branch does no diffing: it stores a flag and adds an entry for every resolved
        // activity, including the two packages filtered out above.
        PreferenceHelper.getInstance()
            .putBoolean(StringCrypto.decrypt(""), true);
        if (launcherInfoList != null && launcherInfoList.size() > 0) {
          try {
            appLockManager.addLockInfos(launcherInfoList);
          } catch (PackageManager.NameNotFoundException e) {
            Logger.log(logTag, StringCrypto.decrypt("") + e.toString());
          }
        }
      }
    }
    return true;
  }
}
