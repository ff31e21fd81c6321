/*
 * Finds apps worth stopping, reports each one to a scan listener, and then force-stops the ones
 * the user checked while reporting progress to a boost listener. init must run first: startScan
 * and startBoost throw IllegalStateException until a context is stored. A scan runs on a
 * ScanThread and picks one of three sources by SDK level: usage stats from the last day on Android
 * O and later, running services on the releases after M, and ProcessManager's process list before
 * that. Every branch filters the packages the same way and fills the shared scannedAppList. A
 * boost runs on a BoostThread, sets recentlyBoosted when it ends, and a message on the handler
 * clears that flag 30 seconds later.
 */
package com.smart.cleaner.data.memorymodel;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.SparseArray;

import core.log.Logger;
import base.processes.ProcessManager;

import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.process.models.AndroidAppProcess;
import com.smart.cleaner.utils.ActivityUtils;
import com.smart.cleaner.utils.FeatureFlags;
import com.smart.cleaner.utils.StorageStatsQuery;

import common.thread.Scheduler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RunningAppManager {
   public static final String LOG_TAG = StringCrypto.decrypt("");
   /**
    * Both instances are separate objects with their own state, and each needs its own init call.
    * BoostThread and estimateFreeMemoryTarget always go through sharedInstance, so sharedInstance
    * must be initialised even when the other instance drives the scan or boost.
    */
   public static final RunningAppManager sharedInstance = create();
   public static final RunningAppManager secondaryInstance = create();
   /**
    * Stays null until init, together with packageManager and context; scanLauncherApps returns
    * early while packageManager is null.
    */
   private ActivityManager activityManager;
   private PackageManager packageManager;
   private Context context;
   private RunningAppManager.ScanThread scanThread;
   private RunningAppManager.BoostThread boostThread;
   /**
    * Created on first use and then reused, so each refresh overwrites the same object that earlier
    * callers were given.
    */
   private ActivityManager.MemoryInfo deviceMemoryInfo;
   /**
    * Set to true at the end of every boost and set back to false by BoostTimeoutCallback when
    * message 65537 arrives.
    */
   private boolean recentlyBoosted;
   /**
    * Bound to the looper of the thread that called init, so the timeout callback runs on that
    * thread and not on the boost thread.
    */
   private Handler handler;
   private MemoryBoostListener memoryBoostListener;
   private AppScanListener appScanListener;
   /**
    * Launcher scan results; scanLauncherApps clears this list on every call, and getRunningApps
    * returns the same live list.
    */
   private ArrayList<RunningAppInfo> apps = new ArrayList<>();
   // Reschedules itself every 5 seconds once started.
   private Runnable refreshRunnable = new Runnable() {
      @Override
      public void run() {
         Scheduler.postDelayed(RunningAppManager.this.refreshRunnable, 5000L);
      }
   };
   /**
    * Cleared at the start of every scan and added to only while a scan listener is set;
    * getScannedApps returns this list itself, not a copy, so callers see entries as a running scan
    * adds them.
    */
   private ArrayList<RunningAppInfo> scannedAppList = new ArrayList<>();

   /**
    * Instances are built only through create(); every field that needs a context stays null until
    * init.
    */
   private RunningAppManager() {

   }

   public static RunningAppManager create() {
      return new RunningAppManager();
   }

   /**
    * Any failure, including a package that is not installed, yields null; both process-based scan
    * branches test for null, log it, and skip the package.
    */
   private ApplicationInfo loadApplicationInfo(String packageName) {
      try {
         return this.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
      } catch (Throwable e) {
         return null;
      }
   }

   /**
    * Looks up an ActivityManager method that takes one String parameter by reflection. If the
    * lookup throws, for example NoSuchMethodException, it returns null so forceStopPackage falls
    * back to restartPackage.
    */
   private Method getForceStopMethod() {
      try {
         return ActivityManager.class.getDeclaredMethod(StringCrypto.decrypt(""), new Class[]{String.class});
      } catch (Exception e) {
         return null;
      }
   }

   public void clearScannedApps() {
      this.scannedAppList.clear();
   }

   /**
    * Target is 1 GiB plus three quarters of the memory in use. Example: totalMem 4294967296 and
    * availMem 1073741824 give used 3221225472, 0.75 of that is 2415919104, and the result is
    * 3489660928 bytes (about 3.25 GiB). If sharedInstance was never initialised, its memory info
    * stays zeroed and the result is exactly 1 GiB.
    */
   public long estimateFreeMemoryTarget() {
      ActivityManager.MemoryInfo myMemInfo = sharedInstance.refreshMemoryInfo();
      if (myMemInfo != null) {
         // Computed as a double so the 0.75 factor applies before truncating back to long.
         double used = myMemInfo.totalMem - myMemInfo.availMem;
         return 1073741824L + (long) (0.75D * used);
      } else {
         return 0L;
      }
   }

   /**
    * Always returns a non-null object. If activityManager is missing or getMemoryInfo throws, the
    * object keeps its previous values, or zeros on the first call, and the error is only logged.
    */
   public ActivityManager.MemoryInfo refreshMemoryInfo() {
      if (this.deviceMemoryInfo == null) {
         this.deviceMemoryInfo = new ActivityManager.MemoryInfo();
      }

      if (this.activityManager != null) {
         try {
            this.activityManager.getMemoryInfo(this.deviceMemoryInfo);
         } catch (Exception e) {
            Logger.debug(LOG_TAG, StringCrypto.decrypt("") + e.toString());
         }
      }

      return this.deviceMemoryInfo;
   }

   public ArrayList<RunningAppInfo> getScannedApps() {
      return this.scannedAppList;
   }

   /**
    * Throws IllegalStateException if init has not run. A Java Thread can be started only once, so
    * every scan needs a new ScanThread; the reference to the previous one is cancelled and dropped
    * first.
    */
   public void startScan() {
      if (this.context == null) {
         throw new IllegalStateException(StringCrypto.decrypt(""));
      } else {
         if (this.scanThread != null) {
            this.scanThread.cancel();
            this.scanThread = null;
         }

         this.scanThread = new RunningAppManager.ScanThread();
         this.scanThread.start();
      }
   }

   public ArrayList<RunningAppInfo> getRunningApps() {
      Logger.debug(LOG_TAG, StringCrypto.decrypt("") + this.apps);
      return this.apps;
   }

   /**
    * A null context throws IllegalArgumentException. The application context is kept instead of
    * the caller's context so the manager does not hold on to an activity. The handler needs a
    * Looper on the calling thread, so call this from a thread that has one, such as the main
    * thread.
    */
   public void init(Context context) {
      if (context == null) {
         throw new IllegalArgumentException(StringCrypto.decrypt(""));
      } else {
         this.context = context.getApplicationContext();
         this.activityManager = (ActivityManager) context.getSystemService(StringCrypto.decrypt(""));
         this.packageManager = context.getPackageManager();
         this.handler = new Handler(Looper.myLooper(), new BoostTimeoutCallback());
      }
   }

   /**
    * Lists activities matching one intent action and category, keeps the packages that pass the
    * name filter, and adds each as a RunningAppInfo to apps. When a scan listener is set, it also
    * reports each app and adds it to scannedAppList; ScanThread uses this as its fallback when
    * usage stats are not available.
    */
   public void scanLauncherApps() {
      if (this.packageManager == null) {
         return;
      }

      if (this.apps != null) {
         this.apps.clear();
      }

      List<ResolveInfo> list = null;
      Intent intent = new Intent(StringCrypto.decrypt(""), null);
      intent.addCategory(StringCrypto.decrypt(""));

      try {
         list = this.packageManager.queryIntentActivities(intent, 0);
      } catch (Exception e) {
         Logger.error(LOG_TAG, StringCrypto.decrypt("") + e.toString());
      }

      // A failed query leaves list null, and an empty result adds nothing; in both cases apps ends
      // up empty after the clear above.
      if (list != null && list.size() > 0) {
         for (ResolveInfo info : list) {
            boolean skip = false;
            ActivityInfo activityInfo = info.activityInfo;
            // Skips packages equal to one of five fixed names or this app's own package, packages
            // with a fixed prefix, packages that split into fewer than two parts on a fixed
            // separator, and packages that contain either of two fixed substrings.
            if (activityInfo != null && activityInfo.packageName != null
                  && (StringCrypto.decrypt("").equals(info.activityInfo.packageName)
                  || StringCrypto.decrypt("").equals(info.activityInfo.packageName)
                  || StringCrypto.decrypt("").equals(info.activityInfo.packageName)
                  || StringCrypto.decrypt("").equals(info.activityInfo.packageName)
                  || StringCrypto.decrypt("").equals(info.activityInfo.packageName)
                  || this.context.getPackageName().equals(info.activityInfo.packageName)
                  || info.activityInfo.packageName.startsWith(StringCrypto.decrypt(""))
                  || info.activityInfo.packageName.split(StringCrypto.decrypt("")).length < 2
                  || info.activityInfo.packageName.contains(StringCrypto.decrypt(""))
                  || info.activityInfo.packageName.contains(StringCrypto.decrypt("")))) {
               skip = true;
            }

            if (!skip) {
               long appBytes = 0L;
               int storageKb = 0;
               try {
                  // Storage size is queried only on O and later; on older releases appBytes stays
                  // 0, so storageKb is 0.
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                     appBytes = StorageStatsQuery.queryStorageStats(this.context, info.activityInfo.packageName).get(0).getAppBytes();
                  }
                  // Divides by 1000, not 1024, so sizes are in decimal kilobytes: 52340000 bytes
                  // become 52340. If the query throws, storageKb keeps its earlier value of 0 and
                  // the app is still added.
                  storageKb = (int) (appBytes / 1000L);

                  try {
                     Logger.debug(LOG_TAG, StringCrypto.decrypt("") + storageKb);
                  } catch (Exception e) {
                  }
               } catch (Exception e) {
               }

               // Holds the application's uid; the process-based branches pass process ids in this
               // position instead.
               int[] uids = {info.activityInfo.applicationInfo.uid};
               // Apps are recorded only while feature flag 80 is enabled; otherwise this method
               // just clears apps and returns with nothing added.
               if (FeatureFlags.isEnabled(80) && this.apps != null) {
                  ActivityInfo appActivity = info.activityInfo;
                  ApplicationInfo applicationInfo = appActivity.applicationInfo;
                  RunningAppInfo appInfo = new RunningAppInfo(uids, applicationInfo.uid, appActivity.packageName,
                        applicationInfo.loadLabel(this.packageManager).toString(), storageKb, appActivity.loadIcon(this.packageManager),
                        info.activityInfo.applicationInfo);
                  this.apps.add(appInfo);
                  // The app always goes into apps, but it is reported and added to scannedAppList
                  // only while a listener is set.
                  synchronized (this) {
                     if (this.appScanListener != null) {
                        this.appScanListener.onAppScanning(appInfo);
                        this.scannedAppList.add(appInfo);
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Calls the reflected method on activityManager if the lookup found it, and otherwise calls the
    * deprecated restartPackage. Any exception is logged and swallowed, so callers cannot tell
    * whether the package actually stopped.
    */
   public void forceStopPackage(String packageName) {
      Method method = this.getForceStopMethod();

      try {
         if (method != null) {
            Log.d(LOG_TAG, StringCrypto.decrypt("") + packageName);
            method.invoke(this.activityManager, new Object[]{packageName});
         } else {
            Log.d(LOG_TAG, StringCrypto.decrypt("") + packageName);
            this.activityManager.restartPackage(packageName);
         }

      } catch (Exception e) {
         Logger.error(LOG_TAG, e.toString());
      }
   }

   /**
    * Throws IllegalStateException before init, and a null list makes the copy below throw. The
    * copy means later changes the caller makes to its own list do not affect a boost that is
    * already running.
    */
   public void startBoost(List<RunningAppInfo> list) {
      if (this.context == null) {
         throw new IllegalStateException(StringCrypto.decrypt(""));
      } else {
         if (this.boostThread != null) {
            this.boostThread.cancel();
            this.boostThread = null;
         }

         this.boostThread = new RunningAppManager.BoostThread(new ArrayList<>(list));
         this.boostThread.start();
      }
   }

   public void setScanListener(AppScanListener listener) {
      this.appScanListener = listener;
   }

   public void setBoostListener(MemoryBoostListener listener) {
      this.memoryBoostListener = listener;
   }

   /**
    * Background worker for startScan. Every branch of run ends with onAppScanFinished when a
    * listener is set, except when no listener was present at the start.
    */
   private final class ScanThread extends Thread {
      public ScanThread() {
         new HashMap<>();
      }

      public void cancel() {
         synchronized (this) {
            ;
         }
      }

      @Override
      @SuppressLint({"NewApi"})
      public void run() {
         // Runs at background priority so the scan does not compete with the UI thread.
         android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
         // The list is emptied before the listener check, so a scan started without a listener
         // still clears earlier results.
         scannedAppList.clear();
         synchronized (this) {
            // Without a listener the scan stops here, and neither onAppScanStart nor
            // onAppScanFinished is called.
            if (appScanListener == null) {
               return;
            }

            appScanListener.onAppScanStart();
         }

         int sdkInt = Build.VERSION.SDK_INT;
         if (sdkInt >= Build.VERSION_CODES.O) {
            long currentTimeMillis = System.currentTimeMillis();
            // Queries a window covering the last 24 hours up to now.
            long startTime = currentTimeMillis - DateUtils.DAY_IN_MILLIS;
            Map<String, UsageStats> usageStats;
            // Without usage-access permission the stats are null, which leads to the launcher
            // fallback below.
            if (ActivityUtils.hasUsageStatsPermission(context)) {
               usageStats = ((UsageStatsManager) context.getSystemService(StringCrypto.decrypt("")))
                     .queryAndAggregateUsageStats(startTime, currentTimeMillis);
            } else {
               usageStats = null;
            }

            // With no stats, the launcher scan fills scannedAppList through its own listener path,
            // then this branch reports the end and returns.
            if (usageStats == null || usageStats.isEmpty()) {
               scanLauncherApps();
               synchronized (this) {
                  if (appScanListener != null) {
                     appScanListener.onAppScanFinished();
                     Logger.debug(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
                  }
               }
               return;
            }

            for (Map.Entry<String, UsageStats> entry : usageStats.entrySet()) {
               UsageStats value = entry.getValue();
               String packageName = value.getPackageName();
               ApplicationInfo info = null;
               try {
                  // An unknown package leaves info null; the check below logs a warning and skips
                  // it.
                  info = packageManager.getApplicationInfo(packageName, 0);
               } catch (PackageManager.NameNotFoundException e) {
               }

               if (info == null) {
                  Logger.warn(StringCrypto.decrypt(""),
                        StringCrypto.decrypt("") + packageName + StringCrypto.decrypt(""));
                  continue;
               }

               // Hidden UsageStats fields, read by reflection.
               int usageFlag = 0;
               try {
                  usageFlag = UsageStats.class.getField(StringCrypto.decrypt("")).getInt(value);
               } catch (Exception e) {
               }

               // If a field cannot be read, its value stays 0. An app whose two values are both 0
               // fails the last condition of the filter below and is never listed.
               int usageCount = 0;
               try {
                  usageCount = UsageStats.class.getField(StringCrypto.decrypt("")).getInt(value);
               } catch (Exception e) {
               }

               long firstTimeStamp = value.getFirstTimeStamp();
               long lastTimeStamp = value.getLastTimeStamp();
               long totalTimeInForeground = value.getTotalTimeInForeground();
               Logger.debug(StringCrypto.decrypt(""),
                     StringCrypto.decrypt("") + packageName
                     + StringCrypto.decrypt("") + usageCount
                     + StringCrypto.decrypt("") + usageFlag
                     + StringCrypto.decrypt("") + firstTimeStamp
                     + StringCrypto.decrypt("") + lastTimeStamp
                     + StringCrypto.decrypt("") + totalTimeInForeground);

               // ProcessWhiteList.INSTANCE is shared, so adding the default home app here keeps it
               // on the list for later scans as well. It is resolved again for every usage entry.
               WhiteList whiteList = ProcessWhiteList.INSTANCE;
               Intent homeIntent = new Intent(StringCrypto.decrypt(""));
               homeIntent.addCategory(StringCrypto.decrypt(""));
               ResolveInfo homeInfo = packageManager.resolveActivity(homeIntent, PackageManager.MATCH_DEFAULT_ONLY);
               if (homeInfo != null && homeInfo.activityInfo != null) {
                  whiteList.add(homeInfo.activityInfo.packageName);
               }

               // Same name filter as the launcher scan, plus the whitelist and a requirement that
               // the app shows some use in the reflected fields.
               if (!StringCrypto.decrypt("").equals(packageName)
                     && !StringCrypto.decrypt("").equals(packageName)
                     && !StringCrypto.decrypt("").equals(packageName)
                     && !StringCrypto.decrypt("").equals(packageName)
                     && !StringCrypto.decrypt("").equals(packageName)
                     && !context.getPackageName().equals(packageName)
                     && !packageName.startsWith(StringCrypto.decrypt(""))
                     && packageName.split(StringCrypto.decrypt("")).length >= 2
                     && !packageName.contains(StringCrypto.decrypt(""))
                     && !packageName.contains(StringCrypto.decrypt("")) && !whiteList.contains(packageName)
                     && (usageCount > 0 || usageFlag != 0)) {
                  CharSequence label = info.loadLabel(packageManager);
                  // Falls back to the package name when the app has no label.
                  String appName = label != null ? label.toString() : packageName;
                  int storageKb = 0;
                  try {
                     long appBytes = StorageStatsQuery.queryStorageStats(context, packageName).get(0).getAppBytes();
                     Logger.debug(StringCrypto.decrypt(""), StringCrypto.decrypt("") + appBytes);
                     // Converted with a divisor of 1000 as in the launcher scan; if the query
                     // throws, storageKb stays 0.
                     storageKb = (int) (appBytes / 1000L);
                  } catch (Exception e) {
                  }

                  // Usage stats carry no process ids, so the entry gets a single pid of 0.
                  int[] pids = new int[1];
                  // Apps whose size is 0, including those whose storage query failed, are left
                  // out.
                  if (storageKb != 0) {
                     try {
                        RunningAppInfo appInfo = new RunningAppInfo(pids, info.uid, packageName, appName, storageKb,
                              packageManager.getApplicationIcon(info), info);
                        Logger.debug(StringCrypto.decrypt(""), StringCrypto.decrypt("") + appInfo);
                        synchronized (scannedAppList) {
                           if (appScanListener != null) {
                              appScanListener.onAppScanning(appInfo);
                              scannedAppList.add(appInfo);
                           }
                        }
                     } catch (Exception e) {
                        Logger.error(StringCrypto.decrypt(""), e.toString());
                     }
                  }
               }
            }

            synchronized (this) {
               if (appScanListener != null) {
                  appScanListener.onAppScanFinished();
                  Logger.debug(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
               }
            }
         } else if (sdkInt > Build.VERSION_CODES.M) {
            List<ProcessEntry> entries = new ArrayList<>();
            ActivityManager systemService = (ActivityManager) context.getSystemService(StringCrypto.decrypt(""));
            List<ActivityManager.RunningServiceInfo> runningServices = systemService.getRunningServices(Integer.MAX_VALUE);
            List<String> seenProcesses = new ArrayList<>();
            if (runningServices != null && runningServices.size() > 0) {
               for (ActivityManager.RunningServiceInfo serviceInfo : runningServices) {
                  // Only the first service seen for each process name supplies that process's pid,
                  // uid and package.
                  if (!seenProcesses.contains(serviceInfo.process)) {
                     seenProcesses.add(serviceInfo.process);
                     entries.add(new ProcessEntry(serviceInfo.pid, serviceInfo.uid, serviceInfo.service.getPackageName()));
                  }
               }
            }

            WhiteList whiteList = ProcessWhiteList.INSTANCE;
            Intent homeIntent = new Intent(StringCrypto.decrypt(""));
            homeIntent.addCategory(StringCrypto.decrypt(""));
            ResolveInfo homeInfo = packageManager.resolveActivity(homeIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (homeInfo != null && homeInfo.activityInfo != null) {
               whiteList.add(homeInfo.activityInfo.packageName);
            }

            // Groups process entries by uid; SparseArray.get returns null for a new uid, which
            // starts a new list.
            SparseArray<List<ProcessEntry>> entriesByUid = new SparseArray<>();
            if (entries.size() > 0) {
               for (int counter = 0; counter < entries.size(); ++counter) {
                  ProcessEntry entry = entries.get(counter);
                  List<ProcessEntry> uidEntries = entriesByUid.get(entry.uid);
                  if (uidEntries == null) {
                     uidEntries = new ArrayList<>();
                  }

                  uidEntries.add(entry);
                  entriesByUid.put(entry.uid, uidEntries);
               }
            }

            if (entriesByUid.size() > 0) {
               for (int counter = 0; counter < entriesByUid.size(); ++counter) {
                  List<ProcessEntry> uidEntries = entriesByUid.get(entriesByUid.keyAt(counter));
                  if (uidEntries != null && !uidEntries.isEmpty()) {
                     ProcessEntry firstEntry = uidEntries.get(0);
                     String packageName = firstEntry.getPackageName();
                     // Only application uids, those at or above FIRST_APPLICATION_UID, are kept.
                     // The first entry's package stands for every process sharing that uid.
                     if (firstEntry.uid >= android.os.Process.FIRST_APPLICATION_UID
                           && !StringCrypto.decrypt("").equals(packageName)
                           && !StringCrypto.decrypt("").equals(packageName)
                           && !StringCrypto.decrypt("").equals(packageName)
                           && !StringCrypto.decrypt("").equals(packageName)
                           && !StringCrypto.decrypt("").equals(packageName)
                           && !context.getPackageName().equals(packageName)
                           && !packageName.startsWith(StringCrypto.decrypt(""))
                           && !whiteList.contains(packageName)) {
                        ApplicationInfo info = loadApplicationInfo(packageName);
                        if (info == null) {
                           Logger.error(StringCrypto.decrypt(""),
                                 StringCrypto.decrypt("") + packageName + StringCrypto.decrypt(""));
                        } else {
                           CharSequence label = info.loadLabel(packageManager);
                           String appName = label != null ? label.toString() : packageName;
                           // Collects the pid of every process under the uid so their memory can
                           // be summed in a single call.
                           int[] pids = new int[uidEntries.size()];
                           for (int i = 0; i < uidEntries.size(); ++i) {
                              pids[i] = uidEntries.get(i).pid;
                           }

                           int totalPss;
                           Debug.MemoryInfo[] processMemoryInfo;
                           // getTotalPss reports kilobytes; for pids using 12000 and 8500 KB,
                           // totalPss becomes 20500. Null entries in the returned array are
                           // skipped.
                           if (systemService != null
                                 && (processMemoryInfo = systemService.getProcessMemoryInfo(pids)) != null
                                 && processMemoryInfo.length > 0) {
                              totalPss = 0;
                              for (Debug.MemoryInfo memoryInfo : processMemoryInfo) {
                                 if (memoryInfo != null) {
                                    totalPss += memoryInfo.getTotalPss();
                                 }
                              }
                           } else {
                              totalPss = 0;
                           }

                           // Apps whose summed PSS is 0 are not reported.
                           if (totalPss != 0) {
                              try {
                                 RunningAppInfo appInfo = new RunningAppInfo(pids, firstEntry.uid, packageName, appName, totalPss,
                                       packageManager.getApplicationIcon(info), info);
                                 synchronized (this) {
                                    if (appScanListener != null) {
                                       appScanListener.onAppScanning(appInfo);
                                       scannedAppList.add(appInfo);
                                    }
                                 }
                              } catch (Exception e) {
                                 Logger.error(StringCrypto.decrypt(""), e.toString());
                              }
                           }
                        }
                     }
                  }
               }
            }

            synchronized (this) {
               if (appScanListener != null) {
                  appScanListener.onAppScanFinished();
                  Logger.debug(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
               }
            }
         } else {
            // Before N, processes come from ProcessManager, and the time that call takes is
            // logged.
            long startTime = System.currentTimeMillis();
            List<AndroidAppProcess> processes = ProcessManager.getRunningAppProcesses();
            Logger.debug(StringCrypto.decrypt(""), StringCrypto.decrypt("")
                  + (System.currentTimeMillis() - startTime) + StringCrypto.decrypt(""));
            // If no process list is available, the branch reports the end right away without
            // adding anything.
            if (processes == null) {
               synchronized (this) {
                  if (appScanListener != null) {
                     appScanListener.onAppScanFinished();
                     Logger.debug(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
                  }
               }

               return;
            }

            WhiteList whiteList = ProcessWhiteList.INSTANCE;
            Intent homeIntent = new Intent(StringCrypto.decrypt(""));
            homeIntent.addCategory(StringCrypto.decrypt(""));
            ResolveInfo homeInfo = packageManager.resolveActivity(homeIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (homeInfo != null && homeInfo.activityInfo != null) {
               whiteList.add(homeInfo.activityInfo.packageName);
            }

            // Groups processes by uid the same way as the service-based branch.
            SparseArray<List<AndroidAppProcess>> processesByUid = new SparseArray<>();
            for (int counter = 0; counter < processes.size(); ++counter) {
               AndroidAppProcess process = processes.get(counter);
               List<AndroidAppProcess> uidProcesses = processesByUid.get(process.uid);
               if (uidProcesses == null) {
                  uidProcesses = new ArrayList<>();
               }

               uidProcesses.add(process);
               processesByUid.put(process.uid, uidProcesses);
            }

            for (int counter = 0; counter < processesByUid.size(); ++counter) {
               List<AndroidAppProcess> uidProcesses = processesByUid.get(processesByUid.keyAt(counter));
               if (uidProcesses != null && !uidProcesses.isEmpty()) {
                  AndroidAppProcess firstProcess = uidProcesses.get(0);
                  String packageName = firstProcess.getPackageName();
                  // Same uid and name filter as the service-based branch; unlike the usage-stats
                  // branch, there is no separator or substring test.
                  if (firstProcess.uid >= android.os.Process.FIRST_APPLICATION_UID
                        && !StringCrypto.decrypt("").equals(packageName)
                        && !StringCrypto.decrypt("").equals(packageName)
                        && !StringCrypto.decrypt("").equals(packageName)
                        && !StringCrypto.decrypt("").equals(packageName)
                        && !StringCrypto.decrypt("").equals(packageName)
                        && !context.getPackageName().equals(packageName)
                        && !packageName.startsWith(StringCrypto.decrypt("")) && !whiteList.contains(packageName)) {
                     ApplicationInfo info = loadApplicationInfo(packageName);
                     if (info == null) {
                        Logger.error(StringCrypto.decrypt(""),
                              StringCrypto.decrypt("") + packageName + StringCrypto.decrypt(""));
                     } else {
                        CharSequence label = info.loadLabel(packageManager);
                        String appName = label != null ? label.toString() : packageName;
                        int[] pids = new int[uidProcesses.size()];
                        for (int i = 0; i < uidProcesses.size(); ++i) {
                           pids[i] = uidProcesses.get(i).pid;
                        }

                        int totalPss;
                        // The PSS sum falls back to 0 when activityManager is missing or the query
                        // returns nothing.
                        if (activityManager != null) {
                           Debug.MemoryInfo[] processMemoryInfo = activityManager.getProcessMemoryInfo(pids);
                           if (processMemoryInfo != null && processMemoryInfo.length > 0) {
                              totalPss = 0;
                              for (Debug.MemoryInfo memoryInfo : processMemoryInfo) {
                                 totalPss += memoryInfo.getTotalPss();
                              }
                           } else {
                              totalPss = 0;
                           }
                        } else {
                           totalPss = 0;
                        }

                        // Unlike the service-based branch, the app is reported even when its PSS
                        // sum is 0.
                        try {
                           RunningAppInfo appInfo = new RunningAppInfo(pids, firstProcess.uid, packageName, appName, totalPss,
                                 packageManager.getApplicationIcon(info), info);
                           synchronized (this) {
                              if (appScanListener != null) {
                                 appScanListener.onAppScanning(appInfo);
                                 scannedAppList.add(appInfo);
                              }
                           }
                        } catch (Exception e) {
                           Logger.error(StringCrypto.decrypt(""), e.toString());
                        }
                     }
                  }
               }
            }

            synchronized (this) {
               if (appScanListener != null) {
                  appScanListener.onAppScanFinished();
                  Logger.debug(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
               }
            }
         }
      }
   }

   /**
    * Background worker for startBoost. It stops every checked app in list order and sends progress
    * events to memoryBoostListener on this thread, not on the UI thread.
    */
   private final class BoostThread extends Thread {
      private List<RunningAppInfo> apps;

      public BoostThread(List<RunningAppInfo> list) {
         super();
         this.apps = list;
      }

      public void cancel() {
         synchronized (this) {
            ;
         }
      }

      @Override
      public void run() {
         android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
         // The whole boost runs while holding this thread's monitor, so a cancel() call on the
         // same object waits until the boost has finished.
         synchronized (this) {
            if (RunningAppManager.this.memoryBoostListener != null) {
               RunningAppManager.this.memoryBoostListener.onBoostStart();
            }

            if (this.apps != null && this.apps.size() > 0) {
               // The total includes unchecked apps. With apps using 100, 200 and 300 KB where only
               // the first and third are checked, the total is 600 and the remaining amounts
               // reported are 500 and then 200, never 0.
               int totalMemory = 0;
               for (RunningAppInfo info : this.apps) {
                  totalMemory += info.memoryUsage;
               }

               int count = this.apps.size();
               int remainingMemory = totalMemory;
               for (int i = 0; i < count; ++i) {
                  RunningAppInfo info = this.apps.get(i);
                  if (info.checked) {
                     // Stops the package through sharedInstance, whatever instance started the
                     // boost.
                     RunningAppManager.sharedInstance.forceStopPackage(info.packageName);

                     remainingMemory -= info.memoryUsage;
                     if (RunningAppManager.this.memoryBoostListener != null) {
                        RunningAppManager.this.memoryBoostListener.onBoostInProgress(totalMemory, remainingMemory);
                        // The step counts unchecked apps too, so the example above reports steps 1
                        // of 3 and then 3 of 3.
                        RunningAppManager.this.memoryBoostListener.onBoostProgress(i + 1, count);
                     }

                     // The pause per stopped app shrinks as the list grows: 1000 ms for up to 3
                     // apps, 500 ms for 4 to 9, and 300 ms for 10 or more. Five checked apps out
                     // of five therefore add 2.5 seconds.
                     long millis = count <= 3 ? 1000L : count > 3 && count < 10 ? 500L : 300L;

                     try {
                        Thread.sleep(millis);
                     } catch (InterruptedException e) {
                        e.printStackTrace();
                     }
                  }
               }
            } else {
               try {
                  // With an empty or null list, a 2-second pause still separates the start and
                  // finish callbacks.
                  Thread.sleep(2000L);
               } catch (InterruptedException e) {
                  e.printStackTrace();
               }
            }

            RunningAppManager.this.recentlyBoosted = true;
            // A timeout is scheduled only if none is pending, so repeated boosts do not extend it.
            // Boosts at 0 s and 20 s clear the flag at 30 s, not at 50 s.
            if (!RunningAppManager.this.handler.hasMessages(65537)) {
               RunningAppManager.this.handler.sendEmptyMessageDelayed(65537, 30000L);
            }

            if (RunningAppManager.this.memoryBoostListener != null) {
               // Called on the boost thread, so a listener that touches views must switch threads
               // itself.
               RunningAppManager.this.memoryBoostListener.onBoostFinished();
            }
         }
      }
   }

   /**
    * Runs on the looper of the thread that called init and clears recentlyBoosted when message
    * 65537 arrives. Returning false lets the Handler's own handleMessage run afterwards.
    */
   class BoostTimeoutCallback implements Handler.Callback {
      @Override
      public boolean handleMessage(Message msg) {
         Logger.debug(StringCrypto.decrypt(""), StringCrypto.decrypt("") + msg.what);
         if (msg != null && msg.what == 65537) {
            RunningAppManager.this.recentlyBoosted = false;
         }

         return false;
      }
   }
}
