/*
 * Builds one native ad renderer per ad network and registers each with a MoPubNative instance,
 * using an AdLayoutConfig that holds the layout and view ids. loadAd stores the config in a field
 * and picks a base layout, either straight from the config or from a size type. tryRenderLayouts
 * then inflates a separate copy of a layout for the static renderer and for each network in turn.
 * Each bind method adds that network's media and privacy views into containers found by id, builds
 * the network's view binder from the config ids plus the ids of the added views, and registers a
 * renderer that returns the inflated view. Every network step runs in its own try block, so one
 * that fails is logged and the rest are still registered.
 */
package com.simple.mpsdk.adloader;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import base.layout.AdLayoutConfig;
import core.log.DebugLog;
import app.config.AdSlotConfig;
import app.util.StorageUtils;
import com.facebook.ads.MediaView;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.widget.MBAdChoice;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesMediaLayout;
import com.mopub.nativeads.GooglePlayServicesViewBinder;
import com.mopub.nativeads.MintegralAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.PangleAdViewBinder;
import com.mopub.nativeads.ViewBinder;
import com.tool.fast.smart.cleaner.R;
import com.mp.md.simple.StringDecoder;

/**
 * 负责根据配置为各广告平台注册不同大小布局的原生广告渲染器
 *
 */
public class NativeAdLoader extends StringPreloader {
    /**
     * Assigned by loadAd before anything reads it; every bind method and createViewBinder take
     * their view ids from here, so tryRenderLayouts refuses to run while it is null.
     */
    private AdLayoutConfig adConfig;

    /**
     * If the media container exists, a Google Play media layout with a fresh id is added to it and
     * that id becomes the binder's media id; without the container the media id stays 0.
     */
    private void bindGooglePlayLayout(Context context, View layout, MoPubNative moPubNative) {
        //嵌入AdMob的视频布局
        ViewGroup nativeAdLayout = layout.findViewById(adConfig.getMediaContainerId());
        int mediaLayoutId = 0;
        if (nativeAdLayout != null) {
            GooglePlayServicesMediaLayout mediaLayout = createGooglePlayMediaLayout(context);
            mediaLayout.setId(newGooglePlayLayoutId());
            nativeAdLayout.addView(mediaLayout);
            mediaLayoutId = mediaLayout.getId();
        }

        // The privacy container is made visible and padded by 4 dp, then a 20 dp square ImageView
        // with a fresh id is added so the binder can name it as the privacy icon.
        ViewGroup privacyNativeAdLayout = layout.findViewById(adConfig.getAdChoicesContainerId());
        privacyNativeAdLayout.setVisibility(View.VISIBLE);
        int padding = StorageUtils.dpToPx(context, 4.0f);
        privacyNativeAdLayout.setPadding(padding, padding, padding, padding);
        ImageView privacyIconImageView = createImageView(context);
        privacyIconImageView.setId(newIconId());
        int imageSize = StorageUtils.dpToPx(context, 20.0f);
        privacyNativeAdLayout.addView(privacyIconImageView, imageSize, imageSize);

        //配置展示广告信息的控件
        GooglePlayServicesViewBinder viewBinder = new GooglePlayServicesViewBinder.Builder(adConfig.getLayoutId())
                .mediaLayoutId(mediaLayoutId)
                .iconImageId(adConfig.getIconId())
                .titleId(adConfig.getTitleId())
                .textId(adConfig.getTextId())
                .callToActionId(adConfig.getCallToActionId())
                .privacyInformationIconImageId(privacyIconImageView.getId())
                .build();
        // The renderer hands back this inflated layout, with the views just added, instead of
        // inflating the binder's layout id.
        moPubNative.registerAdRenderer(new GooglePlayNativeRenderer(viewBinder, layout));
    }

    /**
     * Same media step as the Google path but with a Facebook MediaView, which is skipped when
     * construction returned null, leaving the media id at 0.
     */
    private void bindFacebookLayout(Context context, View layout, MoPubNative moPubNative) {
        ViewGroup nativeAdLayout = layout.findViewById(adConfig.getMediaContainerId());
        int mediaLayoutId = 0;

        if (nativeAdLayout != null) {
            MediaView mediaView = createFacebookMediaView(context);
            if (mediaView != null) {
                mediaView.setId(newFacebookLayoutId());
                nativeAdLayout.addView(mediaView);
                mediaLayoutId = mediaView.getId();
            }
        }

        ViewGroup adChoicesNativeAdLayout = layout.findViewById(adConfig.getAdChoicesContainerId());
        adChoicesNativeAdLayout.setVisibility(View.VISIBLE);
        // Padding is zeroed here, where the Google and Pangle paths pad by 4 dp; the container
        // receives a RelativeLayout whose id goes to the binder as the AdChoices layout.
        adChoicesNativeAdLayout.setPadding(0, 0, 0, 0);

        RelativeLayout adChoicesLayout = new RelativeLayout(layout.getContext());
        adChoicesLayout.setId(newFacebookChoicesId());
        adChoicesLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
        adChoicesNativeAdLayout.addView(adChoicesLayout);

        // The icon ImageView is swapped in place for a MediaView that takes over its id, so
        // adIconViewId below resolves to the same id the layout declared for the icon.
        RelativeLayout iconView = replaceWithMediaView(context, layout.findViewById(adConfig.getIconId()));

        FacebookAdRenderer.FacebookViewBinder facebookViewBinder = new FacebookAdRenderer.FacebookViewBinder.Builder(adConfig.getLayoutId())
                .titleId(adConfig.getTitleId())
                .textId(adConfig.getTextId())
                .advertiserNameId(adConfig.getSocialId())
                .callToActionId(adConfig.getCallToActionId())
                .mediaViewId(mediaLayoutId)
                .adIconViewId(iconView.getId())
                .adChoicesRelativeLayoutId(adChoicesLayout.getId())
                .build();

        moPubNative.registerAdRenderer(new FacebookViewRenderer(facebookViewBinder, layout));
    }

    /**
     * Adds an MBMediaView to the media container and an MBAdChoice to the choices container, each
     * with a generated id; a missing container or a null from construction leaves that binder id
     * at 0.
     */
    private void bindMintegralLayout(Context context, View layout, MoPubNative moPubNative) {
        ViewGroup nativeAdLayout = layout.findViewById(adConfig.getMediaContainerId());
        int mediaLayoutId = 0;

        if (nativeAdLayout != null) {
            MBMediaView mediaView = createMBMediaView(context);
            if (mediaView != null) {
                mediaView.setId(View.generateViewId());
                nativeAdLayout.addView(mediaView);
                mediaLayoutId = mediaView.getId();
            }
        }

        ViewGroup adChoicesNativeAdLayout = layout.findViewById(adConfig.getAdChoicesContainerId());
        int adChoicesLayoutId = 0;
        if (adChoicesNativeAdLayout != null) {
            MBAdChoice adChoicesLayout = createAdChoicesView(context);
            if (adChoicesLayout != null) {
                adChoicesLayout.setId(View.generateViewId());
                adChoicesNativeAdLayout.addView(adChoicesLayout);
                adChoicesLayoutId = adChoicesLayout.getId();
            }
        }

        MintegralAdRenderer.ViewBinder viewBinder = new MintegralAdRenderer.ViewBinder.Builder(0)
                .iconImageId(adConfig.getIconId())
                .titleId(adConfig.getTitleId())
                .mainImageId(adConfig.getMainImageId())
                .mediaViewId(mediaLayoutId)
                .adChoicesId(adChoicesLayoutId)
                .callToActionId(adConfig.getCallToActionId())
                .textId(adConfig.getTextId())
                .build();

        moPubNative.registerAdRenderer(new MintegralViewRenderer(viewBinder, layout));
    }

    /**
     * The generic ViewBinder from createViewBinder also adds the privacy icon, so this path
     * changes the layout just as the network paths do.
     */
    private void bindStaticLayout(Context context, View layout, MoPubNative moPubNative) {
        ViewBinder viewBinder = createViewBinder(context, layout);
        moPubNative.registerAdRenderer(new StaticViewRenderer(viewBinder, layout));
    }

    /**
     * Writes the fixed cpu_native view ids into the config; called only on the size-type path,
     * before any layout is inflated, so every bind method reads these ids.
     */
    private void bindViewIds() {
        adConfig.setTitleId(R.id.cpu_native_title);
        adConfig.setSocialId(R.id.cpu_native_social);
        adConfig.setTextId(R.id.cpu_native_detail);
        adConfig.setIconId(R.id.cpu_native_icon);
        adConfig.setCallToActionId(R.id.cpu_native_action_btn);
        adConfig.setMainImageId(R.id.cpu_native_image_cover);
        adConfig.setAdChoicesContainerId(R.id.cpu_native_ad_choices_container);
        adConfig.setMediaContainerId(R.id.cpu_native_media_cover);
    }

    /**
     * Registers renderers in a fixed order: static, Google Play, Pangle, Facebook, Mintegral. Each
     * step inflates its own copy with a null parent, so no two renderers share view objects. A
     * null moPubNative or config only logs a warning and registers nothing.
     */
    private void tryRenderLayouts(Context context, int layoutId, MoPubNative moPubNative, boolean loadFromAdConfig) {
        if (moPubNative == null) {
            DebugLog.warn(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""));
            return;
        }
        if (adConfig == null) {
            DebugLog.warn(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""));
            return;
        }
        // Catching Error as well as Exception means a linkage error such as NoClassDefFoundError
        // in one step is logged and the next step still runs.
        try {
            bindStaticLayout(context, LayoutInflater.from(context).inflate(layoutId, null), moPubNative);
        } catch (Exception ex) {
            DebugLog.exception(StringDecoder.decode(""),
                    StringDecoder.decode("") + ex, ex);
        } catch (Error error) {
            DebugLog.exception(StringDecoder.decode(""),
                    StringDecoder.decode("") + error, error);
        }
        try {
            int googleLayoutId = 0;
            // With loadFromAdConfig true the config is asked for a network-specific layout id;
            // otherwise the network's size type goes through layoutForSize, so size 3 gives
            // cpu_layout_large and an unmapped size gives 0.
            if (loadFromAdConfig) {
                googleLayoutId = adConfig.getNetworkLayoutId(StringDecoder.decode(""));
            } else {
                googleLayoutId = layoutForSize(adConfig.getNetworkSizeType(StringDecoder.decode("")));
            }

            if (googleLayoutId <= 0) {
                //fall back to the given layout if no network specific layout is found
                googleLayoutId = layoutId;
            }

            bindGooglePlayLayout(context, LayoutInflater.from(context).inflate(googleLayoutId, null), moPubNative);
        } catch (Exception ex) {
            DebugLog.exception(StringDecoder.decode(""),
                    StringDecoder.decode("") + ex, ex);
        } catch (Error error) {
            DebugLog.exception(StringDecoder.decode(""),
                    StringDecoder.decode("") + error, error);
        }

        // This and the two blocks after it repeat the Google block's lookup and fallback, each
        // with its own network key and bind method.
        try {
            int pangleLayoutId = 0;
            if (loadFromAdConfig) {
                pangleLayoutId = adConfig.getNetworkLayoutId(StringDecoder.decode(""));
            } else {
                pangleLayoutId = layoutForSize(adConfig.getNetworkSizeType(StringDecoder.decode("")));
            }
            if (pangleLayoutId <= 0) {
                pangleLayoutId = layoutId; //fall back to local resource
            }

            bindPangleLayout(context, LayoutInflater.from(context).inflate(pangleLayoutId, null), moPubNative);
        } catch (Exception ex) {
            DebugLog.exception(StringDecoder.decode(""),
                    StringDecoder.decode("") + ex, ex);
        } catch (Error error) {
            DebugLog.exception(StringDecoder.decode(""),
                    StringDecoder.decode("") + error, error);
        }

        try {
            int facebookLayoutId = 0;
            if (loadFromAdConfig) {
                facebookLayoutId = adConfig.getNetworkLayoutId(StringDecoder.decode(""));
            } else {
                facebookLayoutId = layoutForSize(adConfig.getNetworkSizeType(StringDecoder.decode("")));
            }
            if (facebookLayoutId <= 0) {
                //fall back to the given layout if no network specific layout is found
                facebookLayoutId = layoutId;
            }

            bindFacebookLayout(context, LayoutInflater.from(context).inflate(facebookLayoutId, null), moPubNative);
        } catch (Exception ex) {
            DebugLog.exception(StringDecoder.decode(""),
                    StringDecoder.decode("") + ex, ex);
        } catch (Error error) {
            DebugLog.exception(StringDecoder.decode(""),
                    StringDecoder.decode("") + error, error);
        }

        try {
            int mintegralLayoutId = 0;
            if (loadFromAdConfig) {
                mintegralLayoutId = adConfig.getNetworkLayoutId(StringDecoder.decode(""));
            } else {
                mintegralLayoutId = layoutForSize(adConfig.getNetworkSizeType(StringDecoder.decode("")));
            }

            if (mintegralLayoutId <= 0) {
                //fall back to the given layout if no network specific layout is found
                mintegralLayoutId = layoutId;
            }

            bindMintegralLayout(context, LayoutInflater.from(context).inflate(mintegralLayoutId, null), moPubNative);
        } catch (Exception ex) {
            DebugLog.exception(StringDecoder.decode(""),
                    StringDecoder.decode("") + ex, ex);
        } catch (Error error) {
            DebugLog.exception(StringDecoder.decode(""),
                    StringDecoder.decode("") + error, error);
        }
    }

    /**
     * Unlike the Google and Facebook paths, the media view is added with MATCH_PARENT width and
     * height, filling the container.
     */
    private void bindPangleLayout(Context context, View layout, MoPubNative moPubNative) {
        //嵌入Pangle展示视图
        ViewGroup pangleNativeAdLayout = layout.findViewById(adConfig.getMediaContainerId());
        int mediaLayoutId = 0;
        if (pangleNativeAdLayout != null) {
            FrameLayout mediaLayout = createPangleMediaView(context);
            if (mediaLayout != null) {
                mediaLayout.setId(newPangleLayoutId());
                pangleNativeAdLayout.addView(mediaLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mediaLayoutId = mediaLayout.getId();
            }
        }

        // Same privacy icon step as the Google path; here the icon's id is handed to the binder as
        // the logo view id.
        ViewGroup privacyNativeAdLayout = layout.findViewById(adConfig.getAdChoicesContainerId());
        privacyNativeAdLayout.setVisibility(View.VISIBLE);
        int padding = StorageUtils.dpToPx(context, 4.0f);
        privacyNativeAdLayout.setPadding(padding, padding, padding, padding);
        ImageView privacyIconImageView = createImageView(context);
        privacyIconImageView.setId(newIconId());
        int imageSize = StorageUtils.dpToPx(context, 20.0f);
        privacyNativeAdLayout.addView(privacyIconImageView, imageSize, imageSize);

        //配置展示广告信息的控件
        PangleAdViewBinder viewBinder = new PangleAdViewBinder.Builder(adConfig.getLayoutId())
                .titleId(adConfig.getTitleId())
                .decriptionTextId(adConfig.getTextId())
                .callToActionId(adConfig.getCallToActionId())
                .mediaViewIdId(mediaLayoutId)
                .iconImageId(adConfig.getIconId())
                .logoViewId(privacyIconImageView.getId())
                .build();
        moPubNative.registerAdRenderer(new PangleViewRenderer(viewBinder, layout));
    }

    /**
     * Returns null instead of throwing when MediaView construction fails; the failure is only
     * logged.
     */
    private MediaView createMediaView(Context context) {
        MediaView mediaView = null;
        try {
            mediaView = new MediaView(context);
        } catch (Exception e) {
            DebugLog.error(StringDecoder.decode(""), StringDecoder.decode("") + e);
        } catch (Error error) {
            DebugLog.error(StringDecoder.decode(""), StringDecoder.decode("") + error);
        }

        return mediaView;
    }

    /**
     * Returns the MediaView even when imageView is null; then no swap happens and the MediaView
     * keeps View.NO_ID.
     */
    private MediaView replaceWithMediaView(Context context, ImageView imageView) {
        MediaView mediaView = createMediaView(context);
        if (imageView != null && mediaView != null) {
            //replace the image view with a media view that takes over its id and layout params
            mediaView.setId(imageView.getId());
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // Width and height carry over directly; margins and RelativeLayout rules are copied
            // next, and any other fields of the old params are dropped.
            RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(params.width, params.height);
            if (params instanceof ViewGroup.MarginLayoutParams) {
                lparams.setMargins(((ViewGroup.MarginLayoutParams) params).leftMargin,
                        ((ViewGroup.MarginLayoutParams) params).topMargin, ((ViewGroup.MarginLayoutParams) params).rightMargin, ((ViewGroup.MarginLayoutParams) params).bottomMargin);
            }
            if (params instanceof RelativeLayout.LayoutParams) {
                // getRules returns an array indexed by verb, so adding each entry at its own index
                // reproduces anchors such as alignParent or below; zero entries leave that rule
                // unset.
                int[] rules = ((RelativeLayout.LayoutParams) params).getRules();
                for (int k = 0; k < rules.length; k++) {
                    lparams.addRule(k, rules[k]);
                }
            }
            ViewGroup parent = (ViewGroup) imageView.getParent();
            if (parent != null) {
                // Reinserting at the old index keeps the child order, and with it the drawing
                // order among siblings.
                int pos = parent.indexOfChild(imageView);
                parent.removeView(imageView);
                parent.addView(mediaView, pos, lparams);
            }
        }

        return mediaView;
    }

    /**
     * Supplies the Facebook main media view; a construction failure yields null, which
     * bindFacebookLayout checks before adding anything.
     */
    private MediaView createFacebookMediaView(Context context) {
        MediaView mediaView = null;
        try {
            mediaView = new MediaView(context);
        } catch (Exception e) {
            DebugLog.error(StringDecoder.decode(""), StringDecoder.decode("") + e);
        } catch (Error error) {
            DebugLog.error(StringDecoder.decode(""), StringDecoder.decode("") + error);
        }

        return mediaView;
    }

    /**
     * Yields null when construction fails, with the failure logged.
     */
    private GooglePlayServicesMediaLayout createGooglePlayMediaLayout(Context context) {
        GooglePlayServicesMediaLayout mediaLayout = null;
        try {
            mediaLayout = new GooglePlayServicesMediaLayout(context);
        } catch (Exception e) {
            DebugLog.error(StringDecoder.decode(""), StringDecoder.decode("") + e);
        } catch (Error error) {
            DebugLog.error(StringDecoder.decode(""), StringDecoder.decode("") + error);
        }

        return mediaLayout;
    }

    /**
     * Yields null on failure; the result hosts the privacy icon in the Google, Pangle and static
     * paths.
     */
    private ImageView createImageView(Context context) {
        ImageView imageView = null;
        try {
            imageView = new ImageView(context);
        } catch (Exception e) {
            DebugLog.error(StringDecoder.decode(""), StringDecoder.decode("") + e);
        } catch (Error error) {
            DebugLog.error(StringDecoder.decode(""), StringDecoder.decode("") + error);
        }

        return imageView;
    }

    /**
     * Null on failure; bindMintegralLayout then leaves the AdChoices id at 0.
     */
    private MBAdChoice createAdChoicesView(Context context) {
        MBAdChoice adChoices = null;
        try {
            adChoices = new MBAdChoice(context);
        } catch (Exception e) {
            DebugLog.error(StringDecoder.decode(""), StringDecoder.decode("") + e);
        } catch (Error error) {
            DebugLog.error(StringDecoder.decode(""), StringDecoder.decode("") + error);
        }

        return adChoices;
    }

    /**
     * Null on failure; bindMintegralLayout then leaves the media id at 0.
     */
    private MBMediaView createMBMediaView(Context context) {
        MBMediaView mediaView = null;
        try {
            mediaView = new MBMediaView(context);
        } catch (Exception e) {
            DebugLog.error(StringDecoder.decode(""), StringDecoder.decode("") + e);
        } catch (Error error) {
            DebugLog.error(StringDecoder.decode(""), StringDecoder.decode("") + error);
        }

        return mediaView;
    }

    /**
     * bindPangleLayout stores this adapter MediaView as a FrameLayout; null on failure leaves the
     * media id at 0.
     */
    private com.bytedance.sdk.openadsdk.adapter.MediaView createPangleMediaView(Context context) {
        com.bytedance.sdk.openadsdk.adapter.MediaView mediaView = null;
        try {
            mediaView = new com.bytedance.sdk.openadsdk.adapter.MediaView(context);
        } catch (Exception e) {
            DebugLog.error(StringDecoder.decode(""), StringDecoder.decode("") + e);
        } catch (Error error) {
            DebugLog.error(StringDecoder.decode(""), StringDecoder.decode("") + error);
        }

        return mediaView;
    }

    /**
     * From API 17 ids come from View.generateViewId; on older versions each of the five id methods
     * returns its own fixed constant, so ids differ between methods but repeat across calls to the
     * same method.
     */
    private int newGooglePlayLayoutId() {
        int mediaLayoutId = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mediaLayoutId = View.generateViewId();
        } else {
            mediaLayoutId = 16777217;
        }
        return mediaLayoutId;
    }

    private int newPangleLayoutId() {
        int mediaLayoutId = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mediaLayoutId = View.generateViewId();
        } else {
            mediaLayoutId = 16777221;
        }
        return mediaLayoutId;
    }

    private int newFacebookLayoutId() {
        int mediaLayoutId = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mediaLayoutId = View.generateViewId();
        } else {
            mediaLayoutId = 16777220;
        }
        return mediaLayoutId;
    }

    private int newFacebookChoicesId() {
        int choicesLayoutId = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            choicesLayoutId = View.generateViewId();
        } else {
            choicesLayoutId = 16777219;
        }
        return choicesLayoutId;
    }

    /**
     * Called by the Google, Pangle and static paths, each working on its own inflated layout.
     */
    private int newIconId() {
        int iconId = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            iconId = View.generateViewId();
        } else {
            iconId = 16777218;
        }
        return iconId;
    }

    /**
     * Maps size types to built-in layouts: 1 small, 2 medium, 3 large, 4 full, 5 tiny; any other
     * value returns 0, which callers treat as no layout found.
     */
    private int layoutForSize(int size) {
        int layoutId = 0;

        if (size == 1) {
            layoutId = R.layout.cpu_layout_small;
        } else if (size == 2) {
            layoutId = R.layout.cpu_layout_medium;
        } else if (size == 3) {
            layoutId = R.layout.cpu_layout_large;
        } else if (size == 4) {
            layoutId = R.layout.cpu_layout_full;
        } else if (size == 5) {
            layoutId = R.layout.cpu_layout_tiny;
        }

        return layoutId;
    }

    /**
     * Shows and pads the privacy container, adds the privacy icon as the network paths do, and
     * puts the media container id on the binder as an extra under a StringDecoder key.
     */
    private ViewBinder createViewBinder(Context context, View layout) {
        ViewGroup privacyNativeAdLayout = layout.findViewById(adConfig.getAdChoicesContainerId());
        int padding = StorageUtils.dpToPx(context, 4.0f);
        privacyNativeAdLayout.setPadding(padding, padding, padding, padding);
        privacyNativeAdLayout.setVisibility(View.VISIBLE);
        ImageView privacyIconImageView = createImageView(context);
        privacyIconImageView.setId(newIconId());
        int imageSize = StorageUtils.dpToPx(context, 20.0f);
        privacyNativeAdLayout.addView(privacyIconImageView, imageSize, imageSize);

        return new ViewBinder.Builder(adConfig.getLayoutId())
                .mainImageId(adConfig.getMainImageId())
                .iconImageId(adConfig.getIconId())
                .titleId(adConfig.getTitleId())
                .textId(adConfig.getTextId())
                .callToActionId(adConfig.getCallToActionId())
                .privacyInformationIconImageId(privacyIconImageView.getId())
                .addExtra(StringDecoder.decode(""), adConfig.getMediaContainerId())
                .build();
    }

    /**
     * Stores the config before checking it, so a null config also clears the field. A positive
     * layout id in the config wins and network layouts then come from the config; otherwise a
     * positive size type picks a built-in layout and fixed view ids; with neither, only an error
     * is logged.
     */
    public void loadAd(AdLayoutConfig adConfig, Context context, MoPubNative moPubNative, AdSlotConfig slotConfig) {
        this.adConfig = adConfig;
        if (adConfig == null) {
            DebugLog.error(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            return;
        }

        if (context == null) {
            DebugLog.error(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            return;
        }

        int cpuLayoutId = adConfig.getLayoutId();
        int sizeType = this.adConfig.getSizeType();
        // Example: layout id 0 with size type 2 gives cpu_layout_medium; size type 9 maps to 0 and
        // falls back to cpu_layout_small.
        if (cpuLayoutId > 0) {
            tryRenderLayouts(context, cpuLayoutId, moPubNative, true);
        } else if (sizeType > 0) {
            int layoutId = layoutForSize(sizeType);
            if (layoutId <= 0) {
                layoutId = R.layout.cpu_layout_small; //default to use small layout
            }

            //手动配置原生广告布局资源ID
            bindViewIds();

            // bindViewIds has already run, so the ids it wrote are in place before any layout is
            // inflated and bound.
            tryRenderLayouts(context, layoutId, moPubNative, false);
        } else {
            DebugLog.error(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }
    }

}
