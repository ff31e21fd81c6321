package com.mopub.nativeads;

/** Stand-in for the MoPub native SDK (not served here): a plain native ad's texts and images. */
public abstract class StaticNativeAd extends BaseNativeAd {
    public abstract String getTitle();
    public abstract String getText();
    public abstract String getSponsored();
    public abstract String getPrivacyInformationIconImageUrl();
    public abstract String getMainImageUrl();
    public abstract String getCallToAction();
    public abstract String getIconImageUrl();
    public abstract Double getStarRating();
}
