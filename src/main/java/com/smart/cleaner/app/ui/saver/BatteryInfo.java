/*
 * Scans PackageManager's installed applications and builds a new list of BatteryItem, with package
 * name and label, on each loadItems call. SaverManager keeps the latest list.
 */
package com.smart.cleaner.app.ui.saver;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/** Lists the installed apps, other than system apps and this one, that are not in the stopped state. */
public class BatteryInfo {
    private final Context context;

    public BatteryInfo(Context context) {
        // The application context is kept, so the instance holds no activity.
        this.context = context.getApplicationContext();
    }

    public List<BatteryItem> loadItems() {
        PackageManager pm = context.getPackageManager();
        List<BatteryItem> items = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // Both flags are masked together, so an app that has either the system flag or the
            // stopped flag set is skipped.
            if ((info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_STOPPED)) == 0
                    && !info.packageName.equals(context.getPackageName())) {
                items.add(new BatteryItem(info.packageName, info.loadLabel(pm)));
            }
        }
        return items;
    }
}
