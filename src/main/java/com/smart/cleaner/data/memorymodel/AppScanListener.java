/*
 * Callback interface for an app scan, with start, per-app and finish notifications.
 */
package com.smart.cleaner.data.memorymodel;

public interface AppScanListener {
    void onAppScanStart();

    void onAppScanning(RunningAppInfo appInfo);

    void onAppScanFinished();
}
