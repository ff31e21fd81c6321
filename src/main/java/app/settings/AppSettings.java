/*
 * Keeps every app setting in one private SharedPreferences file behind a single shared instance.
 * Paired names such as get()/getInstance(), putLong()/setLong() and setRated()/onRated() reach the
 * same keys. Each read and write goes through prefs(). That method uses the context saved by
 * init(), or the LitePal application context if init() has not run yet. Writes use apply(), so a
 * later read in the same process sees the new value at once, while the disk write finishes in the
 * background.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import org.litepal.LitePalApplication;

/**
 * The app's one settings store (a SharedPreferences file). Callers in several packages know it
 * as {@code AppSettings}; every form they call ({@code get()} / {@code getInstance()},
 * {@code putLong} / {@code setLong}, ...) reads and writes the same values.
 */
public class AppSettings {

    private static final String FILE = "app_settings";
    /**
     * Built eagerly with no context, so it can be read before init() supplies one.
     */
    private static final AppSettings INSTANCE = new AppSettings();

    private Context context;

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    public static AppSettings get() {
        return INSTANCE;
    }

    /** Called once per start of the main process: counts the open. */
    public void init(Context context) {
        // The context is stored before the count is written, so that write already uses it.
        this.context = context.getApplicationContext();
        // The open count starts at 0, so the first start stores 1 and the second stores 2.
        putInt("open_count", getOpenCount() + 1);
    }

    private SharedPreferences prefs() {
        // Before init() has run, the LitePal application context is used to reach the same file.
        Context ctx = context != null ? context : LitePalApplication.getContext();
        return ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    private void putBoolean(String key, boolean value) {
        // apply() updates memory immediately and writes to disk asynchronously, without reporting
        // a failure to the caller.
        prefs().edit().putBoolean(key, value).apply();
    }

    private void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public void setLong(String key, long value) {
        // Same key and value as putLong().
        putLong(key, value);
    }

    public float getFloat(String key, float def) {
        return prefs().getFloat(key, def);
    }

    public void putFloat(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }

    public boolean getFlag(String key) {
        // Flags get a "flag_" prefix, so setFlag("x", true) writes "flag_x" and cannot collide
        // with plain keys of the same name. An unset flag reads false.
        return getBoolean("flag_" + key, false);
    }

    public void setFlag(String key, boolean value) {
        putBoolean("flag_" + key, value);
    }

    /** Clears the notification tracking of the last session (pending flag, click count). */
    public void reset() {
        // Both keys are removed, so later reads fall back to their defaults, false and 0.
        prefs().edit().remove("notification_pending").remove("click_count").apply();
    }

    // install attribution

    public boolean isConversionHandled() {
        return getBoolean("conversion_handled", false);
    }

    public void setConversionHandled(boolean handled) {
        putBoolean("conversion_handled", handled);
    }

    public void setConversionValue(String value) {
        prefs().edit().putString("conversion_value", value).apply();
    }

    public void setConversionCategory(String category) {
        prefs().edit().putString("conversion_category", category).apply();
    }

    // rating

    public int getOpenCount() {
        // Stays 0 until init() has run once.
        return prefs().getInt("open_count", 0);
    }

    public boolean hasRated() {
        return getBoolean("rated", false);
    }

    public void setRated() {
        putBoolean("rated", true);
    }

    public void onRated() {
        setRated();
    }

    // home screen

    public boolean isJunkCleanStatus() {
        return getBoolean("junk_clean_status", false);
    }

    public boolean isJunkCleanPending() {
        return getBoolean("junk_clean_pending", false);
    }

    public void setJunkCleanPending(boolean pending) {
        putBoolean("junk_clean_pending", pending);
    }

    public boolean hasShownNoti() {
        return getBoolean("noti_shown", false);
    }

    public void setNotiShown(boolean shown) {
        putBoolean("noti_shown", shown);
    }

    /** True until the notification toolbar has been set once. */
    public boolean isNotiFirst() {
        // The stored value does not matter here, only whether the key exists.
        // setNotiToolbarEnabled(false) still ends the first-time state.
        return !prefs().contains("noti_toolbar");
    }

    public void setNotiToolbarEnabled(boolean enabled) {
        putBoolean("noti_toolbar", enabled);
    }

    // settings screen

    public boolean isShakeBoostEnabled() {
        return getBoolean("shake_boost", false);
    }

    public boolean isUninstallCleanEnabled() {
        return getBoolean("uninstall_clean", false);
    }

    public boolean isLockTipEnabled() {
        return getBoolean("lock_tip", false);
    }

    public boolean isAutoBoostEnabled() {
        return getBoolean("auto_boost", false);
    }

    public void setNotificationCleanerEnabled(boolean enabled) {
        putBoolean("notification_cleaner", enabled);
    }

    public boolean isClipboardRecordEnabled() {
        return getBoolean("clipboard_record", false);
    }

    public void setClipboardRecordEnabled(boolean enabled) {
        putBoolean("clipboard_record", enabled);
    }

    // notifications and reminders

    public boolean isAppListInitialized() {
        return getBoolean("app_list_initialized", false);
    }

    public void setAppListInitialized(boolean initialized) {
        putBoolean("app_list_initialized", initialized);
    }

    public long getLastFetchTime() {
        return getLong("last_fetch_time");
    }

    public long getLastRemindTime() {
        return getLong("last_remind_time");
    }

    public void recordRemindShown() {
        // A remind time that was never recorded reads 0.
        putLong("last_remind_time", System.currentTimeMillis());
    }

    public void onNotificationShown() {
        // Sets the pending flag and stamps the show time in two separate apply() edits. reset()
        // clears the pending flag but leaves the time.
        putBoolean("notification_pending", true);
        putLong("last_notification_time", System.currentTimeMillis());
    }

    public void setNotificationPending(boolean pending) {
        putBoolean("notification_pending", pending);
    }

    public void onNotificationClicked() {
        putLong("last_notification_click_time", System.currentTimeMillis());
    }

    public int getClickCount() {
        // The count is stored as given. Nothing here increments it.
        return prefs().getInt("click_count", 0);
    }

    public void setClickCount(int count) {
        putInt("click_count", count);
    }
}
