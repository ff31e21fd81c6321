package com.mopub.nativeads;

/** Stand-in for the MoPub native SDK (not served here): a native ad with its renderer. */
public class NativeAd {
    private final MoPubAdRenderer renderer;
    private final BaseNativeAd baseNativeAd;

    public NativeAd(MoPubAdRenderer renderer, BaseNativeAd baseNativeAd) {
        this.renderer = renderer;
        this.baseNativeAd = baseNativeAd;
    }

    public MoPubAdRenderer getMoPubAdRenderer() {
        return renderer;
    }

    public BaseNativeAd getBaseNativeAd() {
        return baseNativeAd;
    }
}
