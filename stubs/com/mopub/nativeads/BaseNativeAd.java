package com.mopub.nativeads;

/** Stand-in for the MoPub native SDK (not served here): a loaded native ad's data. */
public abstract class BaseNativeAd {
}
