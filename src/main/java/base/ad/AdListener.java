package base.ad;

import com.simple.mpsdk.adloader.BaseLoader;

/** What a loader tells about its ad. The loaders use two names for some calls; they meet here. */
public interface AdListener {
    void onAdLoadFailed(int error);

    void onAdRevenue(String ecpm);

    void onAdImpression(AdEvent event);

    void onAdClick(String network);

    void onAdDismiss();

    void onAdShow();

    default void onAdLoaded(BaseLoader loader) {
    }

    default void onLoaded(BaseLoader loader) {
        onAdLoaded(loader);
    }

    default void onAdFailed(int error) {
        onAdLoadFailed(error);
    }

    default void onLoadFailed(int error) {
        onAdLoadFailed(error);
    }

    default void onImpression(AdEvent event) {
        onAdImpression(event);
    }
}
