package common.thread;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the main thread. */
public class Scheduler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        HANDLER.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }

    public static void remove(Runnable task) {
        HANDLER.removeCallbacks(task);
    }
}
