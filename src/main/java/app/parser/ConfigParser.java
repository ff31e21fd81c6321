package app.parser;

import app.config.AdSlotConfig;
import app.config.ConfigCache;

import java.util.Map;

/** Reads the stored ad-slot configuration texts of {@code DeviceIdManager}. */
public interface ConfigParser {

    ConfigCache parseConfig(String text);

    Map<String, Map<String, String>> parseMap(String text);

    AdSlotConfig parseEntry(String text);
}
