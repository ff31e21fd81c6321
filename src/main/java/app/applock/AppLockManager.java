/*
 * Keeps the app-lock list as rows in the LitePal database, through DataSupport. init must run once
 * before getInstance returns anything but null. addLockInfos turns launcher entries into rows and
 * marks each one as a favourite when a FaviterInfo row names the same package. setLocked saves the
 * flag at once, and isLocked reads the saved rows back.
 */
package app.applock;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.smart.cleaner.app.ui.applock.databases.bean.CommLockInfo;
import com.smart.cleaner.app.ui.applock.databases.bean.FaviterInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.crud.DataSupport;

/** The app-lock list: one {@link CommLockInfo} row per launcher app. */
public class AppLockManager {
    private static AppLockManager instance;

    private final Context context;

    private AppLockManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Later calls are ignored. The application context is kept, so no screen is held by the
     * singleton.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new AppLockManager(context);
        }
    }

    /**
     * Null until init has run.
     */
    public static AppLockManager getInstance() {
        return instance;
    }

    public List<CommLockInfo> getAllLockInfos() {
        return DataSupport.findAll(CommLockInfo.class);
    }

    /**
     * Several launcher activities of one app yield a single row, because added.add is false for a
     * package already seen. If any package is not installed, the exception ends the call before
     * saveAll, so nothing from that batch is saved.
     */
    public void addLockInfos(List<ResolveInfo> resolveInfos) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        Set<String> favorites = new HashSet<>();
        for (FaviterInfo faviterInfo : DataSupport.findAll(FaviterInfo.class)) {
            favorites.add(faviterInfo.getPackageName());
        }
        Set<String> added = new HashSet<>();
        List<CommLockInfo> lockInfos = new ArrayList<>();
        for (ResolveInfo resolveInfo : resolveInfos) {
            String packageName = resolveInfo.activityInfo.packageName;
            // Called only for its exception; the returned info is not used.
            packageManager.getApplicationInfo(packageName, 0);
            if (added.add(packageName)) {
                lockInfos.add(new CommLockInfo(packageName, favorites.contains(packageName)));
            }
        }
        DataSupport.saveAll(lockInfos);
    }

    public void removeLockInfos(List<CommLockInfo> lockInfos) {
        for (CommLockInfo lockInfo : lockInfos) {
            lockInfo.delete();
        }
    }

    public void setLocked(CommLockInfo lockInfo, boolean locked) {
        lockInfo.setLocked(locked);
        lockInfo.save();
    }

    /**
     * Reads every row from the database on each call and scans them in order, so the cost grows
     * with the list.
     */
    public boolean isLocked(String packageName) {
        for (CommLockInfo lockInfo : getAllLockInfos()) {
            if (lockInfo.isLocked() && lockInfo.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
