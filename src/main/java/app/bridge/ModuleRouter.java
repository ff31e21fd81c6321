/*
 * Every channel first builds a Bundle from the value and parameters with toBundle. AppsFlyer and
 * Flurry get a map made from that Bundle, and AppLog gets the Bundle itself. The firebase, context
 * and instance channels only write the Bundle to the debug log. No call is wrapped in try/catch,
 * so an exception thrown by one back end reaches the caller.
 */
package app.bridge;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.bytedance.applog.AppLog;
import com.flurry.android.FlurryAgent;

import core.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands an analytics event (a name, an optional value and parameters) to the back ends, one method per channel;
 * {@link #dispatchAll} sends it to every channel. Channels whose back end the app does not carry only log the event.
 */
public final class ModuleRouter {

    private static final String TAG = "ModuleRouter";
    /** Parameter under which the event's value travels. */
    public static final String KEY_VALUE = "value";

    private ModuleRouter() {
    }

    /**
     * Channels run in this fixed order. An exception thrown by one channel skips every channel
     * after it.
     */
    public static void dispatchAll(Context context, String event, String value, Map<String, ?> params) {
        dispatchFirebase(context, event, value, params);
        dispatchContext(context, event, value, params);
        dispatchAppsFlyer(context, event, value, params);
        dispatchFlurry(context, event, value, params);
        dispatchAppLog(context, event, value, params);
        dispatchToInstance(context, event, value, params, true);
    }

    /** Firebase Analytics: not in the app, so logged only. */
    public static void dispatchFirebase(Context context, String event, String value, Map<String, ?> params) {
        Logger.debug(TAG, "firebase " + event + " " + toBundle(value, params));
    }

    public static void dispatchContext(Context context, String event, String value, Map<String, ?> params) {
        Logger.debug(TAG, "context " + event + " " + toBundle(value, params));
    }

    /** AppsFlyer. */
    public static void dispatchAppsFlyer(Context context, String event, String value, Map<String, ?> params) {
        AppsFlyerLib.getInstance().trackEvent(context, event, toMap(value, params));
    }

    /** Flurry: parameters as strings. */
    public static void dispatchFlurry(Context context, String event, String value, Map<String, ?> params) {
        Map<String, String> map = new HashMap<>();
        // Flurry takes only string values, so each value goes through String.valueOf: a Long 5
        // becomes "5" and a null becomes "null".
        for (Map.Entry<String, Object> entry : toMap(value, params).entrySet()) {
            map.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        FlurryAgent.logEvent(event, map);
    }

    /** ByteDance / BytePlus AppLog. */
    public static void dispatchAppLog(Context context, String event, String value, Map<String, ?> params) {
        AppLog.onEventV3(event, toBundle(value, params));
    }

    public static void dispatchToInstance(Context context, String event, String value, Map<String, ?> params,
                                          boolean now) {
        // The now flag only appears in the log line.
        Logger.debug(TAG, "instance " + event + " " + toBundle(value, params) + " " + now);
    }

    /**
     * Values keep the types toBundle gave them: Long, Double or String.
     */
    private static Map<String, Object> toMap(String value, Map<String, ?> params) {
        Bundle bundle = toBundle(value, params);
        Map<String, Object> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            map.put(key, bundle.get(key));
        }
        return map;
    }

    private static Bundle toBundle(String value, Map<String, ?> params) {
        Bundle bundle = new Bundle();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                Object v = entry.getValue();
                // Integer and Long are both stored as long, so 3 becomes 3L. Any other Number is
                // stored as double, so a Short 2 becomes 2.0.
                if (v instanceof Integer || v instanceof Long) {
                    bundle.putLong(entry.getKey(), ((Number) v).longValue());
                } else if (v instanceof Number) {
                    bundle.putDouble(entry.getKey(), ((Number) v).doubleValue());
                } else {
                    // A null stays a null String entry. Any other object is stored as its toString
                    // text.
                    bundle.putString(entry.getKey(), v == null ? null : String.valueOf(v));
                }
            }
        }
        // The value is put last, so it replaces a params entry that is also named "value". A null
        // or empty value leaves such an entry as it was.
        if (!TextUtils.isEmpty(value)) {
            bundle.putString(KEY_VALUE, value);
        }
        return bundle;
    }
}
