/*
 * Callbacks a loader makes about its own ad. onAdLoaded defaults to doing nothing, so implementers
 * may skip it.
 */
package base.ad;

import com.simple.mpsdk.adloader.BaseLoader;

/** What a loader tells about its ad. */
public interface AdListener {
    /**
     * Receives the loader's integer error code unchanged.
     */
    void onAdLoadFailed(int error);

    void onAdRevenue(String ecpm);

    void onAdImpression(AdEvent event);

    void onAdClick(String network);

    void onAdDismiss();

    void onAdShow();

    default void onAdLoaded(BaseLoader loader) {
    }
}
