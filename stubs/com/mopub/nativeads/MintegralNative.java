package com.mopub.nativeads;

/** Stand-in for MoPub's Mintegral adapter (not served here). */
public class MintegralNative {
    public abstract static class MBridgeNativeAd extends BaseNativeAd {
        public abstract String getTitle();
        public abstract String getText();
        public abstract String getMainImageUrl();
        public abstract String getCallToAction();
        public abstract String getIconUrl();
        public abstract double getStarRating();
    }
}
