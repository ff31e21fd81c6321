/*
 * Reads app settings from a remote configuration service through RemoteConfigClient, with a local
 * fallback for each setting. setup starts Firebase, then init sets up the client and starts a
 * fetch, then the startup initializer runs. Each public getter resolves its key through
 * StringCrypto and reads the raw string through readValue and fetchRawValue. When that string
 * comes back empty, the getter substitutes a fallback string before returning it as text or
 * parsing it into a flag or number. The class keeps no state of its own, and every raw read is
 * logged.
 */
package app.settings;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;
import com.smart.cleaner.StringCrypto;

import core.log.Logger;
import remoteconfig.ConfigCallback;
import remoteconfig.RemoteConfigClient;
import remoteconfig.StartupInitializer;

public class RemoteConfig {

    static {
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
    }

    /**
     * Log tag, the simple class name, shared by every Logger call in this class.
     */
    private static final String TAG = RemoteConfig.class.getSimpleName();

    /**
     * Private so the class is used only through its static methods.
     */
    private RemoteConfig() {
    }

    /**
     * 远程配置，项目初始化的时候初始化该方法
     */
    public static void init(Context context) {

        // Passes the application context rather than the caller's, and runs before the reads
        // below, which all go through this client.
        RemoteConfigClient.init(context.getApplicationContext());

        try {

            String KEY_SYSTEM_LAUNCH_TIME = StringCrypto.decrypt("");
            // A missing or non-numeric value yields 0, and the logged difference is then just the
            // current epoch milliseconds.
            long systemLaunchTime = loadLongOrZero(KEY_SYSTEM_LAUNCH_TIME);
            String KEY_SYSTEM_CONNECT_TIME = StringCrypto.decrypt("");
            long systemConnectTime = loadLongOrZero(KEY_SYSTEM_CONNECT_TIME);

            Logger.log(TAG, StringCrypto.decrypt("") + (System.currentTimeMillis() - systemLaunchTime) + StringCrypto.decrypt("") + systemConnectTime);

            // Starts a fetch and ignores its outcome, so nothing here waits for fresh values.
            RemoteConfigClient.fetch(new ConfigCallback() {
                @Override
                public void onResult(boolean update) {
                    // 无需处理结果
                }
            });
        } catch (Exception ignored) {
        }

    }

    public static String getConfigText() {

        String KEY_CONFIG_TEXT = StringCrypto.decrypt("");
        String configText = readValue(KEY_CONFIG_TEXT);
        // TextUtils.isEmpty treats both null and an empty string as missing, so either case falls
        // back to the local default string.
        if (TextUtils.isEmpty(configText)) {
            configText = StringCrypto.decrypt("");
        }
        return configText;
    }

    public static String getConfigLabel() {

        String KEY_CONFIG_LABEL = StringCrypto.decrypt("");
        String configLabel = readValue(KEY_CONFIG_LABEL);
        if (TextUtils.isEmpty(configLabel)) {
            configLabel = StringCrypto.decrypt("");
        }
        return configLabel;
    }

    public static String getConfigUrl() {

        String KEY_CONFIG_URL = StringCrypto.decrypt("");
        String configUrl = readValue(KEY_CONFIG_URL);
        if (TextUtils.isEmpty(configUrl)) {
            configUrl = StringCrypto.decrypt("");
        }
        return configUrl;
    }

    public static String getConfigKey() {

        String KEY_CONFIG_KEY = StringCrypto.decrypt("");
        String configKey = readValue(KEY_CONFIG_KEY);
        if (TextUtils.isEmpty(configKey)) {
            configKey = StringCrypto.decrypt("");
        }
        return configKey;
    }

    public static String getConfigToken() {

        String KEY_CONFIG_TOKEN = StringCrypto.decrypt("");
        String token = readValue(KEY_CONFIG_TOKEN);
        if (TextUtils.isEmpty(token)) {
            token = StringCrypto.decrypt("");
        }

        return token;
    }

    /**
     * Unlike the other string getters, this has no fallback: it returns an empty string when the
     * key is absent or the read fails.
     */
    public static String getRawConfig() {
        String KEY_CONFIG = StringCrypto.decrypt("");
        return readValue(KEY_CONFIG);
    }

    public static String getConfigName() {

        String KEY_CONFIG_NAME = StringCrypto.decrypt("");
        String name = readValue(KEY_CONFIG_NAME);
        if (TextUtils.isEmpty(name)) {
            name = StringCrypto.decrypt("");
        }
        return name;
    }

    public static boolean isSyncEnabled() {

        String value = readValue(StringCrypto.decrypt(""));
        if (TextUtils.isEmpty(value)) {
            value = StringCrypto.decrypt("");
        }
        try {
            // parseBoolean returns true only for "true" in any letter case, so any other text,
            // such as "yes", yields false.
            return Boolean.parseBoolean(value);
        } catch (Exception ignored) {
            return true;
        }
    }

    public static boolean isAdsEnabled() {

        String value = readValue(StringCrypto.decrypt(""));
        if (TextUtils.isEmpty(value)) {
            value = StringCrypto.decrypt("");
        }
        try {
            return Boolean.parseBoolean(value);
        } catch (Exception ignored) {
            return true;
        }
    }

    public static boolean isAutoMode() {

        String value = readValue(StringCrypto.decrypt(""));
        if (TextUtils.isEmpty(value)) {
            value = StringCrypto.decrypt("");
        }
        try {
            return Boolean.parseBoolean(value);
        } catch (Exception ignored) {
            return true;
        }
    }

    public static int getRateUsOpenCount() {

        String value = readValue(StringCrypto.decrypt(""));
        if (TextUtils.isEmpty(value)) {
            value = StringCrypto.decrypt("");
        }
        try {
            // A value such as "abc" or "3.5" makes parseInt throw, so 3 is returned.
            return Integer.parseInt(value);
        } catch (Exception ignored) {
            return 3;
        }
    }

    public static long getScanDuration() {

        String value = readValue(StringCrypto.decrypt(""));
        if (TextUtils.isEmpty(value)) {
            value = StringCrypto.decrypt("");
        }
        try {
            // Non-numeric text, for example "12s", makes parseLong throw, and the 12000 fallback
            // is used.
            return Long.parseLong(value);
        } catch (Exception ignored) {
            return 12000L;
        }
    }

    public static long getStoragePermissionCountdown() {

        String value = readValue(StringCrypto.decrypt(""));
        if (TextUtils.isEmpty(value)) {
            value = StringCrypto.decrypt("");
        }
        try {
            // Text that is not a whole number, such as "4.5", makes parseLong throw and gives
            // 4000.
            return Long.parseLong(value);
        } catch (Exception ignored) {
            return 4000L;
        }
    }

    public static boolean isStoragePermissionAutoCancel() {

        String value = readValue(StringCrypto.decrypt(""));
        if (TextUtils.isEmpty(value)) {
            value = StringCrypto.decrypt("");
        }
        try {
            return Boolean.parseBoolean(value);
        } catch (Exception ignored) {
            return true;
        }
    }

    public static boolean isRemindNotificationEnabled() {

        String value = readValue(StringCrypto.decrypt(""));
        if (TextUtils.isEmpty(value)) {
            value = StringCrypto.decrypt("");
        }
        try {
            return Boolean.parseBoolean(value);
        } catch (Exception ignored) {
            return true;
        }
    }

    public static boolean isFeatureEnabled() {

        String value = readValue(StringCrypto.decrypt(""));
        if (TextUtils.isEmpty(value)) {
            value = StringCrypto.decrypt("");
        }
        try {
            return Boolean.parseBoolean(value);
        } catch (Exception ignored) {
            return true;
        }
    }

    public static boolean isEnabledByDefault() {
        // Goes through loadBoolean instead, so an empty read gives true directly and the resolved
        // value is logged.
        return readBoolean(StringCrypto.decrypt(""), true);
    }

    public static void setup(Application application) {
        // 初始化Firebase
        try {
            // Firebase is initialised first, then init, then the startup initializer; an exception
            // at any step skips the steps after it and is swallowed.
            FirebaseApp.initializeApp(application);
            init(application);
            StartupInitializer.init(application);
        } catch (Exception ignored) {
        }
    }

    private static boolean readBoolean(String key, boolean defaultValue) {

        return loadBoolean(key, defaultValue);
    }

    private static String readValue(String key) {

        return fetchRawValue(key);
    }

    private static long loadLongOrZero(String key) {
        return loadLong(key, 0L);
    }

    private static long loadLong(String key, long defaultValue) {

        // The default stays when the read is empty or unparsable: with a default of 0 and a value
        // of "12x", parseLong throws and 0 is returned.
        long value = defaultValue;
        String configValue = readValue(key);
        try {
            if (!TextUtils.isEmpty(configValue)) {
                value = Long.parseLong(configValue);
            }
        } catch (Exception ignored) {
        }
        Logger.log(TAG, StringCrypto.decrypt("") + key + StringCrypto.decrypt("") + value);
        return value;
    }

    public static int getLaunchCount() {
        String KEY_SYSTEM_LAUNCH_COUNT = StringCrypto.decrypt("");
        // The long is narrowed to int, so values past the int range wrap: 4294967297 becomes 1.
        return (int) loadLongOrZero(KEY_SYSTEM_LAUNCH_COUNT);
    }

    private static boolean loadBoolean(String key, boolean defaultValue) {

        // Only a non-empty read replaces the default, so an absent key keeps defaultValue, while
        // any non-empty text other than "true" gives false.
        boolean value = defaultValue;
        String configValue = readValue(key);
        try {
            if (!TextUtils.isEmpty(configValue)) {
                value = Boolean.parseBoolean(configValue);
            }
        } catch (Exception ignored) {
        }
        Logger.log(TAG, StringCrypto.decrypt("") + key + StringCrypto.decrypt("") + value);
        return value;
    }

    private static String fetchRawValue(String key) {

        // Starts as an empty string, so if getValue or asString throws, the method returns "" and
        // not null.
        String valueString = "";
        try {
            valueString = RemoteConfigClient.getValue(key).asString();
        } catch (Exception ignored) {
        }
        // Logs every key with its raw value, including the empty result of a failed read.
        Logger.log(TAG, StringCrypto.decrypt("") + key + StringCrypto.decrypt("") + valueString);
        return valueString;
    }
}
