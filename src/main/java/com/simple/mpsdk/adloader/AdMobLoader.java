/*
 * Loads and shows Google Mobile Ads native and interstitial ads for one configured slot, and
 * reports each lifecycle step both to an event sink and to the caller's callback. initialize must
 * run first: it stores the context and slot through the base class, and it starts the MobileAds
 * SDK once per process through a static flag. Each load method rejects an uninitialized loader, an
 * already ready ad and a load in progress, then sets the loading state and issues the SDK request.
 * The SDK listeners store the result in a field and through storeAd. The show methods then attach
 * paid-event listeners, display that stored ad, call releaseAd and report the show.
 */
package com.simple.mpsdk.adloader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.config.AdSlotConfig;
import sdk.config.NativeViewConfig;
import core.log.DebugLog;
import app.util.StorageUtils;
import app.core.AdPaidEvent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.mp.md.simple.MPR;
import com.mp.md.simple.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 谷歌广告加载
 */
public class AdMobLoader extends BaseLoader {
    /**
     * Set when an interstitial load succeeds and cleared when a load fails or the ad is dismissed.
     * isInterstitialReady and showInterstitial both depend on it.
     */
    private InterstitialAd interstitialAd;
    /**
     * Static, so one flag is shared by every loader in the process. initialize flips it with
     * getAndSet, and only the first caller starts MobileAds.
     */
    private static AtomicBoolean mobileAdsInitialized = new AtomicBoolean(false);
    /**
     * 原生广告加载Builder
     */
    private AdLoader.Builder nativeAdLoaderBuilder;

    /**
     * 原生渲染加载器
     */
    private NativeAdRenderer nativeRenderer = new NativeAdRenderer();

    /**
     * Latest loaded native ad. The load listener sets it, and isNativeAdReady, showNativeAd and
     * the impression report read it. Showing the ad does not clear it.
     */
    private NativeAd nativeAd;
    /**
     * Layout config for native rendering. loadNativeAd always overwrites it, while showNativeAd
     * replaces it only with a non-null argument.
     */
    private NativeViewConfig viewConfig;
    /**
     * 广告信息收集
     */
    private AdInfoCollector impressionRecorder;

    /**
     * The collector created here is used only by the native impression listener, to report the
     * stored ad.
     */
    public AdMobLoader() {
        impressionRecorder = new AdInfoCollector();
    }

    /**
     * Builds the text passed to trackLoadFailed and to failure logs. A null error counts as code
     * 3, codes 0 to 3 each have their own branch, and every other code falls to the last branch.
     * Each branch embeds the numeric code.
     */
    private String describeAdError(AdError adError) {
        int errorCode = adError != null ? adError.getCode() : 3;
        if (errorCode == 0) {
            return StringDecoder.decode("") + errorCode + StringDecoder.decode("");
        } else if (errorCode == 1) {
            return StringDecoder.decode("") + errorCode + StringDecoder.decode("");
        } else if (errorCode == 2) {
            return StringDecoder.decode("") + errorCode + StringDecoder.decode("");
        } else if (errorCode == 3) {
            return StringDecoder.decode("") + errorCode + StringDecoder.decode("");
        } else {
            return StringDecoder.decode("") + errorCode + StringDecoder.decode("");
        }
    }

    /**
     * 获取广告加载失败原因
     */
    protected int mapLoadErrorCode(LoadAdError adError) {
        // A null error is treated as SDK code 3, so it maps to 12. Example: SDK code 2 returns 9,
        // and an unlisted code such as 7 returns 0.
        int errorCode = adError != null ? adError.getCode() : 3;
        if (errorCode == 0) {
            return 11;//内部错误
        } else if (errorCode == 1) {
            return 10;//无效请求
        } else if (errorCode == 2) {
            return 9;//网络错误
        } else if (errorCode == 3) {
            return 12;//无填充
        } else {
            return 0;
        }
    }

    /**
     * Order: attach the paid listener, render, release, report the show to the sink, then call
     * onAdShow. Only the paid listener is skipped when no native ad is stored.
     */
    @Override
    public void showNativeAd(ViewGroup parent, NativeViewConfig viewConfig) {
        DebugLog.warn(StringDecoder.decode(""), StringDecoder.decode("") + getProviderName());
        //优先使用参数传入的
        if (viewConfig != null) {
            this.viewConfig = viewConfig;
        }
        if (nativeAd != null) {
            // The listener reads the nativeAd field when the event fires, so it describes
            // whichever ad is stored at that moment.
            nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(AdValue adValue) {
                    String adSource = null;
                    // If the response info chain throws, the exception is swallowed and adSource
                    // stays null, but the paid event is still reported.
                    try {
                        adSource = nativeAd.getResponseInfo().getMediationAdapterClassName();
                    } catch (Exception e) {

                    }
                    // Bundles the ad value, format, placement, slot name, Android ID and mediation
                    // adapter class name. notifyPaidEvent then forwards the bundle under the ad
                    // format.
                    AdPaidEvent info = new AdPaidEvent(adValue, getAdFormat(), getPlacementId(), getName(), StorageUtils.getAndroidId(context), adSource);
                    notifyPaidEvent(getAdFormat(), info);
                }
            });
        }
        // Uses the field rather than the parameter, so a config saved by loadNativeAd still
        // applies when this call passes null.
        nativeRenderer.render(this.viewConfig, parent, nativeAd, this.adConfig);
        // The ad is handed to releaseAd right after rendering, but the field keeps its reference.
        releaseAd(nativeAd);
        if (this.eventSink != null) {
            eventSink.trackShown(this.context, getName(), getProviderName(), getPlacementId(), null);
        }
        if (getCallback() != null) {
            getCallback().onAdShow();
        }
    }

    /**
     * The checks run in a fixed order. Not initialized gives onAdLoadFailed(1). A ready, unexpired
     * ad gives notifyLoaded(true). A load in progress gives onAdLoadFailed(3). The view config is
     * saved even when one of these early returns is taken.
     */
    @Override
    public void loadNativeAd(NativeViewConfig viewConfig) {
        this.viewConfig = viewConfig;
        if (!isInitialized()) {
            DebugLog.warn(StringDecoder.decode(""), StringDecoder.decode("") + getName() + StringDecoder.decode("") + getProviderName() + StringDecoder.decode("") + getPlacementId());
            if (getCallback() != null) {
                getCallback().onAdLoadFailed(1);
            }
            return;
        }
        if (isNativeAdReady()) {
            DebugLog.debug(StringDecoder.decode(""), getProviderName() + StringDecoder.decode("") + getName() + StringDecoder.decode("") + getProviderName() + StringDecoder.decode("") + getPlacementId());
            //已经加载完成
            notifyLoaded(true);
            return;
        }
        if (isLoading()) {
            DebugLog.debug(StringDecoder.decode(""), getProviderName() + StringDecoder.decode("") + getName() + StringDecoder.decode("") + getProviderName() + StringDecoder.decode("") + getPlacementId());
            //正在加载
            if (getCallback() != null) {
                getCallback().onAdLoadFailed(3);
            }
            return;
        }
        // Marks the loader as loading (state 1) before the request, so a second call reaches the
        // isLoading branch. Each listener outcome later resets it with state 2 on success or 3 on
        // failure.
        updateLoadState(true, 1);
        // A fresh builder is made for each request. adConfig must already be set by initialize,
        // because its ad unit id is read here.
        nativeAdLoaderBuilder = new AdLoader.Builder(context, adConfig.getAdUnitId());
        nativeAdLoaderBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                DebugLog.info(StringDecoder.decode(""), formatLog(StringDecoder.decode("")));
                updateLoadState(false, 2);
                // The field is set before notifyLoaded, so isNativeAdReady already returns true
                // inside the loaded callbacks.
                AdMobLoader.this.nativeAd = nativeAd;
                storeAd(nativeAd);
                if (eventSink != null) {
                    eventSink.trackLoaded(context, getName(), getProviderName(), getPlacementId(), null);
                }
                // Passes false here and true on the early cache-hit path, so the argument
                // separates a fresh load from a reused one.
                notifyLoaded(false);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                DebugLog.info(StringDecoder.decode(""), formatLog(StringDecoder.decode("")));
                if (eventSink != null) {
                    eventSink.trackClick(context, getName(), getProviderName(), getPlacementId(), getAdFormat(), null, null);
                }
                if (getCallback() != null) {
                    getCallback().onAdClick(null); //通知回调方法
                }
            }

            @Override
            public void onAdClosed() {
                DebugLog.info(StringDecoder.decode(""), formatLog(StringDecoder.decode("")));
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                // A null error logs an empty message. The mapped code and the described error
                // still treat it as code 3.
                DebugLog.info(StringDecoder.decode(""), formatLog(StringDecoder.decode("") + (adError != null ? adError.getMessage() : "")));
                updateLoadState(false, 3);
                if (eventSink != null) {
                    eventSink.trackLoadFailed(context, getName(), getProviderName(), getPlacementId(), describeAdError(adError), null);
                }
                if (getCallback() != null) {
                    getCallback().onAdLoadFailed(mapLoadErrorCode(adError));
                }
            }

            @Override
            public void onAdImpression() {
                DebugLog.info(StringDecoder.decode(""), formatLog(StringDecoder.decode("")));
                if (eventSink != null) {
                    eventSink.trackImpression(context, getName(), getProviderName(), getPlacementId(), getAdFormat(), null, null);
                }
                if (getCallback() != null) {
                    getCallback().onAdImpression(null); //通知回调方法
                }
                //统计
                if (impressionRecorder != null && adConfig != null) {
                    // Reports the currently stored native ad together with the slot name. This
                    // runs only when both the collector and adConfig are present.
                    impressionRecorder.reportGoogleAd(nativeAd, adConfig.getSlotName(), StringDecoder.decode(""));
                }
            }

            @Override
            public void onAdOpened() {
                // Only delegates to the base listener, so opening the ad sends no tracking or
                // callback.
                super.onAdOpened();
            }
        });
        //设置广告选项
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        // Default video options are attached to the native request.
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        nativeAdLoaderBuilder.withNativeAdOptions(adOptions);
        //创建加载器
        AdLoader adLoader = nativeAdLoaderBuilder.build();
        // The request is tracked after the loader is built and before loadAd runs.
        if (eventSink != null) {
            eventSink.trackRequest(context, getName(), getProviderName(), getPlacementId(), null);
        }
        DebugLog.warn(StringDecoder.decode(""), "");
        if (adLoader != null) {
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public String getProviderName() {
        return StringDecoder.decode("");
    }

    /**
     * Uses the same guard sequence as the native load. On the ready path, however, it calls
     * onAdLoaded(this) directly instead of notifyLoaded.
     */
    @Override
    public void loadInterstitialAd() {
        if (!isInitialized()) {
            DebugLog.warn(StringDecoder.decode(""), getProviderName() + StringDecoder.decode("") + getName() + StringDecoder.decode("") + getProviderName() + StringDecoder.decode("") + getPlacementId());
            if (getCallback() != null) {
                getCallback().onAdLoadFailed(1);
            }
            return;
        }
        if (isInterstitialReady()) {
            DebugLog.debug(StringDecoder.decode(""), getProviderName() + StringDecoder.decode("") + getName() + StringDecoder.decode("") + getProviderName() + StringDecoder.decode("") + getPlacementId());
            //已经加载完成
            if (getCallback() != null) {
                getCallback().onAdLoaded(this);
            }
            return;
        }
        if (isLoading()) {
            DebugLog.debug(StringDecoder.decode(""), getProviderName() + StringDecoder.decode("") + getName() + StringDecoder.decode("") + getProviderName() + StringDecoder.decode("") + getPlacementId());
            //正在加载
            if (getCallback() != null) {
                getCallback().onAdLoadFailed(3);
            }
            return;
        }
        updateLoadState(true, 1);
        InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                //广告加载失败的回调
                DebugLog.warn(StringDecoder.decode(""), StringDecoder.decode("") + describeAdError(adError) + StringDecoder.decode("") + getName() + StringDecoder.decode("") + getProviderName() + StringDecoder.decode("") + getPlacementId() + StringDecoder.decode("") + getAdFormat());
                updateLoadState(false, 3);
                // Dropping the previous ad makes isInterstitialReady return false after a failed
                // reload.
                interstitialAd = null;
                if (eventSink != null) {
                    eventSink.trackLoadFailed(context, getName(), getProviderName(), getPlacementId(), describeAdError(adError), null);
                }
                if (getCallback() != null) {
                    getCallback().onAdLoadFailed(mapLoadErrorCode(adError));
                }
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                DebugLog.warn(StringDecoder.decode(""), StringDecoder.decode("") + getName() + StringDecoder.decode("") + getProviderName() + StringDecoder.decode("") + getPlacementId());
                //广告加载成功的回调
                updateLoadState(false, 2);
                interstitialAd = ad;
                // The ad is stored both in the field and through storeAd. isExpired later judges
                // staleness from what the base class keeps.
                storeAd(ad);
                if (eventSink != null) {
                    eventSink.trackLoaded(context, getName(), getProviderName(), getPlacementId(), null);
                }
                if (getCallback() != null) {
                    getCallback().onAdLoaded(AdMobLoader.this);
                }
            }
        };
        if (eventSink != null) {
            eventSink.trackRequest(context, getName(), getProviderName(), getPlacementId(), null);
        }
        DebugLog.warn(StringDecoder.decode(""), "");
        // The load is asynchronous. Its result arrives only through loadCallback, which resets the
        // loading state either way.
        InterstitialAd.load(context, adConfig.getAdUnitId(), new AdRequest.Builder().build(), loadCallback);
    }

    @Override
    public String getName() {
        // With no slot config the name is null, and that null flows into logs and tracking calls.
        return adConfig != null ? adConfig.getSlotName() : null;
    }

    @Override
    public boolean isNativeAdReady() {
        // Ready means a stored native ad that isExpired does not reject. Only the ready case is
        // logged.
        boolean isReady = nativeAd != null && !isExpired(nativeAd);
        if (isReady) {
            DebugLog.debug(StringDecoder.decode(""), getProviderName() + StringDecoder.decode("") + getPlacementId() + StringDecoder.decode("") + getName() + StringDecoder.decode("") + isReady);
        }
        return isReady;
    }

    @Override
    public boolean isInterstitialReady() {
        // Uses the same rule as the native check, applied to the stored interstitial.
        boolean isReady = interstitialAd != null && !isExpired(interstitialAd);
        if (isReady) {
            DebugLog.info(StringDecoder.decode(""), formatLog(StringDecoder.decode("") + isReady));
        }
        return isReady;
    }

    @Override
    public void notifyFailure(int errorCode) {
        if (getCallback() != null) {
            getCallback().onAdLoadFailed(7);
        }
    }

    @Override
    public void initialize(Context context, AdSlotConfig slot) {
        // The base initialize runs first, because MobileAds.initialize below uses the context it
        // stores.
        super.initialize(context, slot);
        // Because getAndSet is atomic, only one loader across all instances starts the SDK. Later
        // calls still run super.initialize for their own slot.
        if (!mobileAdsInitialized.getAndSet(true)) {
            MobileAds.initialize(this.context, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    DebugLog.info(StringDecoder.decode(""), getProviderName() + StringDecoder.decode(""));
                }
            });
        }
    }

    @Override
    public boolean showInterstitial() {
        DebugLog.info(StringDecoder.decode(""), getProviderName() + StringDecoder.decode(""));
        if (interstitialAd != null) {
            //注册回调
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    //广告被点击后的回调
                    DebugLog.info(StringDecoder.decode(""), formatLog(StringDecoder.decode("")));
                    if (eventSink != null) {
                        eventSink.trackClick(context, getName(), getProviderName(), getPlacementId(), getAdFormat(), null, null);
                    }
                    if (getCallback() != null) {
                        getCallback().onAdClick(null); //通知回调方法
                    }
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    //广告关闭
                    DebugLog.info(StringDecoder.decode(""), formatLog(StringDecoder.decode("")));
                    // The null check matters because this handler runs both on a real dismissal
                    // and from the show-failure handler.
                    if (interstitialAd != null) {
                        releaseAd(interstitialAd);
                        interstitialAd = null;
                    }
                    if (getCallback() != null) {
                        getCallback().onAdDismiss();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    //广告展示失败
                    DebugLog.info(StringDecoder.decode(""), formatLog(StringDecoder.decode("") + describeAdError(adError)));
                    // A show failure reuses the dismissal path: the ad is released and cleared,
                    // and the caller receives onAdDismiss.
                    onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdImpression() {
                    //广告展示后的回调
                    DebugLog.info(StringDecoder.decode(""), formatLog(StringDecoder.decode("")));
                    if (eventSink != null) {
                        eventSink.trackImpression(context, getName(), getProviderName(), getPlacementId(), getAdFormat(), null, null);
                    }
                    if (getCallback() != null) {
                        getCallback().onAdImpression(null); //通知回调方法
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    //广告展示后的回调
                    DebugLog.info(StringDecoder.decode(""), formatLog(StringDecoder.decode("")));
                }
            });
            //设置监听
            interstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(AdValue adValue) {
                    String adSource = null;
                    try {
                        // The adapter class name is read from the stored field when the event
                        // fires. If that read fails, the source stays null.
                        adSource = interstitialAd.getResponseInfo().getMediationAdapterClassName();
                    } catch (Exception e) {

                    }
                    AdPaidEvent info = new AdPaidEvent(adValue, getAdFormat(), getPlacementId(), getName(), StorageUtils.getAndroidId(context), adSource);
                    notifyPaidEvent(getAdFormat(), info);
                }
            });
            // The application context is cast to Application so that MPR can find the foreground
            // activity to present the ad on.
            final Activity activity = MPR.getTopActivity((Application) context.getApplicationContext());
            interstitialAd.show(activity);
            // releaseAd runs immediately after show, but the field is kept until dismissal so the
            // callbacks above can still use it.
            releaseAd(interstitialAd);
            if (eventSink != null) {
                eventSink.trackShown(context, getName(), getProviderName(), getPlacementId(), null);
            }
            if (getCallback() != null) {
                getCallback().onAdShow();
            }
            // True means a show was requested, not that the ad actually appeared.
            return true;
        } else {
            return false;
        }
    }
}
