/*
 * parseMap reads a top-level JSON object whose values are objects and flattens each one into a map
 * of strings. parseConfig wraps that result in a ConfigCache, or returns null where parseMap does.
 * parseEntry builds one AdSlotConfig from a single JSON object.
 */
package app.parser;

import android.text.TextUtils;

import app.config.AdSlotConfig;
import app.config.ConfigCache;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Reads the config texts as JSON: an object of objects of strings, or one slot entry. Unreadable text gives null. */
public class DefaultConfigParser implements ConfigParser {

    @Override
    public ConfigCache parseConfig(String text) {
        Map<String, Map<String, String>> map = parseMap(text);
        return map == null ? null : new ConfigCache(map);
    }

    @Override
    public Map<String, Map<String, String>> parseMap(String text) {
        // Null or empty text returns null without parsing.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(text);
            Map<String, Map<String, String>> map = new HashMap<>();
            for (Iterator<String> names = root.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONObject section = root.optJSONObject(name);
                // Top-level values that are not objects are skipped: {"a":{"k":1},"b":2} gives
                // {a={k="1"}}.
                if (section == null) {
                    continue;
                }
                Map<String, String> values = new HashMap<>();
                for (Iterator<String> keys = section.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // optString turns numbers and booleans into their text, so 1 is stored as "1".
                    values.put(key, section.optString(key));
                }
                map.put(name, values);
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public AdSlotConfig parseEntry(String text) {
        try {
            // Text that is not a JSON object gives null. Fields missing from the object become
            // empty strings in the AdSlotConfig constructor.
            return new AdSlotConfig(new JSONObject(text));
        } catch (JSONException e) {
            return null;
        }
    }
}
