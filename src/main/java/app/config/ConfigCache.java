package app.config;

import java.util.Map;

/** The parsed ad config kept by {@code DeviceIdManager}: each network's settings by network name. */
public class ConfigCache {

    private final Map<String, Map<String, String>> configMap;

    public ConfigCache(Map<String, Map<String, String>> configMap) {
        this.configMap = configMap;
    }

    public Map<String, Map<String, String>> getConfigMap() {
        return configMap;
    }
}
