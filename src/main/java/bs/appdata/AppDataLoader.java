/*
 * Builds the list of installed apps on one worker thread and reports each step to a source's
 * callback on the main thread. resumeSource() starts a load. The worker first posts the labels,
 * install times and dates, then measures each app's size on Android O and later, and last posts
 * the finish. Every post checks the source's active flag, so a paused or released source gets no
 * callbacks. That flag is the state shared between the two threads.
 */
package bs.appdata;

import android.app.usage.StorageStats;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;

import bs.callback.AppListCallback;

import com.smart.cleaner.utils.StorageStatsQuery;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads the installed apps off the main thread, then their sizes, and reports each step on the main thread. */
public class AppDataLoader {
    private final Context context;
    private final PackageManager packageManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread runs loads one after another, so two resumes never fill the same list at
     * once.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public AppDataLoader(Context context) {
        this.context = context.getApplicationContext();
        this.packageManager = context.getPackageManager();
    }

    public AppDataSource createSource(AppListCallback callback) {
        return new AppDataSource(callback);
    }

    public void resumeSource(AppDataSource source) {
        // The source is marked active before the load starts, so its first post is not dropped.
        source.active = true;
        source.callback.onLoadStarted();
        worker.execute(() -> load(source));
    }

    public void pauseSource(AppDataSource source) {
        source.active = false;
    }

    public void releaseSource(AppDataSource source) {
        source.active = false;
        // Shuts down the shared worker. After this, any resumeSource() on this loader is rejected
        // by the executor.
        worker.shutdown();
    }

    public void ensureEntryLoaded(AppEntry entry) {
        // Icons load on demand, once per entry, on the calling thread.
        if (entry.icon == null) {
            entry.icon = entry.info.loadIcon(packageManager);
        }
    }

    private void load(AppDataSource source) {
        List<AppEntry> loaded = new ArrayList<>();
        DateFormat dateFormat = DateFormat.getDateInstance();
        for (PackageInfo pkg : packageManager.getInstalledPackages(0)) {
            // A package without application info cannot make an entry, so it is skipped.
            if (pkg.applicationInfo == null) {
                continue;
            }
            AppEntry entry = new AppEntry(pkg.applicationInfo);
            entry.label = pkg.applicationInfo.loadLabel(packageManager);
            entry.installTime = pkg.firstInstallTime;
            entry.date = dateFormat.format(new Date(pkg.firstInstallTime));
            loaded.add(entry);
        }
        // The entry list is posted before sizes are measured, so the list can show while sizes are
        // still unknown.
        mainHandler.post(() -> {
            if (source.active) {
                // The list is replaced, not appended to, so a second resume does not duplicate
                // entries.
                source.entries.clear();
                source.entries.addAll(loaded);
                source.callback.onEntriesLoaded();
            }
        });
        // StorageStats exists only from Android O. Earlier devices finish with every size at 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (AppEntry entry : loaded) {
                try {
                    StorageStats stats = StorageStatsQuery.queryStorageStats(context, entry.info.packageName).get(0);
                    // The entry is also read on the main thread, so size and its text are set
                    // together under its lock.
                    synchronized (entry) {
                        entry.size = stats.getAppBytes() + stats.getDataBytes();
                        entry.sizeText = Formatter.formatFileSize(context, entry.size);
                    }
                    mainHandler.post(() -> {
                        if (source.active) {
                            source.callback.onPackageSizeChanged(entry.info.packageName);
                        }
                    });
                } catch (Exception e) {
                    // no usage access, or the app is gone: its size stays unknown
                }
            }
        }
        // The main handler runs posts in order, so this arrives after every size change posted
        // above.
        mainHandler.post(() -> {
            if (source.active) {
                source.callback.onLoadFinished();
            }
        });
    }
}
