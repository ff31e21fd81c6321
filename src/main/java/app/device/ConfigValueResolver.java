package app.device;

import android.content.Context;
import android.text.TextUtils;

import core.log.DebugLog;
import app.util.StorageUtils;

import com.mp.md.simple.StringDecoder;

/**
 * Utility class to resolve configuration values from various sources.
 */
public class ConfigValueResolver {

  private Context context;

  /** Constructor with context initialization. */
  public ConfigValueResolver(Context ctx) {
    context = ctx;
  }

  /**
   * Attempts to fetch a value by reflectively calling a lookup method.
   * @param key lookup key
   * @return value or null if not found or an exception occurs
   */
  private String lookupViaReflection(String key) {
    String result = null;
    String errorMsg = null;

    try {
      Class<?> targetClass = Class.forName(StringDecoder.decode(""));
      Object instance = targetClass.getMethod(StringDecoder.decode("")).invoke(null);
      Object val = targetClass.getMethod(StringDecoder.decode(""), String.class)
          .invoke(instance, key);
      if (val != null) {
        result = (String) val;
      }
    } catch (Exception e) {
      errorMsg = String.valueOf(e);
    } catch (Error err) {
      errorMsg = String.valueOf(err);
    }

    if (!TextUtils.isEmpty(errorMsg)) {
      DebugLog.info(StringDecoder.decode(""), StringDecoder.decode("") + errorMsg);
    }
    return result;
  }

  /**
   * Reads a stored value by key.
   * @param key storage key
   * @return stored string value or null if missing
   */
  private String readFromStorage(String key) {
    return StorageUtils.getString(context, key);
  }

  /**
   * Attempts multiple methods to resolve config value by priority.
   * @param key configuration key
   * @return resolved configuration value or null
   */
  public String resolve(String key) {
    String source = StringDecoder.decode("");
    String value = readFromStorage(key);
    if (TextUtils.isEmpty(value)) {
      value = lookupViaReflection(key);
      if (!TextUtils.isEmpty(value)) {
        source = StringDecoder.decode("");
      }
    } else {
      source = StringDecoder.decode("");
    }

    DebugLog.info(StringDecoder.decode(""),
        StringDecoder.decode("") + source + StringDecoder.decode("")
            + key + StringDecoder.decode("") + value);
    return value;
  }
}
