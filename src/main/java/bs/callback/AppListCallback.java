/*
 * Callbacks about an app list's loading. AppDataLoader calls only onLoadStarted, onEntriesLoaded,
 * onPackageSizeChanged and onLoadFinished, all on the main thread.
 */
package bs.callback;

import bs.appdata.AppEntry;

import java.util.ArrayList;

/** What an app data source reports while it loads. */
public interface AppListCallback {
    void onListRebuilt(ArrayList<AppEntry> list);

    void onLoadStarted();

    void onLoadFinished();

    void onEntriesLoaded();

    void onPackageLabelChanged(String pkgName);

    void onPackageIconChanged(String pkgName);

    void onPackageSizeChanged(String pkgName);

    void onListInvalidated();

    void onFilterChanged(boolean appWidgetOnly);
}
