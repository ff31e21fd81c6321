/*
 * Immutable record of one mediated impression, handed to EventSink.onImpressionData. Every field
 * is set only in the constructor, and each getter returns its field unchanged.
 */
package app.core;

/** Impression data of an ad served through mediation: which unit, which format, which network and what it earned. */
public class AdImpressionData {
    private final String adUnitName;
    private final String adFormat;
    private final String networkId;
    private final String networkPlacementId;
    /**
     * A boxed Double, so it may be null when no revenue was given; callers must check it before
     * unboxing.
     */
    private final Double revenue;

    public AdImpressionData(String adUnitName, String adFormat, String networkId, String networkPlacementId, Double revenue) {
        this.adUnitName = adUnitName;
        this.adFormat = adFormat;
        this.networkId = networkId;
        this.networkPlacementId = networkPlacementId;
        this.revenue = revenue;
    }

    public String getAdUnitName() {
        return adUnitName;
    }

    public String getAdFormat() {
        return adFormat;
    }

    public String getNetworkId() {
        return networkId;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public Double getRevenue() {
        return revenue;
    }
}
