/*
 * Receives ad lifecycle callbacks through one shared instance, sends each to analytics channels
 * via ModuleRouter, then forwards it to the listener held by AdStateStore when one is set. Which
 * channels get an event depends on boolean switches in instance fields. Those switches change only
 * in applyConfig, which loadConfig calls with values read from DeviceIdManager, each falling back
 * to its current value. Among the callbacks, only onRequest refreshes that config, at most once
 * per interval tracked by a timestamp in StorageUtils. Impression and click events can also send a
 * fixed detail event. Error events reach the channels only when reportWithDeviceInfo is on, with
 * network state added to their arguments.
 */
package app.bridge;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.adstate.AdStateStore;
import app.core.AdImpressionData;
import app.core.AdPaidEvent;
import app.device.DeviceIdManager;
import core.log.DebugLog;
import app.util.StorageUtils;
import com.mp.md.simple.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class NetStatsReporter implements EventSink {

    /**
     * Minimum gap in milliseconds between config reloads started by onRequest, parsed once when
     * the instance is built. With 0, the check in refreshConfigIfStale passes whenever the clock
     * has moved past the stored timestamp.
     */
    private long minIntervalMillis = parseLongOrZero(StringDecoder.decode(""));
    /**
     * Created lazily under the class lock by getInstance.
     */
    private static NetStatsReporter instance;
    /**
     * Defaults to true, so impression and click detail events go out before any config is loaded.
     * The channel switches below default to false, so no channel gets regular events until config
     * turns it on.
     */
    private boolean sendDetailReport = true;

    // 运行时配置：各分发通道开关
    private boolean enableContextChannel;
    private boolean enableAppsFlyerChannel;
    private boolean enableFirebaseChannel;
    /**
     * Gates whether onError sends anything to the channels at all.
     */
    private boolean reportWithDeviceInfo;

    /**
     * Only getInstance builds the object, so every caller shares one set of switches.
     */
    private NetStatsReporter() {

    }
    /**
     * Part of the same switch set as the fields above, and also written only by applyConfig.
     */
    private boolean enableFlurryChannel;
    private boolean enableAppLogChannel;

    /**
     * Builds one text value from the active network: an availability part, then the type name and,
     * if known, the subtype, each added after a separator. It stores the text under a single key
     * in args, changing the caller's map in place. On any Exception or Error, args comes back
     * exactly as passed, possibly null.
     */
    private Map<String, String> addNetworkInfo(Context context, Map<String, String> args) {
        try {
            String netInfo = "";
            boolean available = false;
            String typeName = null;
            String subtypeName = null;
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
            NetworkInfo info = cm.getActiveNetworkInfo();
            // getActiveNetworkInfo gives null when there is no active network. In that case
            // available stays false, the names stay null, and only the availability part is
            // written.
            if (info != null) {
                available = info.isAvailable();
                typeName = info.getTypeName();
                subtypeName = info.getSubtypeName();
            }
            netInfo = netInfo + StringDecoder.decode(available ? "" : "");
            if (!TextUtils.isEmpty(typeName)) {
                netInfo = netInfo + StringDecoder.decode("");
                netInfo = netInfo + typeName;
                if (!TextUtils.isEmpty(subtypeName)) {
                    netInfo = netInfo + StringDecoder.decode("");
                    netInfo = netInfo + subtypeName;
                }
                netInfo = netInfo + StringDecoder.decode("");
            }
            // A null map is replaced with a fresh one, so the network entry is still recorded even
            // when the caller passed no arguments.
            if (args == null) {
                args = new HashMap<String, String>();
            }
            args.put(StringDecoder.decode(""), netInfo);
            return args;
        } catch (Exception e) {

        } catch (Error error) {

        }
        return args;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a null or empty key, baseKey or
     * baseValue, or a null context, is logged as an error and rejected.
     */
    private boolean validateArgs(Context context, String key, String baseKey, String baseValue) {

        if (context == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(baseKey) || TextUtils.isEmpty(baseValue)) {
            DebugLog.error(StringDecoder.decode(""), StringDecoder.decode(""));
            return false;
        }
        return true;
    }

    /**
     * The lock is reentrant, so calling this while getInstance already holds the class lock does
     * not block.
     */
    private static void createInstance() {
        synchronized (NetStatsReporter.class) {
            if (instance == null) {
                instance = new NetStatsReporter();
            }
        }
    }

    /**
     * baseValue is placed before baseKey in the tag, the reverse of the parameter order.
     */
    private String buildEventTag(Context context, String prefix, String baseKey, String baseValue) {
        return prefix + StringDecoder.decode("") + baseValue + StringDecoder.decode("") + baseKey;
    }

    /**
     * The whole null check runs under the class lock, so threads calling at the same moment all
     * get the same instance.
     */
    public static NetStatsReporter getInstance() {
        synchronized (NetStatsReporter.class) {
            if (instance == null) {
                NetStatsReporter.createInstance();
            }
        }
        return instance;
    }

    // the hidden interval is not a number in every build: then the config is read again on each request
    private static long parseLongOrZero(String raw) {
        try {
            return Long.parseLong(raw);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Null or empty text yields the default. Otherwise Boolean.parseBoolean is true only for
     * "true" in any case, so "TRUE" gives true but "yes" or "1" gives false, not the default.
     */
    private boolean parseBoolOrDefault(String raw, boolean defaultVal) {
        try {
            if (!TextUtils.isEmpty(raw)) {
                return Boolean.parseBoolean(raw);
            }
        } catch (Exception e) {
            // ignore
        }
        return defaultVal;
    }

    /**
     * Non-empty args are copied into a new map, so a channel never holds the caller's map. Null or
     * empty args reach the channels as null. Enabled channels are called in a fixed order:
     * Firebase, Context, AppsFlyer, Flurry, AppLog.
     */
    private void dispatchToChannels(Context context, String key, String eventTag, Map<String, String> args) {
        Map params = null;
        if (args != null && !args.isEmpty()) {
            params = new HashMap<>();
            for (Map.Entry<String, String> entry : args.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        if (this.enableFirebaseChannel) {
            ModuleRouter.dispatchFirebase(context, eventTag, key, params);
        }
        if (this.enableContextChannel) {
            ModuleRouter.dispatchContext(context, eventTag, key, params);
        }
        if (this.enableAppsFlyerChannel) {
            ModuleRouter.dispatchAppsFlyer(context, eventTag, key, params);
        }
        if (this.enableFlurryChannel) {
            ModuleRouter.dispatchFlurry(context, eventTag, key, params);
        }
        if (this.enableAppLogChannel) {
            ModuleRouter.dispatchAppLog(context, eventTag, key, params);
        }
    }

    /**
     * Reads seven config values, each defaulting to the switch's current value, so a missing entry
     * keeps the existing state. applyConfig runs only after all seven reads succeed, so an
     * exception partway through leaves every switch unchanged.
     */
    private void loadConfig(Context context) {
        try {
            boolean useContext = parseBoolOrDefault(DeviceIdManager.getInstance(context).getConfigValue(StringDecoder.decode("")), this.enableContextChannel);
            boolean useAppsFlyer = parseBoolOrDefault(DeviceIdManager.getInstance(context).getConfigValue(StringDecoder.decode("")), this.enableAppsFlyerChannel);
            boolean useFirebase = parseBoolOrDefault(DeviceIdManager.getInstance(context).getConfigValue(StringDecoder.decode("")), this.enableFirebaseChannel);
            boolean useFlurry = parseBoolOrDefault(DeviceIdManager.getInstance(context).getConfigValue(StringDecoder.decode("")), this.enableFlurryChannel);
            boolean useAppLog = parseBoolOrDefault(DeviceIdManager.getInstance(context).getConfigValue(StringDecoder.decode("")), this.enableAppLogChannel);
            boolean sendDetail = parseBoolOrDefault(DeviceIdManager.getInstance(context).getConfigValue(StringDecoder.decode("")), this.sendDetailReport);
            boolean withDeviceInfo = parseBoolOrDefault(DeviceIdManager.getInstance(context).getConfigValue(StringDecoder.decode("")), this.reportWithDeviceInfo);
            applyConfig(useContext, useAppsFlyer, useFirebase, useFlurry, useAppLog, sendDetail, withDeviceInfo);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Reloads config when more than minIntervalMillis has passed since the stored timestamp. For
     * example, with an interval of 60000, last 1000000 and now 1050000, the gap is 50000, so
     * nothing is reloaded. loadConfig catches its own exceptions, so the timestamp is still
     * written after a failed load.
     */
    private void refreshConfigIfStale(Context context) {
        try {
            long last = StorageUtils.getLong(context, StringDecoder.decode(""));
            long now = System.currentTimeMillis();
            if (now - last > minIntervalMillis) {
                loadConfig(context);
                StorageUtils.putLong(context, StringDecoder.decode(""), now);
            }
        } catch (Exception e) {
            DebugLog.info(StringDecoder.decode(""), StringDecoder.decode("") + e);
        }
    }

    /**
     * After validation, sends the event under key to the enabled channels. It then optionally
     * sends the detail event and finally notifies the listener.
     */
    @Override
    public void onImpression(Context context, String key, String baseKey, String baseValue, String eventName,
                  String eventAction, Map<String, String> args) {
        if (!validateArgs(context, key, baseKey, baseValue)) {
            return;
        }
        String eventTag = buildEventTag(context, StringDecoder.decode(""), baseKey, baseValue);
        DebugLog.debug(StringDecoder.decode(""), StringDecoder.decode("") + eventTag + StringDecoder.decode("") + key);
        dispatchToChannels(context, key, eventTag, args);
        // The detail event carries key, baseKey, baseValue and eventAction. It ignores the channel
        // switches and is sent to five targets, which do not include AppsFlyer.
        if (this.sendDetailReport) {
            Map detailArgs = new HashMap<>();
            detailArgs.put(StringDecoder.decode(""), key);
            detailArgs.put(StringDecoder.decode(""), baseKey);
            detailArgs.put(StringDecoder.decode(""), baseValue);
            detailArgs.put(StringDecoder.decode(""), eventAction);
            DebugLog.debug(StringDecoder.decode(""), StringDecoder.decode("") + detailArgs);
            ModuleRouter.dispatchContext(context, StringDecoder.decode(""), null, detailArgs);
            ModuleRouter.dispatchToInstance(context, StringDecoder.decode(""), null, detailArgs, false);
            ModuleRouter.dispatchFirebase(context, StringDecoder.decode(""), null, detailArgs);
            ModuleRouter.dispatchFlurry(context, StringDecoder.decode(""), null, detailArgs);
            ModuleRouter.dispatchAppLog(context, StringDecoder.decode(""), null, detailArgs);
        }
        // The listener is notified only after all channel dispatch, and is looked up again for the
        // call itself.
        if (AdStateStore.getInstance(context).getListener() != null) {
            AdStateStore.getInstance(context).getListener().onImpression(context, key, baseKey, baseValue, eventName, eventAction, args);
        }
    }

    /**
     * Only a null context is rejected here; empty keys still go through. The listener is notified
     * before the reportWithDeviceInfo gate, so it sees every error even when the channels do not.
     */
    @Override
    public void onError(Context context, String key, String baseKey, String baseValue, String eventName, Map<String, String> args) {
        if (context == null) {
            return;
        }
        if (AdStateStore.getInstance(context).getListener() != null) {
            AdStateStore.getInstance(context).getListener().onError(context, key, baseKey, baseValue, eventName, args);
        }
        String eventTag = buildEventTag(context, StringDecoder.decode(""), baseKey, baseValue);
        DebugLog.debug(StringDecoder.decode(""), StringDecoder.decode("") + eventTag + StringDecoder.decode("") + key + StringDecoder.decode("") + eventName);

        if  (!this.reportWithDeviceInfo) {
            return;
        }
        // Channels get eventName, not key, as the event name. addNetworkInfo may add its entry to
        // the caller's args map.
        dispatchToChannels(context, eventName, eventTag, addNetworkInfo(context, args));
    }

    /**
     * Impression data goes only to the listener and is never sent to any channel.
     */
    @Override
    public void onImpressionData(Context context, String key, AdImpressionData impressionData) {
        if (AdStateStore.getInstance(context).getListener() != null) {
            AdStateStore.getInstance(context).getListener().onImpressionData(context, key, impressionData);
        }
    }

    /**
     * Same flow as onDisplayed: validate, send to the enabled channels, then notify the listener.
     */
    @Override
    public void onLoaded(Context context, String key, String baseKey, String baseValue, Map<String, String> args) {
        if (!validateArgs(context, key, baseKey, baseValue)) {
            return;
        }
        String eventTag = buildEventTag(context, StringDecoder.decode(""), baseKey, baseValue);
        DebugLog.debug(StringDecoder.decode(""), StringDecoder.decode("") + eventTag + StringDecoder.decode("") + key);
        dispatchToChannels(context, key, eventTag, args);
        if (AdStateStore.getInstance(context).getListener() != null) {
            AdStateStore.getInstance(context).getListener().onLoaded(context, key, baseKey, baseValue, args);
        }
    }

    /**
     * Paid events, like impression data, go only to the listener.
     */
    @Override
    public void onPaidEvent(Context context, String key, AdPaidEvent paidEvent) {
        if (AdStateStore.getInstance(context).getListener() != null) {
            AdStateStore.getInstance(context).getListener().onPaidEvent(context, key, paidEvent);
        }
    }

    /**
     * Same steps as onImpression, including the detail event when sendDetailReport is on.
     */
    @Override
    public void onClick(Context context, String key, String baseKey, String baseValue, String eventName,
                  String eventAction, Map<String, String> args) {
        if (!validateArgs(context, key, baseKey, baseValue)) {
            return;
        }
        String eventTag = buildEventTag(context, StringDecoder.decode(""), baseKey, baseValue);
        DebugLog.debug(StringDecoder.decode(""), StringDecoder.decode("") + eventTag + StringDecoder.decode("") + key);
        dispatchToChannels(context, key, eventTag, args);
        if (this.sendDetailReport) {
            Map detailArgs = new HashMap<>();
            detailArgs.put(StringDecoder.decode(""), key);
            detailArgs.put(StringDecoder.decode(""), baseKey);
            detailArgs.put(StringDecoder.decode(""), baseValue);
            detailArgs.put(StringDecoder.decode(""), eventAction);
            DebugLog.debug(StringDecoder.decode(""), StringDecoder.decode("") + detailArgs);
            ModuleRouter.dispatchContext(context, StringDecoder.decode(""), null, detailArgs);
            ModuleRouter.dispatchToInstance(context, StringDecoder.decode(""), null, detailArgs, false);
            ModuleRouter.dispatchFirebase(context, StringDecoder.decode(""), null, detailArgs);
            ModuleRouter.dispatchFlurry(context, StringDecoder.decode(""), null, detailArgs);
            ModuleRouter.dispatchAppLog(context, StringDecoder.decode(""), null, detailArgs);
        }
        if (AdStateStore.getInstance(context).getListener() != null) {
            AdStateStore.getInstance(context).getListener().onClick(context, key, baseKey, baseValue, eventName, eventAction, args);
        }
    }

    /**
     * No detail event is sent for display callbacks.
     */
    @Override
    public void onDisplayed(Context context, String key, String baseKey, String baseValue, Map<String, String> args) {
        if (!validateArgs(context, key, baseKey, baseValue)) {
            return;
        }
        String eventTag = buildEventTag(context, StringDecoder.decode(""), baseKey, baseValue);
        DebugLog.debug(StringDecoder.decode(""), StringDecoder.decode("") + eventTag + StringDecoder.decode("") + key);
        dispatchToChannels(context, key, eventTag, args);
        if (AdStateStore.getInstance(context).getListener() != null) {
            AdStateStore.getInstance(context).getListener().onDisplayed(context, key, baseKey, baseValue, args);
        }
    }

    /**
     * Config is refreshed before the tag is built and dispatched, so switches that change on this
     * request already apply to it.
     */
    @Override
    public void onRequest(Context context, String key, String baseKey, String baseValue, Map<String, String> args) {
        if (!validateArgs(context, key, baseKey, baseValue)) {
            return;
        }
        refreshConfigIfStale(context);
        String eventTag = buildEventTag(context, StringDecoder.decode(""), baseKey, baseValue);
        DebugLog.debug(StringDecoder.decode(""), StringDecoder.decode("") + eventTag + StringDecoder.decode("") + key);
        dispatchToChannels(context, key, eventTag, args);
        if (AdStateStore.getInstance(context).getListener() != null) {
            AdStateStore.getInstance(context).getListener().onRequest(context, key, baseKey, baseValue, args);
        }
    }

    // 重新读取各通道开关配置
    public void reloadConfig(Context context) {
        // Reloads right away, skipping the interval check, and does not update the stored
        // timestamp.
        loadConfig(context);
    }

    // 使用最新配置快照更新当前实例的开关状态
    public void applyConfig(boolean enableContextChannel,
                            boolean enableAppsFlyerChannel,
                            boolean enableFirebaseChannel,
                            boolean enableFlurryChannel,
                            boolean enableAppLogChannel,
                            boolean sendDetailReport,
                            boolean reportWithDeviceInfo) {
        // The switches are assigned one by one and are not under a lock. The resulting values are
        // then logged at info level.
        this.enableContextChannel = enableContextChannel;
        this.enableAppsFlyerChannel = enableAppsFlyerChannel;
        this.enableFirebaseChannel = enableFirebaseChannel;
        this.enableFlurryChannel = enableFlurryChannel;
        this.enableAppLogChannel = enableAppLogChannel;
        this.reportWithDeviceInfo = reportWithDeviceInfo;
        this.sendDetailReport = sendDetailReport;
        DebugLog.info(StringDecoder.decode(""), StringDecoder.decode("")
                + enableContextChannel + StringDecoder.decode("")
                + enableAppsFlyerChannel + StringDecoder.decode("")
                + enableFirebaseChannel + StringDecoder.decode("")
                + enableFlurryChannel + StringDecoder.decode("")
                + enableAppLogChannel + StringDecoder.decode("")
                + reportWithDeviceInfo + StringDecoder.decode("")
                + sendDetailReport);
    }

}
