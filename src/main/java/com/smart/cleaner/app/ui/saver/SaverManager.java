/*
 * Process-wide singleton that follows the battery through posted BatteryEvents and runs a
 * 15-minute countdown once the battery is full while plugged in, posting a CountdownTickEvent each
 * minute through Scheduler. It also reloads the battery app list and a CPU load sample. init must
 * run first: it keeps the application context, registers with EventBus and creates the BatteryInfo
 * that every loader reads. Writers of items and cpuLoad take the instance lock that getItems also
 * uses, and each finished load is announced with BatteryLoadedEvent.
 */
package com.smart.cleaner.app.ui.saver;

import android.content.Context;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;

import core.log.Logger;

import common.thread.Scheduler;

import com.android.internal.os.PowerProfile;
import com.smart.cleaner.StringCrypto;

import app.util.ReflectUtils;

import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SaverManager extends PhoneStateListener {
    private static final String logTag = StringCrypto.decrypt("");
    private static SaverManager instance = null;
    private Context context;

    /**
     * Null until the first event; until then getBatteryPercent and getChargeState both return 0.
     */
    private BatteryEvent lastEvent;
    private BatteryInfo batteryInfo;
    /**
     * When true, each finished loader schedules its next run 30 minutes later.
     */
    private boolean autoRefresh = false;
    private List<BatteryItem> items;
    private double cpuLoad;

    /**
     * Wall-clock start of the countdown in milliseconds. 0 means no countdown, which
     * getRemainingSeconds checks and stopCountdown restores.
     */
    private long countdownStart = 0;
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new CountdownTickEvent());
            // A tick is posted even on the run where time has run out; only the rescheduling
            // stops. Removing before posting keeps at most one pending copy.
            if (getRemainingSeconds() > 0) {
                Scheduler.remove(countdownRunnable);
                Scheduler.postDelayed(countdownRunnable, DateUtils.MINUTE_IN_MILLIS);
            }
        }
    };

    private Runnable cpuSampleRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The thread-pool executor lets the task run beside other AsyncTasks instead of
                // queueing on the serial one. A failure to start it is dropped.
                new CpuLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {}
        }
    };

    private Runnable batteryLoadRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                new BatteryInfoLoader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {}
        }
    };

    private SaverManager() {}

    /**
     * Finds a static method by reflection and calls it with a path, a key array and a long array
     * that it fills in. The result is entries 1 to 3 summed over entry 0. Any exception, including
     * a missing method, gives 0.
     */
    private static double sampleCpuLoad() {
      try {
        Method getCpuStatsMethod =
            ReflectUtils.findMethod(
                StringCrypto.decrypt(""),
                StringCrypto.decrypt(""),
                String.class,
                String[].class,
                long[].class);

        String procStatPath = StringCrypto.decrypt("");
        String[] procStatKeys = new String[] {StringCrypto.decrypt(""), StringCrypto.decrypt(""), StringCrypto.decrypt(""), StringCrypto.decrypt("")};

        long[] stats = new long[procStatKeys.length];
        stats[0] = 30;
        stats[1] = -30;
        getCpuStatsMethod.invoke(null, procStatPath, procStatKeys, stats);

        for (int i = 0; i < procStatKeys.length; i++) {
          Logger.log(logTag, StringCrypto.decrypt("") + i + StringCrypto.decrypt("") + stats[i]);
        }

        // Multiplying by 1.0 makes the division floating point: with stats {200, 30, 20, 10} it
        // gives 60 / 200 = 0.3, where integer division would give 0.
        return (stats[1] + stats[2] + stats[3]) * 1.0 / stats[0];
      } catch (Exception ignored) {}

      return 0.;
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static SaverManager getInstance() {
        if (instance == null) {
            instance = new SaverManager();
        }
        return instance;
    }

    private void startCountdown() {
        countdownStart =  System.currentTimeMillis();
        // Runs the tick runnable at once, so the first CountdownTickEvent goes out immediately and
        // the next ones follow a minute apart.
        Scheduler.post(countdownRunnable);
    }

    private void stopCountdown() {
        // The pending tick is removed before the start is zeroed, so no tick runs after
        // getRemainingSeconds has dropped to 0.
        Scheduler.remove(countdownRunnable);
        countdownStart = 0;
    }

    public synchronized List<BatteryItem> getItems() { return items; }

    public void refresh() {
        // Removing before posting folds repeated refresh calls into one pending run.
        Scheduler.remove(refreshRunnable);
        Scheduler.post(refreshRunnable);
    }

    public int getBatteryPercent() {
        // The division is done in float and then truncated: level 45 of scale 50 gives 0.9 × 100 =
        // 90.
        return lastEvent != null ? (int)(((float)lastEvent.level / (float)lastEvent.scale)*100) : 0;
    }

    public int getChargeState() {
        return lastEvent != null ? lastEvent.plugged : 0;
    }

    public int getRemainingSeconds() {
        if (countdownStart == 0) {
            return 0;
        }
        // 900 seconds minus the whole seconds elapsed: 125,500 ms elapsed gives 125 s, so 775
        // remain. After 15 minutes the value goes negative and is clamped to 0.
        long remaining = (60 * 15) - ((System.currentTimeMillis() - countdownStart) / 1000);
        return remaining >= 0 ? (int) remaining : 0;
    }

    @Subscribe
    public void onEvent(final BatteryEvent event) {
        // isCharging and getBatteryPercent still read lastEvent, so every test below compares the
        // previous state with the new event. lastEvent is replaced only at the end.
        if (lastEvent != null) {
            int prevBatteryPercent = getBatteryPercent();
            int currentBatteryPercent = (int)(((float)event.level / (float)event.scale)*100);

            if (isCharging() || event.plugged != 0) {
                if (isCharging()) {
                    int plugged = event.plugged;
                }
            }

            // The battery was unplugged before and is now plugged in while already at 100%.
            if (!isCharging()
            &&    event.plugged != 0
            && currentBatteryPercent == 100) {
                Logger.log(logTag, StringCrypto.decrypt(""));
                startCountdown();

            } else if (isCharging()
            &&               event.plugged == 0) {
                // The battery was plugged in before and is now unplugged.
                stopCountdown();

            } else if (isCharging() && prevBatteryPercent != 100 && currentBatteryPercent == 100) {
                // The battery stayed plugged in and has just reached 100% from below.
                // startCountdown resets the start time each time it is called.
                Logger.log(logTag, StringCrypto.decrypt(""));
                startCountdown();
            }
        }
        else {
            // On the first event there is no previous state, so the countdown starts only if the
            // phone is already plugged in and full.
            int currentBatteryPercent = (int)(((float)event.level / (float)event.scale)*100);

            if (event.plugged != 0
            && currentBatteryPercent == 100) {
                Logger.log(logTag, StringCrypto.decrypt(""));
                startCountdown();
            }
        }

        lastEvent = event;
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);

        int dbm = signalStrength.getGsmSignalStrength();
        Logger.log(logTag, StringCrypto.decrypt("") + dbm);
        int level = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // getLevel exists only from API 23 (M), hence the version check.
            level = signalStrength.getLevel();
        }
    }

    public void init(Context context) {
        // The application context is kept because the singleton outlives any activity that calls
        // init.
        this.context = context.getApplicationContext();

        BatteryManager batteryManager = (BatteryManager)this.context.getSystemService(StringCrypto.decrypt(""));
        PowerProfile profile = new PowerProfile(this.context);

        TelephonyManager telephonyManager = (TelephonyManager)this.context.getSystemService(StringCrypto.decrypt(""));

        PowerManager powerManager = (PowerManager)this.context.getSystemService(StringCrypto.decrypt(""));

        // the singleton outlives an Application that is created again in the same process (each test's)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The loaders and refreshRunnable read batteryInfo, so refresh must not run before init.
        batteryInfo = new BatteryInfo(context);

        setup();
    }

    /**
     * This is based on the last stored event, so it reports false before any event arrives.
     */
    public boolean isCharging() { return  getChargeState() != 0; }

    public void setup() {}

    /**
     * Samples the CPU load and reloads the items under the instance lock, so getItems sees the new
     * list once the lock is released. BatteryLoadedEvent is posted after the lock is let go. If
     * anything throws, the stack trace is printed and no event is posted.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                long executionStart = System.currentTimeMillis();

                synchronized (SaverManager.this) {
                    cpuLoad = sampleCpuLoad();
                    items = batteryInfo.loadItems();
                }
                Logger.log(StringCrypto.decrypt(""), StringCrypto.decrypt("") + (System.currentTimeMillis() - executionStart) + StringCrypto.decrypt(""));
                EventBus.getDefault().post(new BatteryLoadedEvent());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Reloads only the item list on a pool thread. onPostExecute runs on the main thread and posts
     * BatteryLoadedEvent only when the load succeeded.
     */
    private class BatteryInfoLoader extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            // Background priority keeps the package scan from competing with the UI thread.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            Logger.log(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
            try {
                synchronized (SaverManager.this) {
                    items = batteryInfo.loadItems();
                }
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            Logger.log(StringCrypto.decrypt(""), StringCrypto.decrypt("") + result);

            if (result) {
                EventBus.getDefault().post(new BatteryLoadedEvent());
            }

            if (autoRefresh) {
                Scheduler.remove(batteryLoadRunnable);
                // 1000 × 60 × 30 = 1,800,000 ms, so the next load runs 30 minutes later.
                Scheduler.postDelayed(batteryLoadRunnable, 1000 * 60 * 30);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Logger.log(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
        }
    }

    /**
     * Samples the CPU load off the main thread. On completion it stores the value and posts
     * lastEvent again so that subscribers recompute.
     */
    private class CpuLoadTask extends AsyncTask<Void, Void, Double> {
        @Override
        protected Double doInBackground(Void... params) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            return sampleCpuLoad();
        }

        @Override
        protected void onPostExecute(Double result) {
            super.onPostExecute(result);

            cpuLoad = result;
            if (lastEvent != null) {
                // SaverManager receives this repost itself. Because the event is the same object
                // as lastEvent, the charge states and percentages match, so none of the three
                // countdown cases in onEvent applies and the countdown is left unchanged.
                EventBus.getDefault().post(lastEvent);
            }

            if (autoRefresh) {
                Scheduler.remove(cpuSampleRunnable);
                Scheduler.postDelayed(cpuSampleRunnable, 1000 * 60 * 30);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Logger.log(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
        }
    }
}
