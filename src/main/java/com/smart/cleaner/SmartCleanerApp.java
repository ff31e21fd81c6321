/*
 * Boots the application. attachBaseContext installs MultiDex and starts a service in every
 * process. onCreate publishes a static application context in every process, but only in the main
 * process does it go on to initialise analytics, preferences, settings, ads, attribution, the task
 * executor, workers, managers and receivers in a fixed order. The main process is found by
 * comparing the package name with the name of the process whose pid matches this one. Two static
 * fields, the context and the last battery level, are shared with the rest of the app through
 * static getters.
 */
package com.smart.cleaner;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import app.ads.AdManager;
import app.analytics.Analytics;
import app.analytics.AppContextHolder;
import app.applock.AppLockManager;
import app.settings.RemoteConfig;
import core.launcher.ServiceLauncher;
import app.applock.AppLockScanner;
import core.log.Logger;
import app.notification.NotificationListManager;
import app.settings.AppSettings;
import core.task.TaskExecutor;
import work.schedule.WorkScheduler;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.fast.clean.ad.taichi.TCUtil;
import com.smart.cleaner.app.service.DService;
import com.smart.cleaner.app.service.StayService;
import com.smart.cleaner.app.ui.applock.worker.LockLockMasterWorker;
import com.smart.cleaner.app.ui.autoboost.ui.KeepPui;
import com.smart.cleaner.app.ui.cool.CoolerManager;
import com.smart.cleaner.app.ui.newscene.ACManager;
import com.smart.cleaner.app.ui.newscene.AppUninstallManager;
import com.smart.cleaner.app.ui.newscene.BatteryManager;
import com.smart.cleaner.app.ui.newscene.OSBoostManager;
import com.smart.cleaner.app.ui.saver.SaverManager;
import com.smart.cleaner.data.memorymodel.RunningAppManager;
import com.smart.cleaner.utils.ConfigReader;
import com.smart.cleaner.utils.PreferenceHelper;

import java.util.Date;
import java.util.Map;

import org.litepal.LitePalApplication;

public class SmartCleanerApp extends LitePalApplication {

    private static final String TAG;

    static {
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        TAG = SmartCleanerApp.class.getSimpleName();
    }

    /**
     * Scans the running processes for the entry whose pid equals this one. If several match, the
     * last one wins. If none match, the manager is null, or any exception occurs (a null process
     * list would fail inside the loop and be caught), the result stays the empty string.
     */
    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = "";
        try {
            android.app.ActivityManager manager = (android.app.ActivityManager) getApplicationContext().getSystemService(StringCrypto.decrypt(""));
            if (manager != null) {
                for (android.app.ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                    if (process.pid == pid) {
                        processName = process.processName;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return processName;
    }

    /**
     * Initialises the app-lock manager and starts a new scanner on every call. It then schedules
     * LockLockMasterWorker only when the stored boolean preference is true; a missing preference
     * defaults to false, so nothing is scheduled. PreferenceHelper must already be initialised,
     * which onCreate does before calling this.
     */
    private void initWorkers() {
        Logger.log(TAG, StringCrypto.decrypt(""));
        AppLockManager.init(this);
        new AppLockScanner().start(this);
        boolean autoLockRun = PreferenceHelper.getInstance().getBoolean(StringCrypto.decrypt(""), false);
        if (autoLockRun) {
            WorkScheduler.schedule(LockLockMasterWorker.class);
        }
    }

    private void initAppsFlyer() {
        long start = new Date().getTime();

        // Debug logging of the attribution SDK is on only when the config value equals a fixed
        // string exactly; a null value makes TextUtils.equals return false.
        String debugSetting = ConfigReader.read(this, StringCrypto.decrypt(""));
        AppsFlyerLib.getInstance().setDebugLog(TextUtils.equals(debugSetting, StringCrypto.decrypt("")));

        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> map) {
                try {
                    AppSettings settings = AppSettings.getInstance();
                    // Set before any map access, so a ClassCastException from the casts below, or
                    // any other swallowed failure, still leaves conversion marked as handled.
                    settings.setConversionHandled(true);
                    String dataString = null;
                    String dataCategory = null;
                    if (map.containsKey(StringCrypto.decrypt(""))) {
                        dataString = (String) map.get(StringCrypto.decrypt(""));
                        if (Log.isLoggable(TAG, Log.VERBOSE)) {
                            Log.v(TAG, StringCrypto.decrypt("") + dataString);
                        }
                        settings.setConversionValue(dataString);
                    }
                    if (map.containsKey(StringCrypto.decrypt(""))) {
                        dataCategory = (String) map.get(StringCrypto.decrypt(""));
                        if (Log.isLoggable(TAG, Log.VERBOSE)) {
                            Log.v(TAG, StringCrypto.decrypt("") + dataCategory);
                        }
                        settings.setConversionCategory(dataCategory);
                    }
                    // Each raw event is sent at most once across launches: a persisted flag is
                    // checked, set, then the event is sent, and a null or empty value skips all
                    // three. Example: the first callback with a non-empty value sends it and sets
                    // the flag; a repeat callback finds the flag true and sends nothing.
                    if (!TextUtils.isEmpty(dataString)
                            && !settings.getFlag(StringCrypto.decrypt(""))) {
                        settings.setFlag(StringCrypto.decrypt(""), true);
                        // appContext is the static field assigned in onCreate before initAppsFlyer
                        // runs, so it is already set when this callback fires.
                        Analytics.sendRawEvent(appContext, StringCrypto.decrypt(""), dataString);
                    }
                    if (!TextUtils.isEmpty(dataCategory)
                            && !settings.getFlag(StringCrypto.decrypt(""))) {
                        settings.setFlag(StringCrypto.decrypt(""), true);
                        Analytics.sendRawEvent(appContext, StringCrypto.decrypt(""), dataCategory);
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, StringCrypto.decrypt("") + errorMessage);
                }
                // A failed lookup is also recorded as handled, so the check below skips
                // registering the listener on later starts.
                AppSettings settings = AppSettings.getInstance();
                settings.setConversionHandled(true);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {
                // ignore
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, StringCrypto.decrypt("") + errorMessage);
                }
            }

        };

        AppSettings settings = AppSettings.getInstance();
        // Registration happens only while conversion is still unhandled; init below always
        // receives the same listener regardless.
        if (!settings.isConversionHandled()) {
            AppsFlyerLib.getInstance().registerConversionListener(
                    getApplicationContext(),
                    conversionListener);
        }
        // The holder is set before the SDK is initialised and tracking starts.
        AppContextHolder.setAppContext(this);
        AppsFlyerLib.getInstance().init(StringCrypto.decrypt(""), conversionListener, getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(this);

        // The elapsed time is logged only when verbose logging is enabled for TAG. Example: a
        // start of 1000 and an end of 1180 log 180 milliseconds.
        long end = new Date().getTime();

        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, StringCrypto.decrypt("") + (end - start));
        }
    }

    /**
     * Stays null until onCreate assigns it; that assignment runs in every process, not only the
     * main one.
     */
    private static Context appContext = null;

    public static Context getContext() {
        return appContext;
    }

    private void initManagers() {
        ACManager.INSTANCE.initialize(this);
        OSBoostManager.INSTANCE.registerBoostReceiver(this);
        // The callback writes the static batteryLevel through this, so the latest reading is
        // visible app-wide via getBatteryLevel.
        BatteryManager.INSTANCE.registerBatteryReceiver(this, batteryLevel -> {
            this.batteryLevel = batteryLevel;
        });
        AppUninstallManager.INSTANCE.registerUninstallReceiver(this);
    }

    /**
     * Holds the int default of 0 until the first battery callback arrives.
     */
    private static int batteryLevel;

    public static int getBatteryLevel() {
        return batteryLevel;
    }

    private void initBackgroundTasks() {
        // The sync runs on the executor, not the calling thread; onCreate reaches this only after
        // TaskExecutor.init().
        TaskExecutor.execute(() -> {
            NotificationListManager.getInstance(SmartCleanerApp.this).syncInstalledApps();
        });
    }

    private void initKeepAlive() {
        KeepPui.init(this);
    }

    private void initAdSdk() {
        RemoteConfig.setup(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // super must run first so the base context exists before MultiDex.install. A
        // RuntimeException from the install is swallowed and startup continues.
        super.attachBaseContext(base);
        try {
            MultiDex.install(this);
        } catch (RuntimeException x) {
        }
        // Runs in every process, before onCreate and before any main-process check.
        ServiceLauncher.launch(this, DService.class);
    }

    public void resetTracking() {
        // onCreate calls this only after AppSettings.init, which it relies on.
        AppSettings.getInstance().reset();
    }

    /**
     * True only when the current process name equals the package name. An empty name from
     * getCurrentProcessName gives false, and any exception also gives false.
     */
    public boolean isMainProcess() {
        String packageName;
        String processName;
        boolean mainProcess = true;
        try {
            packageName = getApplicationContext().getPackageName();
            processName = getCurrentProcessName();
            mainProcess = packageName.equals(processName);
        } catch (Exception e) {
            mainProcess = false;
        }
        return mainProcess;
    }

    @Override
    public void onCreate() {
        long start = new Date().getTime();
        super.onCreate();
        // Analytics and appContext are set in every process; everything inside the check below
        // runs only in the main process.
        Analytics.setAppContext(this);
        appContext = getApplicationContext();
        if (isMainProcess()) {
            Logger.enabled = false;
            Analytics.initFlurry(appContext);
            Analytics.initAnalytics(this);
            // Preferences and settings are initialised before initAppsFlyer and initWorkers, which
            // read AppSettings and PreferenceHelper.
            PreferenceHelper.getInstance().init(this);
            AppSettings.getInstance().init(this);
            // Logs the milliseconds spent so far since start; the final log below covers the whole
            // main-process startup.
            Log.d(TAG,
                    StringCrypto.decrypt("") + (new Date().getTime() - start));
            AdManager.INSTANCE.init(this);
            initAppsFlyer();
            initAdSdk();
            // Must come before initBackgroundTasks, which submits work to this executor.
            TaskExecutor.init();
            CoolerManager.getInstance().init(this);
            StayService.start(appContext);
            initWorkers();
            RunningAppManager.sharedInstance.init(this);
            RunningAppManager.secondaryInstance.init(this);
            SaverManager.getInstance().init(this);
            initBackgroundTasks();
            resetTracking();
            TCUtil.INSTANCE.initMopubListener(this);
            initKeepAlive();
            initManagers();
            long end = new Date().getTime();
            Log.d(TAG,
                    StringCrypto.decrypt("") + (end - start));
        }
    }
}
