package com.bytedance.applog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for ByteDance's AppLog analytics SDK (served only from the vendor's repository):
 * events are written to the log instead of being uploaded; the user id is kept on the device.
 */
public class AppLog {

    private static final String TAG = "AppLog";
    private static Context context;
    private static InitConfig config;
    private static final String sessionId = UUID.randomUUID().toString();

    public static void init(Context ctx, InitConfig initConfig) {
        context = ctx.getApplicationContext();
        config = initConfig;
    }

    public static void onEventV3(String event, Bundle params) {
        String line = event + " " + params;
        Log.i(TAG, line);
        if (config != null && config.getLogger() != null) {
            config.getLogger().log(line, null);
        }
    }

    /** Sets properties of the user's profile. */
    public static void profileSet(JSONObject properties) {
        Log.i(TAG, "profile " + properties);
    }

    public static String getUserUniqueID() {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences("applog_stub", Context.MODE_PRIVATE);
        String id = prefs.getString("user_unique_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("user_unique_id", id).apply();
        }
        return id;
    }

    public static String getSessionId() {
        return sessionId;
    }
}
