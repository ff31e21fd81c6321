package core.log;

import android.util.Log;

/**
 * The app's one logger. The callers' other names for it ({@link DebugLog}, {@link LogUtils})
 * extend it, so every form they call reaches the same switch and output.
 */
public class Logger {

    public static final String TAG = "SmartCleaner";
    public static final String DEFAULT_TAG = TAG;
    public static String tag = TAG;

    /** Turned off by the Application in the main process. */
    public static boolean enabled = true;

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    /** Formats the arguments into the first one, then logs under {@link #TAG}. */
    public static void debug(String format, Object... args) {
        if (enabled) Log.d(TAG, String.format(String.valueOf(format), args));
    }

    public static void verbose(String tag, String msg) {
        if (enabled) Log.v(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        if (enabled) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (enabled) Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable t) {
        if (enabled) Log.e(tag, String.valueOf(msg), t);
    }

    public static void exception(String tag, String msg, Throwable t) {
        error(tag, msg, t);
    }
}
