/*
 * Each getter is left abstract here; the adapter's class returns the loaded ad's fields.
 */
package com.mopub.nativeads;

/** Stand-in for MoPub's AdMob adapter (not served here). */
public class GooglePlayServicesNative {
    public abstract static class GooglePlayServicesNativeAd extends BaseNativeAd {
        public abstract String getTitle();
        public abstract String getText();
        public abstract String getAdvertiser();
        public abstract String getMainImageUrl();
        public abstract String getMediaView();
        public abstract String getCallToAction();
        public abstract String getIconImageUrl();
        public abstract Double getStarRating();
    }
}
