/*
 * Wraps the AppLovin MAX SDK as a BaseLoader that loads and shows banner or MREC views and
 * interstitial ads for one configured slot. initialize sets up the SDK once per process, guarded
 * by a static flag. load and loadBanner each get an SDK handle from the key in the network
 * configs, check canLoad, readiness and any load in flight, and only then create and load an ad
 * object. MAX listener callbacks update the load state, keep the ad via storeAd, report to
 * eventSink and forward to the callback. showBanner and showInterstitial later use the kept ad,
 * and a banner moves from bannerAd to loadedBanner on load and to shownBanner on display.
 */
package com.simple.mpsdk.adloader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxErrorCode;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.mp.md.simple.MPR;
import com.mp.md.simple.StringDecoder;
import app.config.AdSlotConfig;
import app.device.DeviceIdManager;
import core.log.DebugLog;
import app.util.StorageUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppLovinAdLoader extends BaseLoader {

    /**
     * Process-wide flag so only the first initialize call across all instances runs SDK setup; it
     * is reset to false when no SDK key is found, so a later call can retry.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Built once from the first instance's context, then reused for every SDK handle that any
     * instance creates.
     */
    private static AppLovinSdkSettings sdkSettings;

    /**
     * Banner view from the latest createAndLoadBanner, whether or not its load has finished; each
     * new banner load replaces it.
     */
    private MaxAdView bannerAd;
    /**
     * Set only when a banner load succeeds; checkBannerReady and renderBannerInto read it, and a
     * failed later load leaves an earlier banner here.
     */
    private MaxAdView loadedBanner;
    /**
     * Banner last placed in a container; onAdHidden stops its auto refresh.
     */
    private MaxAdView shownBanner;
    /**
     * Current interstitial; it is destroyed and set to null when hidden or when display fails, so
     * the next load creates a new one.
     */
    private MaxInterstitialAd interstitialAd;

    /**
     * Banner type codes passed to loadBanner, mapped to MAX formats; createAndLoadBanner falls
     * back to BANNER for any type not in the map.
     */
    protected static final Map<Integer, MaxAdFormat> adFormats = new HashMap<>();

    // Banner type to MAX ad format
    static {
        adFormats.put(1000, MaxAdFormat.BANNER);
        adFormats.put(1004, MaxAdFormat.MREC);
    }


    /**
     * Builds the text used in logs and load-failure analytics from the error code, with separate
     * wording for no-fill, no-network and every other code; a null error is treated as code 0.
     */
    private String describeError(MaxError maxError) {
        int code = 0;
        if (maxError != null) {
            code = maxError.getCode();
        }
        String errorMsg;
        if (code == MaxErrorCode.NO_FILL) {
            errorMsg = new StringBuilder().append(StringDecoder.decode("")).append(code).append(StringDecoder.decode("")).toString();
        } else if (code == MaxErrorCode.NO_NETWORK) {
            errorMsg = new StringBuilder().append(StringDecoder.decode("")).append(code).append(StringDecoder.decode("")).toString();
        } else {
            errorMsg = new StringBuilder().append(StringDecoder.decode("")).append(code).append(StringDecoder.decode("")).toString();
        }
        return errorMsg;
    }

    /**
     * Returns null instead of throwing when the MPR lookup fails, including a ClassCastException
     * if the application context is not an Application.
     */
    private Activity getCurrentActivity() {
        try {
            return MPR.getTopActivity((Application) context.getApplicationContext());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null when no SDK key is configured, and load, loadBanner and initialize treat that
     * as failure. Otherwise it passes the key, the shared settings and the top activity to
     * AppLovinSdk.getInstance, falling back to getDefaultContext when no activity is found.
     */
    private AppLovinSdk createSdk() {
        String sdkKey = readSdkKey();
        DebugLog.info(StringDecoder.decode(""), new StringBuilder().append(StringDecoder.decode("")).append(sdkKey).toString());
        if (TextUtils.isEmpty(sdkKey)) {
            return null;
        }
        Context activityContext;
        if (sdkSettings == null) {
            sdkSettings = new AppLovinSdkSettings(this.context);
        }
        Context currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            activityContext = this.getDefaultContext();
        } else {
            activityContext = currentActivity;
        }
        return AppLovinSdk.getInstance(sdkKey, sdkSettings, activityContext);
    }

    /**
     * Reads a nested map: the outer key selects one network's config and the inner key its SDK
     * key; a missing outer map or entry yields null.
     */
    private String readSdkKey() {
        Map<String, Map<String, String>> networkConfigs = DeviceIdManager.getInstance(this.context).getNetworkConfigs();
        if (networkConfigs == null) {
            return null;
        }
        Map<String, String> wrapperConfig = networkConfigs.get(StringDecoder.decode(""));
        return wrapperConfig == null ? null : wrapperConfig.get(StringDecoder.decode(""));
    }

    /**
     * A banner is ready only when a successful load left it in loadedBanner and isExpired does not
     * flag it; rendering it does not clear loadedBanner.
     */
    private boolean checkBannerReady() {
        boolean isReady = false;
        if (loadedBanner != null && !isExpired(loadedBanner)) {
            isReady = true;
        }
        if (isReady) {
            DebugLog.debug(StringDecoder.decode(""), (getProviderName() + StringDecoder.decode("")) + getPlacementId() + StringDecoder.decode("") + getName() + StringDecoder.decode("") + isReady);
        }
        return isReady;
    }

    /**
     * Unlike the banner check, this also requires the MAX ad's own isReady, besides the non-null
     * and expiry checks.
     */
    private boolean checkInterstitialReady() {
        boolean isReady = this.interstitialAd != null && this.interstitialAd.isReady() && !isExpired(this.interstitialAd);
        if (isReady) {
            DebugLog.debug(StringDecoder.decode(""), (getProviderName() + StringDecoder.decode("")) + getPlacementId() + StringDecoder.decode("") + getName() + StringDecoder.decode("") + isReady);
        }
        return isReady;
    }

    /**
     * Marks the loader as loading, records the type and builds a MaxAdView sized for its format:
     * full width by 50 dp for BANNER, or a fixed 300 by 250 dp box for MREC (type 1004). Listeners
     * are attached before loadAd so the result of the load reaches them.
     */
    private void createAndLoadBanner(int bannerType, AppLovinSdk sdkInstance) {
        updateLoadState(true, 1);
        setBannerType(bannerType);
        MaxAdFormat format = adFormats.get(bannerType);
        if (format == null) {
            format = MaxAdFormat.BANNER;
        }
        DebugLog.info(StringDecoder.decode(""), new StringBuilder().append(StringDecoder.decode("")).append(format).append(StringDecoder.decode("")).append(bannerType).toString());
        // Uses the top activity directly, without the default-context fallback that createSdk
        // applies.
        Activity activity = MPR.getTopActivity((Application) context.getApplicationContext());
        bannerAd = new MaxAdView(this.adConfig.getPlacementId(), format, sdkInstance, activity);
        if (format == MaxAdFormat.BANNER) {
            int height = StorageUtils.dpToPx(context, 50.0f);
            this.bannerAd.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else if (format == MaxAdFormat.MREC) {
            int width = StorageUtils.dpToPx(context, 300.0f);
            int height = StorageUtils.dpToPx(context, 250.0f);
            this.bannerAd.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        }
        this.bannerAd.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {
                DebugLog.verbose(StringDecoder.decode(""), "");
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
                DebugLog.verbose(StringDecoder.decode(""), "");
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                DebugLog.verbose(StringDecoder.decode(""), "");
                if (eventSink != null) {
                    eventSink.trackClick(context, getName(), getProviderName(), getPlacementId(), getAdUnitId(), null, null);
                }
                if (getCallback() != null) {
                    getCallback().onAdClick(null);
                }
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                DebugLog.verbose(StringDecoder.decode(""), new StringBuilder().append(StringDecoder.decode("")).append(getName()).append(StringDecoder.decode("")).append(getProviderName()).append(StringDecoder.decode("")).append(getPlacementId()).toString());
                // Only a successful load makes the view loadedBanner, which turns isReady true;
                // notifyLoaded(false) marks a fresh load, while the cached path in loadBanner
                // passes true.
                updateLoadState(false, 2);
                storeAd(bannerAd);
                loadedBanner = bannerAd;
                if (eventSink != null) {
                    eventSink.trackLoaded(context, getName(), getProviderName(), getPlacementId(), null);
                }
                notifyLoaded(false);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                DebugLog.verbose(StringDecoder.decode(""), "");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                DebugLog.verbose(StringDecoder.decode(""), "");
                if (getCallback() != null) {
                    getCallback().onAdDismiss();
                }
                if (getCallback() != null) {
                    getCallback().onAdDismiss();
                }
                // Stops auto refresh on the banner that renderBannerInto last displayed.
                if (shownBanner != null) {
                    shownBanner.stopAutoRefresh();
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                DebugLog.verbose(StringDecoder.decode(""), "");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                DebugLog.verbose(StringDecoder.decode(""), new StringBuilder().append(StringDecoder.decode("")).append(describeError(maxError)).append(StringDecoder.decode("")).append(getName()).append(StringDecoder.decode("")).append(getProviderName()).append(StringDecoder.decode("")).append(getPlacementId()).append(StringDecoder.decode("")).append(getAdUnitId()).toString());
                // Clears the loading state so a later loadBanner is not turned away as already
                // loading.
                updateLoadState(false, 3);
                if (eventSink != null) {
                    eventSink.trackLoadFailed(context, getName(), getProviderName(), getPlacementId(), describeError(maxError), null);
                }
                if (getCallback() != null) {
                    getCallback().onAdLoadFailed(4);
                }
            }
        });
        this.bannerAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                DebugLog.verbose(StringDecoder.decode(""), "");
            }
        });
        // The request is tracked before loadAd, so analytics record it even when the load fails at
        // once.
        if (eventSink != null) {
            eventSink.trackRequest(context, getName(), getProviderName(), getPlacementId(), null);
        }
        DebugLog.verbose(StringDecoder.decode(""), "");
        this.bannerAd.loadAd();
    }

    /**
     * Creates a new MaxInterstitialAd for getAdUnitId bound to the given activity and wires its
     * callbacks. Unlike a banner, a successful load reports onAdLoaded to the callback directly
     * instead of going through notifyLoaded.
     */
    private void createAndLoadInterstitial(AppLovinSdk sdkInstance, Activity activity) {
        updateLoadState(true, 1);
        this.interstitialAd = new MaxInterstitialAd(getAdUnitId(), sdkInstance, activity);
        this.interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdClicked(MaxAd ad) {
                DebugLog.verbose(StringDecoder.decode(""), "");
                if (eventSink != null) {
                    eventSink.trackClick(context, getName(), getProviderName(), getPlacementId(), getAdUnitId(), null, null);
                }
                if (getCallback() != null) {
                    getCallback().onAdClick(null);
                }
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                DebugLog.verbose(StringDecoder.decode(""), new StringBuilder().append(StringDecoder.decode("")).append(getName()).append(StringDecoder.decode("")).append(getProviderName()).append(StringDecoder.decode("")).append(getPlacementId()).toString());
                updateLoadState(false, 2);
                storeAd(interstitialAd);
                if (eventSink != null) {
                    eventSink.trackLoaded(context, getName(), getProviderName(), getPlacementId(), null);
                }
                if (getCallback() != null) {
                    getCallback().onAdLoaded(AppLovinAdLoader.this);
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                DebugLog.verbose(StringDecoder.decode(""), "");
                if (eventSink != null) {
                    eventSink.trackImpression(context, getName(), getProviderName(), getPlacementId(), getAdUnitId(), null, null);
                }
                if (getCallback() != null) {
                    getCallback().onAdImpression(null);
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                DebugLog.verbose(StringDecoder.decode(""), "");
                // Destroying and clearing the ad after dismissal makes checkInterstitialReady
                // false, so the next load requests a new ad instead of reporting the old one as
                // ready.
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                    interstitialAd = null;
                }
                if (getCallback() != null) {
                    getCallback().onAdDismiss();
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                DebugLog.verbose(StringDecoder.decode(""), new StringBuilder().append(StringDecoder.decode("")).append(describeError(maxError)).append(StringDecoder.decode("")).append(getName()).append(StringDecoder.decode("")).append(getProviderName()).append(StringDecoder.decode("")).append(getPlacementId()).append(StringDecoder.decode("")).append(getAdUnitId()).toString());
                updateLoadState(false, 3);
                if (eventSink != null) {
                    eventSink.trackLoadFailed(context, getName(), getProviderName(), getPlacementId(), describeError(maxError), null);
                }
                if (getCallback() != null) {
                    getCallback().onAdLoadFailed(12);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
                DebugLog.verbose(StringDecoder.decode(""), new StringBuilder().append(StringDecoder.decode("")).append(describeError(maxError)).toString());
                // A failed display is handled like a dismissal: the ad is destroyed and the
                // callback receives onAdDismiss.
                onAdHidden(ad);
            }
        });
        this.interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                DebugLog.verbose(StringDecoder.decode(""), "");
            }
        });
        if (eventSink != null) {
            eventSink.trackRequest(context, getName(), getProviderName(), getPlacementId(), null);
        }
        DebugLog.verbose(StringDecoder.decode(""), "");
        this.interstitialAd.loadAd();
    }

    /**
     * Moves loadedBanner into the container. It clears the container, then detaches the view from
     * any old parent, since a View can have only one parent and addView would throw otherwise. It
     * adds the view, makes the container visible, and reports shown and impression right after
     * attaching. An exception at any step is only logged, and the reports after that step are
     * skipped.
     */
    private void renderBannerInto(ViewGroup container) {
        DebugLog.verbose(StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            releaseAd(loadedBanner);
            container.removeAllViews();
            ViewParent parent = this.loadedBanner.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(loadedBanner);
            }
            container.addView(this.loadedBanner);
            if (container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
            }
            shownBanner = loadedBanner;
            if (eventSink != null) {
                eventSink.trackShown(context, getName(), getProviderName(), getPlacementId(), null);
            }
            if (getCallback() != null) {
                getCallback().onAdShow();
            }
            if (eventSink != null) {
                eventSink.trackImpression(context, getName(), getProviderName(), getPlacementId(), getAdUnitId(), null, null);
            }
            if (getCallback() != null) {
                getCallback().onAdImpression(null);
            }
        } catch (Exception e) {
            DebugLog.error(StringDecoder.decode(""), new StringBuilder().append(StringDecoder.decode("")).append(e).toString());
        }
    }

    /**
     * Returns true and calls showAd whenever an interstitial object exists, and releaseAd runs
     * right after showAd returns. The shown report comes before showAd; impression and dismissal
     * arrive later through the listener.
     */
    private boolean displayInterstitial() {
        if (interstitialAd != null) {
            DebugLog.verbose(StringDecoder.decode(""), "");
            if (eventSink != null) {
                eventSink.trackShown(context, getName(), getProviderName(), getPlacementId(), null);
            }
            if (getCallback() != null) {
                getCallback().onAdShow();
            }
            interstitialAd.showAd();
            releaseAd(interstitialAd);
            return true;
        }
        return false;
    }

    /**
     * Reports banner readiness only; interstitial readiness comes from isInterstitialReady.
     */
    @Override
    public boolean isReady() {
        return checkBannerReady();
    }

    @Override
    public String getName() {
        return adConfig != null ? adConfig.getName() : null;
    }

    @Override
    public String getProviderName() {
        return StringDecoder.decode("");
    }

    @Override
    public boolean isInterstitialReady() {
        return checkInterstitialReady();
    }

    @Override
    public boolean showInterstitial() {
        DebugLog.info(StringDecoder.decode(""), StringDecoder.decode(""));
        return displayInterstitial();
    }

    /**
     * Checks run in order: an SDK key exists, canLoad allows it, an interstitial is already ready
     * (reported as loaded with no new request), or a load is already running. Only when all pass
     * is a new interstitial created for the current top activity.
     */
    @Override
    public void load() {
        AppLovinSdk sdkInstance = createSdk();
        if (sdkInstance == null) {
            DebugLog.error(StringDecoder.decode(""), new StringBuilder().append(StringDecoder.decode("")).append(getName()).append(StringDecoder.decode("")).append(getProviderName()).append(StringDecoder.decode("")).append(getPlacementId()).append(StringDecoder.decode("")).toString());
            if (getCallback() != null) {
                getCallback().onAdLoadFailed(1);
            }
        } else if (!canLoad()) {
            DebugLog.verbose(StringDecoder.decode(""), new StringBuilder().append(StringDecoder.decode("")).append(getName()).append(StringDecoder.decode("")).append(getProviderName()).append(StringDecoder.decode("")).append(getPlacementId()).toString());
            if (getCallback() != null) {
                getCallback().onAdLoadFailed(1);
            }
        } else if (isInterstitialReady()) {
            DebugLog.debug(StringDecoder.decode(""), new StringBuilder().append(StringDecoder.decode("")).append(getName()).append(StringDecoder.decode("")).append(getProviderName()).append(StringDecoder.decode("")).append(getPlacementId()).toString());
            if (getCallback() != null) {
                getCallback().onAdLoaded(this);
            }
        } else if (isLoading()) {
            DebugLog.debug(StringDecoder.decode(""), new StringBuilder().append(StringDecoder.decode("")).append(getName()).append(StringDecoder.decode("")).append(getProviderName()).append(StringDecoder.decode("")).append(getPlacementId()).toString());
            if (getCallback() != null) {
                getCallback().onAdLoadFailed(3);
            }
        } else {
            Activity activity = MPR.getTopActivity((Application) context.getApplicationContext());
            createAndLoadInterstitial(sdkInstance, activity);
        }
    }

    @Override
    public void showBanner(ViewGroup viewGroup) {
        renderBannerInto(viewGroup);
    }

    /**
     * Uses the same order of checks as load, but a ready cached banner is announced with
     * notifyLoaded(true), and the type is used only when a new banner is created.
     */
    @Override
    public void loadBanner(int type) {
        AppLovinSdk sdkInstance = createSdk();
        if (sdkInstance == null) {
            DebugLog.error(StringDecoder.decode(""), new StringBuilder().append(StringDecoder.decode("")).append(getName()).append(StringDecoder.decode("")).append(getProviderName()).append(StringDecoder.decode("")).append(getPlacementId()).append(StringDecoder.decode("")).toString());
            if (getCallback() != null) {
                getCallback().onAdLoadFailed(1);
            }
        } else if (!canLoad()) {
            DebugLog.verbose(StringDecoder.decode(""), new StringBuilder().append(StringDecoder.decode("")).append(getName()).append(StringDecoder.decode("")).append(getProviderName()).append(StringDecoder.decode("")).append(getPlacementId()).toString());
            if (getCallback() != null) {
                getCallback().onAdLoadFailed(1);
            }
        } else if (isReady()) {
            DebugLog.debug(StringDecoder.decode(""), new StringBuilder().append(StringDecoder.decode("")).append(getName()).append(StringDecoder.decode("")).append(getProviderName()).append(StringDecoder.decode("")).append(getPlacementId()).toString());
            notifyLoaded(true);
        } else if (isLoading()) {
            DebugLog.debug(StringDecoder.decode(""), new StringBuilder().append(StringDecoder.decode("")).append(getName()).append(StringDecoder.decode("")).append(getProviderName()).append(StringDecoder.decode("")).append(getPlacementId()).toString());
            if (getCallback() != null) {
                getCallback().onAdLoadFailed(3);
            }
        } else {
            createAndLoadBanner(type, sdkInstance);
        }
    }

    /**
     * The base setup runs for every instance, but getAndSet claims the static flag atomically, so
     * only one caller per process runs the SDK setup, even when first calls overlap.
     */
    @Override
    public void initialize(Context appContext, AdSlotConfig config) {
        super.initialize(appContext, config);
        if (!initialized.getAndSet(true)) {
            AppLovinSdk sdkInstance = createSdk();
            if (sdkInstance == null) {
                // Releasing the flag lets a later initialize try again once a key is available.
                initialized.set(false);
                return;
            }
            // Any failure to set the mediation provider is ignored, so SDK initialization still
            // goes ahead.
            try {
                sdkInstance.setMediationProvider(StringDecoder.decode(""));
            } catch (Exception e) {
            }

            sdkInstance.initializeSdk(new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(AppLovinSdkConfiguration sdkConfiguration) {
                    DebugLog.info(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            });
            // When a stored config value matches the expected text, a saved advertising ID is
            // registered as a MAX test device; an empty ID is skipped.
            DeviceIdManager deviceIdManager = DeviceIdManager.getInstance(context);
            if (TextUtils.equals(deviceIdManager.getValue(StringDecoder.decode("")), StringDecoder.decode(""))) {
                String advertisingId = StorageUtils.readString(context, StringDecoder.decode(""));
                DebugLog.info(StringDecoder.decode(""), new StringBuilder().append(StringDecoder.decode("")).append(advertisingId).toString());
                if (!TextUtils.isEmpty(advertisingId)) {
                    sdkInstance.getSettings().setTestDeviceAdvertisingIds(Arrays.asList(advertisingId));
                }
            }
        }
    }
}
