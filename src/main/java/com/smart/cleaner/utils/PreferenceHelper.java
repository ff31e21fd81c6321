package com.smart.cleaner.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.litepal.LitePalApplication;

/** Plain key-value preferences of the app. */
public class PreferenceHelper {

    private static final String FILE = "preferences";
    private static final PreferenceHelper INSTANCE = new PreferenceHelper();

    private Context context;

    public static PreferenceHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    private SharedPreferences prefs() {
        Context ctx = context != null ? context : LitePalApplication.getContext();
        return ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /** A counter kept under the key (0 when never set). */
    public int getCount(String key) {
        return getInt(key, 0);
    }

    public long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
