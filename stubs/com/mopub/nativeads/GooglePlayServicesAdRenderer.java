package com.mopub.nativeads;

/** Stand-in for MoPub's AdMob adapter (not served here); subclasses make the view. */
public abstract class GooglePlayServicesAdRenderer implements MoPubAdRenderer {
    public GooglePlayServicesAdRenderer(GooglePlayServicesViewBinder viewBinder) {}
}
