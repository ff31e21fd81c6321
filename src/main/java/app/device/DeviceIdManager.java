package app.device;

import android.content.Context;
import android.text.TextUtils;

import app.config.AdSlotConfig;
import app.config.ConfigCache;
import core.log.DebugLog;
import app.parser.ConfigParser;
import app.parser.DefaultConfigParser;
import app.util.StorageUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.mp.md.simple.StringDecoder;

import java.util.Locale;
import java.util.Map;

/**
 * Singleton central manager responsible for configuration access
 * and advertising ID retrieval.
 */
public class DeviceIdManager {

  private static DeviceIdManager instance;
  private Context context;
  private ConfigCache cachedConfig;
  private ConfigParser configParser;
  private ConfigValueResolver valueResolver;

  private static final String idFormat = StringDecoder.decode("");

  /**
   * Thread-safe singleton instance init helper
   */
  private static void createInstance(Context ctx) {
    synchronized (DeviceIdManager.class) {
      if (instance == null) {
        instance = new DeviceIdManager(ctx);
      }
    }
  }

  /**
   * Returns singleton instance of DeviceIdManager
   */
  public static DeviceIdManager getInstance(Context ctx) {
    synchronized (DeviceIdManager.class) {
      if (instance == null) {
        createInstance(ctx);
      }
    }
    return instance;
  }

  /**
   * Builds unique application key based on package name hash prefix
   */
  private String buildAppKey() {
    String appKey = null;
    try {
      String md5Hash = StorageUtils.hash(context.getPackageName()).toLowerCase(Locale.getDefault()).substring(0, 8);
      appKey = StringDecoder.decode("") + md5Hash + StringDecoder.decode("");
    } catch (Exception e) {
      DebugLog.debug(StringDecoder.decode(""), StringDecoder.decode("") + e);
    }
    return appKey;
  }

  /**
   * Formats the fallback configuration key
   */
  private String formatKey() {
    return String.format(Locale.getDefault(), idFormat, StringDecoder.decode(""));
  }

  /**
   * Loads stored configuration and parses it into the cache
   */
  private void loadConfig() {
    String appKey = buildAppKey();
    String dynamicKey = formatKey();
    DebugLog.debug(StringDecoder.decode(""), StringDecoder.decode("") + appKey + StringDecoder.decode("") + dynamicKey);

    if (cachedConfig == null) {
      String configStr = StorageUtils.getString(context, appKey);
      if (TextUtils.isEmpty(configStr)) {
        configStr = StorageUtils.getString(context, dynamicKey);
      }
      cachedConfig = configParser.parseConfig(configStr);
    }
  }

  /**
   * Retrieves the advertising ID using Play Services on a background thread
   */
  private void fetchAdvertisingId() {
    new Thread() {
      @Override
      public void run() {
        try {
          AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
          String adId = adInfo.getId();
          boolean limitAdTracking = adInfo.isLimitAdTrackingEnabled();
          DebugLog.info(StringDecoder.decode(""), StringDecoder.decode("") + adId + StringDecoder.decode("") + limitAdTracking);
          StorageUtils.putString(context, StringDecoder.decode(""), adId);
        } catch (Exception e) {
          DebugLog.error(StringDecoder.decode(""), StringDecoder.decode("") + e);
        }
      }
    }.start();
  }

  /**
   * Returns cached configuration object
   */
  public ConfigCache getCachedConfig() {
    if (cachedConfig == null) loadConfig();
    return cachedConfig;
  }

  /**
   * Retrieves full configuration map from storage or cache
   */
  public Map<String, Map<String, String>> getConfigMap() {
    Map<String, Map<String, String>> configMap = null;
    String listStr = getConfigValue(StringDecoder.decode(""));
    if (!TextUtils.isEmpty(listStr) && configParser != null) {
      configMap = configParser.parseMap(listStr);
    }
    if (configMap == null && cachedConfig != null) {
      configMap = cachedConfig.getConfigMap();
    }
    return configMap;
  }

  public Map<String, Map<String, String>> getNetworkConfigs() {
    return getConfigMap();
  }

  /**
   * Retrieves a single configuration entry by key
   */
  public AdSlotConfig getConfigEntry(String key) {
    if (valueResolver != null) {
      String entryStr = valueResolver.resolve(key);
      if (!TextUtils.isEmpty(entryStr)) {
        return configParser.parseEntry(entryStr);
      }
    }
    return null;
  }

  /**
   * Returns raw configuration value from storage
   */
  public String getConfigValue(String key) {
    if (valueResolver != null) {
      return valueResolver.resolve(key);
    }
    return null;
  }

  public String getValue(String key) {
    return getConfigValue(key);
  }

  /**
   * Entry point to initialize config and advertising ID fetch
   */
  public void init() {
    loadConfig();
    if (valueResolver == null) {
      valueResolver = new ConfigValueResolver(context);
    }
    fetchAdvertisingId();
  }

  /**
   * Constructor - takes a context and prepares config parser
   */
  private DeviceIdManager(Context ctx) {
    context = ctx;
    configParser = new DefaultConfigParser();
  }
}
