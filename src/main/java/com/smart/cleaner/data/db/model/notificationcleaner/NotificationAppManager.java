/*
 * Keeps a LitePal table of NotificationAppInfo rows for installed apps, each with a whitelist flag
 * seeded from the notification_white_list string-array resource. saveInstalledApps turns
 * ResolveInfo results into rows, drops this app's own package and two further decrypted package
 * names, removes duplicates by package, then saves them. getAllAppInfos reads the rows back with
 * whitelisted apps first, and isWhiteByPackage and updateWhiteFlag query and change the flag by
 * package name. Only deleteAppInfos and saveInstalledApps are synchronized on the manager.
 */
package com.smart.cleaner.data.db.model.notificationcleaner;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.smart.cleaner.StringCrypto;
import com.tool.fast.smart.cleaner.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class NotificationAppManager {
    private Context context;
    /**
     * Filled once in the constructor from the resource array, and consulted only when
     * saveInstalledApps builds new rows.
     */
    List<String> whiteList = new ArrayList<>();
    private PackageManager packageManager;

    public NotificationAppManager(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
        String[] initialData = context.getResources().getStringArray(R.array.notification_white_list);
        Collections.addAll(whiteList, initialData);
    }

    /**
     * Keeps the first entry seen for each package name. The result follows HashMap iteration
     * order, not input order, so callers that need an order must sort it, as getAllAppInfos does.
     */
    private List<NotificationAppInfo> removeDuplicatePackages(List<NotificationAppInfo> list) {
        HashMap<String, NotificationAppInfo> map = new HashMap<>();
        for (NotificationAppInfo info : list) {
            if (!map.containsKey(info.getPackageName())) {
                map.put(info.getPackageName(), info);
            }
        }
        List<NotificationAppInfo> temp = new ArrayList<>();
        for (Map.Entry<String, NotificationAppInfo> entry : map.entrySet()) {
            temp.add(entry.getValue());
        }
        return temp;
    }

    private boolean isInWhiteList(String packageName) {
        return whiteList.contains(packageName);
    }

    public synchronized void deleteAppInfos(List<NotificationAppInfo> appInfos) {
        for (NotificationAppInfo info : appInfos) {
            // Issues one delete per entry, using the decrypted where clause with the package name
            // as its argument, so an empty list deletes nothing.
            DataSupport.deleteAll(
                    NotificationAppInfo.class,StringCrypto.decrypt("")
                    , info.getPackageName());
        }
    }

    public List<NotificationAppInfo> getAllAppInfos() {
        List<NotificationAppInfo> infos = DataSupport.findAll(NotificationAppInfo.class);
        if (infos != null && whiteFirstComparator != null) {
            Collections.sort(infos, whiteFirstComparator);
        }
        return infos;
    }

    /**
     * Puts white entries before non-white ones, and two non-white entries compare by app name in
     * case-sensitive order ("Zoo" before "apple"). Two white entries, a null entry or a null name
     * compare as equal, and Collections.sort is stable, so these keep their stored order.
     */
    private Comparator<NotificationAppInfo> whiteFirstComparator = (o1, o2) -> {
        if (o1 == null || o2 == null) {
            return 0;
        }
        if (o1.isWhite() && !o2.isWhite()) {
            return -1;
        } else if (!o1.isWhite() && o2.isWhite()) {
            return 1;
        } else if ((!o1.isWhite() && !o2.isWhite())) {
            // app name compare
            if (o1.getAppName() != null && o2.getAppName() != null) {
                return o1.getAppName().compareTo(o2.getAppName());
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    };

    /**
     * getApplicationInfo throws NameNotFoundException if a package has gone since the query. That
     * ends the call before saveAll runs, so nothing from this batch is stored.
     */
    public synchronized void saveInstalledApps(List<ResolveInfo> resolveInfos) throws PackageManager.NameNotFoundException {
        List<NotificationAppInfo> appInfos = new ArrayList<>();

        for (ResolveInfo resolveInfo : resolveInfos) {
            boolean isInWhiteList = isInWhiteList(resolveInfo.activityInfo.packageName);
            NotificationAppInfo appInfo = new NotificationAppInfo(resolveInfo.activityInfo.packageName, isInWhiteList);
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appInfo.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
            String appName = packageManager.getApplicationLabel(applicationInfo).toString();
            if (!appInfo.getPackageName().equals(context.getPackageName())
                    && !appInfo.getPackageName().equals(StringCrypto.decrypt(""))
                    && !appInfo.getPackageName().equals(StringCrypto.decrypt(""))) {
                if (isInWhiteList) {
                    appInfo.setIsWhite(true);
                } else {
                    appInfo.setIsWhite(false);
                }
                appInfo.setAppName(appName);
                appInfos.add(appInfo);
            }
        }
        // Several activities in one package each give their own ResolveInfo, so rows are
        // deduplicated by package before saving.
        DataSupport.saveAll(removeDuplicatePackages(appInfos));
    }

    public boolean isWhiteByPackage(String packageName) {
        // Returns true if any stored row for the package is white, and false when no row matches.
        List<NotificationAppInfo> appInfos = DataSupport.where(StringCrypto.decrypt(""), packageName).find(NotificationAppInfo.class);
        for (NotificationAppInfo appInfo : appInfos) {
            if (appInfo.isWhite()) {
                return true;
            }
        }
        return false;
    }

    public void updateWhiteFlag(String packageName, boolean isWhite) {
        ContentValues values = new ContentValues();
        values.put(StringCrypto.decrypt(""), isWhite);
        // Changes every row that matches the package, and inserts nothing when the package has no
        // row.
        DataSupport.updateAll(NotificationAppInfo.class, values, StringCrypto.decrypt(""), packageName);
    }
}
