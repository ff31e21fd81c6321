package com.smart.cleaner.ad.reporter.common;

import app.core.AdImpressionData;
import app.core.AdPaidEvent;

/** Reads the report fields out of the ad SDKs' impression data. */
public final class AdInfoHelper {

    /** The network behind a mediated impression, its placement there and what it earned. */
    public static class Info {
        public final Network network;
        public final String placementId;
        public final Double value;

        public Info(Network network, String placementId, Double value) {
            this.network = network;
            this.placementId = placementId;
            this.value = value;
        }
    }

    /** The report type of an ad format: the format as the SDK names it. */
    public static String adType(String adFormat) {
        return String.valueOf(adFormat);
    }

    /** The network by its id; an ad with none (not mediated) has the empty id. */
    private static Network network(String id) {
        return new Network(id == null ? "" : id);
    }

    public static Info mopubMediationInfo(String tag, AdImpressionData data) {
        if (data == null) {
            return null;
        }
        return new Info(network(data.getNetworkId()), data.getNetworkPlacementId(), data.getRevenue());
    }

    /** Revenue comes in micros of the currency; the network is the adapter that served the ad. */
    public static Info admobMediationInfo(String tag, AdPaidEvent data) {
        if (data == null) {
            return null;
        }
        Double value = data.getAdValue() == null ? null : data.getAdValue().getValueMicros() / 1_000_000.0;
        return new Info(network(data.getAdSource()), data.getPlacementId(), value);
    }
}
