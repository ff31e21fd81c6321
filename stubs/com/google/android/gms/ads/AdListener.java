package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served here): native ad events. */
public abstract class AdListener {
    public void onAdClicked() {}
    public void onAdClosed() {}
    public void onAdFailedToLoad(LoadAdError error) {}
    public void onAdImpression() {}
    public void onAdOpened() {}
}
