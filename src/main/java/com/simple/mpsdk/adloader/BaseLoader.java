package com.simple.mpsdk.adloader;

import android.content.Context;
import android.view.ViewGroup;

import app.bridge.EventSink;
import app.config.AdSlotConfig;
import app.core.AdPaidEvent;
import base.ad.AdListener;
import sdk.config.NativeViewConfig;

/**
 * One network's loader for one ad slot: it keeps the slot, the ad it loaded and its load state,
 * tells its listener what happens and reports it to the event sink.
 */
public abstract class BaseLoader {
    protected Context context;
    protected AdSlotConfig adConfig;
    protected EventSink eventSink;
    private AdListener callback;
    private Object loadedAd;
    private boolean loading;

    public void initialize(Context context, AdSlotConfig adConfig) {
        this.context = context;
        this.adConfig = adConfig;
    }

    public void setCallback(AdListener callback) {
        this.callback = callback;
    }

    public void setEventSink(EventSink eventSink) {
        this.eventSink = eventSink;
    }

    public AdListener getCallback() {
        return callback;
    }

    public String getName() {
        return adConfig != null ? adConfig.getName() : null;
    }

    /** The network's name. */
    public String getProviderName() {
        return null;
    }

    public String getAdFormat() {
        return adConfig != null ? adConfig.getAdFormat() : null;
    }

    public String getPlacementId() {
        return adConfig != null ? adConfig.getPlacementId() : null;
    }

    public String getAdUnitId() {
        return adConfig != null ? adConfig.getAdUnitId() : null;
    }

    protected Context getDefaultContext() {
        return context;
    }

    protected String formatLog(String message) {
        return getProviderName() + " " + getName() + " " + getPlacementId() + " " + message;
    }

    public boolean isInitialized() {
        return context != null && adConfig != null;
    }

    public boolean canLoad() {
        return isInitialized();
    }

    public boolean isLoading() {
        return loading;
    }

    /** state: 1 loading, 2 loaded, 3 failed. */
    protected void updateLoadState(boolean loading, int state) {
        this.loading = loading;
    }

    protected void setBannerType(int bannerType) {
    }

    protected void storeAd(Object ad) {
        loadedAd = ad;
    }

    /** The ad was shown: it can't be shown again. */
    protected void releaseAd(Object ad) {
        if (loadedAd == ad) {
            loadedAd = null;
        }
    }

    /** True when the ad is not the one loaded and not yet shown. */
    protected boolean isExpired(Object ad) {
        return ad == null || ad != loadedAd;
    }

    /** An ad is ready, loaded now or before. */
    protected void notifyLoaded(boolean fromCache) {
        if (callback != null) {
            callback.onAdLoaded(this);
        }
    }

    /** A paid event: to the event sink, and its eCPM (the value per thousand, from micros) to the listener. */
    protected void notifyPaidEvent(String key, AdPaidEvent info) {
        if (eventSink != null) {
            eventSink.onPaidEvent(context, key, info);
        }
        if (callback != null && info.getAdValue() != null) {
            callback.onAdRevenue(String.valueOf(info.getAdValue().getValueMicros() / 1000.0));
        }
    }

    public void notifyFailure(int errorCode) {
        if (callback != null) {
            callback.onAdLoadFailed(errorCode);
        }
    }

    public void loadNativeAd(NativeViewConfig viewConfig) {
    }

    public void showNativeAd(ViewGroup parent, NativeViewConfig viewConfig) {
    }

    public boolean isNativeAdReady() {
        return false;
    }

    /** AppLovinAdLoader loads its interstitial by load(). */
    public void loadInterstitialAd() {
        load();
    }

    public void load() {
    }

    /** True when an interstitial is loaded and not yet shown. */
    public boolean isInterstitialReady() {
        return false;
    }

    public boolean showInterstitial() {
        return false;
    }

    public boolean isReady() {
        return false;
    }

    public void loadBanner(int type) {
    }

    public void showBanner(ViewGroup container) {
    }
}
