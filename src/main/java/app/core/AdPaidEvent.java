/*
 * Immutable record of one AdMob paid event, handed to EventSink.onPaidEvent. The amount is held in
 * the Google Mobile Ads AdValue, which carries the value in micros together with its currency code
 * and precision type. The strings say where the event came from and are kept exactly as they were
 * passed in.
 */
package app.core;

import com.google.android.gms.ads.AdValue;

/** An AdMob paid event: what the ad earned and which slot, unit and adapter it came from. */
public class AdPaidEvent {
    private final AdValue adValue;
    private final String adFormat;
    private final String placementId;
    private final String adUnitName;
    private final String androidId;
    private final String adSource;

    public AdPaidEvent(AdValue adValue, String adFormat, String placementId, String adUnitName, String androidId, String adSource) {
        this.adValue = adValue;
        this.adFormat = adFormat;
        this.placementId = placementId;
        this.adUnitName = adUnitName;
        this.androidId = androidId;
        this.adSource = adSource;
    }

    public AdValue getAdValue() {
        return adValue;
    }

    public String getAdFormat() {
        return adFormat;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAdUnitName() {
        return adUnitName;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getAdSource() {
        return adSource;
    }
}
