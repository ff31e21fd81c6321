package com.smart.cleaner.app.ui.applock.worker;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.applock.AppLockManager;
import app.lock.LockTimeStore;

import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.applock.gui.LockDeleteSelfPasswordAct;

import java.util.concurrent.TimeUnit;

/** Auto-lock: while enabled, asks for the password when a locked app comes to the foreground, then checks again. */
public class LockLockMasterWorker extends Worker {
    public static final String KEY_ENABLE_LOCK = StringCrypto.decrypt("");
    private static final long CHECK_INTERVAL_MS = 1000L;

    public LockLockMasterWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        if (!getInputData().getBoolean(KEY_ENABLE_LOCK, true)) {
            return Result.success();
        }
        Context context = getApplicationContext();
        long now = System.currentTimeMillis();
        String topPackage = foregroundPackage(context, now);
        AppLockManager appLockManager = AppLockManager.getInstance();
        if (topPackage != null && !topPackage.equals(context.getPackageName()) && appLockManager != null
                && appLockManager.isLocked(topPackage) && !LockTimeStore.isUnlocked(topPackage, now)) {
            Intent intent = new Intent(context, LockDeleteSelfPasswordAct.class);
            intent.putExtra(LockDeleteSelfPasswordAct.EXTRA_LOCKED_PACKAGE, topPackage);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        WorkManager.getInstance(context).enqueueUniqueWork(LockLockMasterWorker.class.getName(),
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                new OneTimeWorkRequest.Builder(LockLockMasterWorker.class)
                        .setInitialDelay(CHECK_INTERVAL_MS, TimeUnit.MILLISECONDS).build());
        return Result.success();
    }

    private static String foregroundPackage(Context context, long now) {
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usageStatsManager == null) {
            return null;
        }
        UsageEvents events = usageStatsManager.queryEvents(now - TimeUnit.MINUTES.toMillis(1), now);
        UsageEvents.Event event = new UsageEvents.Event();
        String topPackage = null;
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                topPackage = event.getPackageName();
            }
        }
        return topPackage;
    }
}
