/*
 * Backs a RecyclerView of installed-app entries for AppManagerActivity. A data source created from
 * the loader supplies the list, and the loader's callbacks push rebuilt lists and per-package item
 * updates into the adapter. refreshList rebuilds the list through dataSource.rebuild with a
 * comparator picked by sortMode. In sort mode 3, loadUsageStats also fills each entry's
 * launchCount from UsageStatsManager and then re-sorts by usage. Each row's checkbox mirrors
 * AppSelectionManager, keyed by package name. startLoading resumes the source, unregisterLoader
 * pauses it, and release hands it back to the loader and removes this adapter from
 * AppSelectionManager's listeners.
 */
package com.smart.cleaner.app.ui.appmanager;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bs.appdata.AppComparators;
import bs.callback.AppFilter;
import bs.callback.AppListCallback;
import bs.callback.AppManagerCallback;
import bs.callback.OnItemClickListener;
import bs.callback.OnRefreshListener;
import bs.callback.OnSelectedAppChangedListener;
import core.log.Logger;

import com.bytedance.applog.tracker.Tracker;
import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.appmanager.holder.AppInfoViewHolder;
import com.smart.cleaner.utils.ActivityUtils;
import com.tool.fast.smart.cleaner.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class AppManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AppManagerCallback, AppListCallback {
    private static final String TAG = StringCrypto.decrypt("");

    private final bs.appdata.AppDataLoader loader;
    private final bs.appdata.AppDataSource dataSource;
    private final AppManagerActivity activity;
    /**
     * True between startLoading and unregisterLoader, so the source is never resumed or paused
     * twice in a row.
     */
    private boolean registered;
    private ArrayList<bs.appdata.AppEntry> appList;
    /**
     * 0 sorts by size, 1 by name (the default), 2 by time and 3 by usage; refreshList sorts any
     * other value by time.
     */
    private int sortMode = 1;
    private OnSelectedAppChangedListener selectedAppListener;
    private OnItemClickListener selectionListener;
    /**
     * Set once onEntriesLoaded fires; until then refreshList leaves an empty list untouched.
     */
    private boolean entriesLoaded;
    private OnRefreshListener refreshListener;

    public AppManagerAdapter(bs.appdata.AppDataLoader loader, AppManagerActivity activity, int sortMode, OnSelectedAppChangedListener listener) {
        this.loader = loader;
        // Created with this adapter as its callback so loader events reach the overrides below;
        // the starting list is whatever the source holds at construction.
        this.dataSource = loader.createSource(this);
        this.activity = activity;
        this.appList = dataSource.getEntries();
        this.selectedAppListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, e.g. after a forced refreshList whose rebuild returned
        // null.
        return appList != null ? appList.size() : 0;
    }

    @NonNull
    @Override
    public AppInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dc, parent, false);
        return new AppInfoViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AppInfoViewHolder) {
            AppInfoViewHolder viewholder = (AppInfoViewHolder) holder;
            bs.appdata.AppEntry entry = appList.get(position);
            Logger.debug(TAG, StringCrypto.decrypt("") + entry);
            // Locks the entry while its label, icon and size are read, so code that synchronizes
            // on the same entry cannot change them mid-bind.
            synchronized (entry) {
                viewholder.entry = entry;

                if (entry.label != null) {
                    viewholder.mTitle.setText(entry.label);
                }
                // Asks the loader to load the entry before its icon is read below.
                loader.ensureEntryLoaded(entry);
                if (entry.icon != null) {
                    viewholder.mAppIcon.setImageDrawable(entry.icon);
                }

                // With a size text the size view replaces the spinner; otherwise the spinner
                // shows, except on Android O and later without usage access, where both views are
                // hidden.
                if (entry.sizeText != null) {
                    viewholder.updateSizeText(activity.getString(R.string.qh));
                    viewholder.mProgressBar.setVisibility(View.GONE);
                    viewholder.mSize.setVisibility(View.VISIBLE);
                } else {
                    boolean needsUsageAccess = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && !ActivityUtils.hasUsageAccess(activity);
                    if (needsUsageAccess) {
                        viewholder.mProgressBar.setVisibility(View.GONE);
                        viewholder.mSize.setVisibility(View.GONE);
                    } else {
                        viewholder.mProgressBar.setVisibility(View.VISIBLE);
                        viewholder.mSize.setVisibility(View.GONE);
                    }
                }

                viewholder.mDate.setText(entry.date);

                // Clears the recycled holder's listener first so that syncing the checkbox to the
                // selection state does not select or unselect the previous entry's package.
                viewholder.checkBox.setOnCheckedChangeListener(null);
                if (bs.appdata.AppSelectionManager.getInstance(activity).isSelected(entry.info.packageName)) {
                    if (!viewholder.checkBox.isChecked()) {
                        viewholder.checkBox.setChecked(true);
                    }
                } else {
                    if (viewholder.checkBox.isChecked()) {
                        viewholder.checkBox.setChecked(false);
                    }
                }
                // User toggles write through to AppSelectionManager by package name; the write is
                // skipped when the view has no context or the entry has no info.
                viewholder.checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Tracker.onCheckedChanged(buttonView, isChecked);
                        Context context = buttonView.getContext();
                        if (context != null && entry != null && entry.info != null) {
                            if (isChecked) {
                                bs.appdata.AppSelectionManager.getInstance(context).select(entry.info.packageName);
                            } else {
                                bs.appdata.AppSelectionManager.getInstance(context).unselect(entry.info.packageName);
                            }
                        }
                    }
                });
                // A row tap flips the checkbox, which runs the listener above, but only after
                // setSelectionListener has supplied a listener; without one, taps do nothing.
                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        if (selectionListener != null) {
                            Logger.debug(StringCrypto.decrypt(""), StringCrypto.decrypt("") + entry);
                            viewholder.checkBox.setChecked(!viewholder.checkBox.isChecked());
                        }
                    }
                });
            }
        }
    }

    /**
     * A repeated mode is ignored; a new one forces a rebuild, so the list is replaced even if the
     * source returns null.
     */
    public void setSortMode(int sortMode) {
        Logger.debug(TAG, StringCrypto.decrypt("") + sortMode);
        if (sortMode == this.sortMode) {
            return;
        }
        this.sortMode = sortMode;
        refreshList(true);
    }

    public void refreshList(boolean forceRefresh) {
        Log.d(TAG, StringCrypto.decrypt(""));
        // Before the first onEntriesLoaded, only an empty list is skipped; a non-null list of any
        // size is rebuilt.
        if (!entriesLoaded && appList != null && appList.isEmpty()) {
            Logger.debug(TAG, StringCrypto.decrypt(""));
            return;
        }

        Logger.debug(TAG, StringCrypto.decrypt(""));
        AppFilter filter = AppComparators.DEFAULT_FILTER;
        Comparator<bs.appdata.AppEntry> cmp;
        switch (sortMode) {
            case 1:
                cmp = AppComparators.NAME_COMPARATOR;
                break;
            case 0:
                cmp = AppComparators.SIZE_COMPARATOR;
                break;
            case 2:
                cmp = AppComparators.TIME_COMPARATOR;
                break;
            case 3:
                cmp = AppComparators.USAGE_COMPARATOR;
                break;
            default:
                cmp = AppComparators.TIME_COMPARATOR;
                break;
        }
        ArrayList<bs.appdata.AppEntry> list = dataSource.rebuild(filter, cmp);
        // Without forceRefresh a null result keeps the current list; with it, null is stored and
        // getItemCount reports 0.
        if (list == null && !forceRefresh) {
            return;
        }
        appList = list;
        Log.d(TAG, StringCrypto.decrypt("") + (appList == null));
        notifyDataSetChanged();
    }

    @Override
    public void onListRebuilt(ArrayList<bs.appdata.AppEntry> list) {
        // Stores the source's list as given, including null.
        appList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onLoadFinished() {
        Logger.debug(TAG, StringCrypto.decrypt(""));
        refreshList(false);
        loadUsageStats();
        notifyDataSetChanged();
    }

    @Override
    public void onEntriesLoaded() {
        Logger.debug(TAG, StringCrypto.decrypt(""));
        entriesLoaded = true;
        refreshList(false);
        if (refreshListener != null) {
            refreshListener.onRefreshed();
        }
    }

    @Override
    public void onPackageLabelChanged(String pkgName) {
        onPackageChanged(pkgName);
    }

    @Override
    public void onPackageStateChanged(String pkgName) {
        onPackageChanged(pkgName);
    }

    @Override
    public void onPackageIconChanged(String pkgName) {
        onPackageChanged(pkgName);
    }

    @Override
    public void onPackageSizeChanged(String pkgName) {
        onPackageChanged(pkgName);
    }

    @Override
    public void onListInvalidated() {

    }

    @Override
    public void onFilterChanged(boolean appWidgetOnly) {

    }

    private void loadUsageStats() {
        // Only runs in usage sort mode and on API 21 or later, where UsageStatsManager exists.
        if (sortMode != 3 || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        // The query covers one year back to now in yearly buckets.
        Calendar beginCal = Calendar.getInstance();
        beginCal.add(Calendar.YEAR, -1);

        UsageStatsManager manager = (UsageStatsManager) activity.getSystemService(StringCrypto.decrypt(""));
        List<UsageStats> stats = manager.queryUsageStats(
                UsageStatsManager.INTERVAL_YEARLY, beginCal.getTimeInMillis(),
                System.currentTimeMillis());

        // An empty result launches an activity from a decrypted action. Above API P it carries a
        // URI ending in this app's package name, which is dropped again if nothing resolves it.
        // The method then carries on with the empty list, so no counts change.
        if (stats.size() == 0) {
            Intent intent = new Intent(StringCrypto.decrypt(""));
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P) {
                intent.setData(Uri.parse(StringCrypto.decrypt("")
                        + activity.getPackageName()));
            }
            if (!(ActivityUtils.isIntentResolvable(activity, intent))) {
                intent.setData(null);
            }
            activity.startActivity(intent);
        }
        final PackageManager pm = activity.getPackageManager();
        // Packages that cannot be looked up are skipped like system apps.
        for (UsageStats stat : stats) {
            ApplicationInfo ai = null;
            boolean isSystem = false;
            try {
                ai = pm.getApplicationInfo(stat.getPackageName(), PackageManager.GET_META_DATA);
                // only system apps that were never updated are skipped
                if ((ai.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0 && (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    isSystem = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger.error(TAG, StringCrypto.decrypt("") + e.toString());
                isSystem = true;
            }
            if (isSystem) continue;

            try {
                // Each entry with a matching package name gets its launchCount from an int field
                // of the UsageStats object, read by reflection under a decrypted name. A missing
                // or inaccessible field is logged, and the remaining entries for that stat are
                // skipped.
                for (bs.appdata.AppEntry entry : appList) {
                    if (entry.info.packageName.equals(ai.packageName)) {
                        Field field = stat.getClass().getDeclaredField(StringCrypto.decrypt(""));
                        entry.launchCount = field.getInt(stat);
                    }
                }
            } catch (NoSuchFieldException e) {
                Logger.error(TAG, StringCrypto.decrypt("") + e.toString());
            } catch (IllegalAccessException e) {
                Logger.error(TAG, StringCrypto.decrypt("") + e.toString());
            }
        }
        // Sorts once, after every stat is processed.
        sortAndNotify();
    }

    private void sortAndNotify() {
        // Reorders appList in place by usage whatever sortMode says; its only caller returns early
        // unless sortMode is 3.
        Collections.sort(appList, AppComparators.USAGE_COMPARATOR);
        notifyDataSetChanged();
    }

    public void release() {
        Log.d(TAG, StringCrypto.decrypt(""));
        loader.releaseSource(dataSource);
        bs.appdata.AppSelectionManager.getInstance(activity).removeListener(this);
    }

    public void unregisterLoader() {
        // Pauses only if startLoading resumed the source, so repeated calls do nothing.
        if (registered) {
            registered = false;
            loader.pauseSource(dataSource);
        }
    }

    public void startLoading(int sortMode) {
        long startTime = System.currentTimeMillis();
        Logger.debug(TAG, StringCrypto.decrypt("") + registered);
        // The first call stores the mode and resumes the source without calling refreshList here;
        // later calls go through setSortMode, which rebuilds only when the mode differs.
        if (!registered) {
            registered = true;
            this.sortMode = sortMode;
            loader.resumeSource(dataSource);
        } else {
            setSortMode(sortMode);
        }

        Logger.debug(TAG, StringCrypto.decrypt("") + (System.currentTimeMillis() - startTime));
        // Registers with AppSelectionManager on every call; release removes the registration.
        bs.appdata.AppSelectionManager.getInstance(activity).addListener(this);
    }

    /**
     * Walks the list counting positions. The first entry whose package matches gets a change
     * notification with the package name as payload; e.g. a match at index 4 calls
     * notifyItemChanged(4, pkgName). The selected-app listener is told after a match, or after a
     * full scan without one, but not after a removal.
     */
    private void onPackageChanged(String pkgName) {
        if (appList == null) {
            return;
        }
        int position = 0;
        for (bs.appdata.AppEntry entry : appList) {
            if (pkgName != null && entry != null) {
                ApplicationInfo info = entry.info;
                if (info != null) {
                    if (info.packageName.equals(pkgName)) {
                        notifyItemChanged(position, pkgName);
                        break;
                    }
                    position++;
                    continue;
                }
            }
            // a missing package name or entry ends the scan with a removal
            notifyItemRemoved(position);
            return;
        }

        if (selectedAppListener != null) {
            selectedAppListener.onSelectedAppChanged();
        }
    }

    /**
     * Enables row taps: until this is set, tapping a row does not toggle its checkbox.
     */
    public void setSelectionListener(OnItemClickListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setRefreshListener(OnRefreshListener l) {
        this.refreshListener = l;
    }

}
