package app.config;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** One ad slot of the ad config: its name, the network that serves it, the format, the ids there and the native assets it may show. */
public class AdSlotConfig {
    private final String name;
    private final String network;
    private final String adFormat;
    private final String placementId;
    private final String adUnitId;
    private final List<String> allowedAssets;

    public AdSlotConfig(String name, String network, String adFormat, String placementId, String adUnitId, List<String> allowedAssets) {
        this.name = name;
        this.network = network;
        this.adFormat = adFormat;
        this.placementId = placementId;
        this.adUnitId = adUnitId;
        this.allowedAssets = allowedAssets;
    }

    /** A slot from its JSON entry; a missing field is empty. */
    public AdSlotConfig(JSONObject entry) {
        this(entry.optString("name"), entry.optString("network"), entry.optString("format"),
                entry.optString("placement_id"), entry.optString("unit_id"), assets(entry.optJSONArray("assets")));
    }

    private static List<String> assets(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    public String getName() {
        return name;
    }

    public String getSlotName() {
        return name;
    }

    public String getNetwork() {
        return network;
    }

    public String getAdFormat() {
        return adFormat;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public List<String> getAllowedAssets() {
        return allowedAssets;
    }
}
