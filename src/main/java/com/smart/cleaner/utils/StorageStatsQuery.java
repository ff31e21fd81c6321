package com.smart.cleaner.utils;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Process;
import android.os.storage.StorageManager;

import java.util.Collections;
import java.util.List;

public class StorageStatsQuery {

    /** The storage stats of one package on the internal volume, as a one-item list (API 26+, needs usage access). */
    public static List<StorageStats> queryStorageStats(Context context, String packageName) throws Exception {
        StorageStatsManager manager = context.getSystemService(StorageStatsManager.class);
        return Collections.singletonList(
                manager.queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle()));
    }
}
