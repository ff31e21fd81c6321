/*
 * Renders a native ad into a caller-supplied container, using either a custom layout resource from
 * NativeViewConfig or a built-in layout chosen by a numeric style. render records the config in a
 * field that populateAdView later reads for view ids, so render must run before the private
 * helpers. inflateInto inflates the layout, has populateAdView wrap it in a NativeAdView, and then
 * swaps it into the container. populateAdView registers only the asset views that exist in the
 * layout and pass isAssetAllowed, fills them from the NativeAd, puts a MediaView in place of the
 * static cover image, and binds the ad last.
 */
package com.simple.mpsdk.adloader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.tool.fast.smart.cleaner.R;
import com.mp.md.simple.StringDecoder;

import java.util.List;

import sdk.config.NativeViewConfig;
import core.log.DebugLog;
import app.config.AdSlotConfig;

public class NativeAdRenderer extends StringPreloader {

    /**
     * Set on every render call, including to null, and read by populateAdView and bindViewIds for
     * the view ids of each asset.
     */
    private NativeViewConfig viewConfig;

    /**
     * A null slot config allows nothing, while a null or empty allowed list allows everything;
     * otherwise the name must appear in the list. For example, the list ["a","b"] allows "a" but
     * rejects "c".
     */
    protected boolean isAssetAllowed(String assetName, AdSlotConfig adSlotConfig) {
        boolean result = false;
        if (adSlotConfig == null) return false;
        List<String> allowedAssets = adSlotConfig.getAllowedAssets();
        if (allowedAssets != null && !allowedAssets.isEmpty()) {
            result = allowedAssets.contains(assetName);
        } else {
            result = true;
        }
        return result;
    }


    /**
     * Maps styles 1 to 5 onto the built-in layouts and returns 0 for anything else, so render
     * falls back to the small layout when given style 7.
     */
    private int layoutForStyle(int style) {
        if (style == 1) {
            return R.layout.cpu_layout_small;
        } else if (style == 2) {
            return R.layout.cpu_layout_medium;
        } else if (style == 3) {
            return R.layout.cpu_layout_large;
        } else if (style == 4) {
            return R.layout.cpu_layout_full;
        } else if (style == 5) {
            return R.layout.cpu_layout_tiny;
        }
        return 0;
    }

    public void render(NativeViewConfig viewConfig,
                ViewGroup container,
                NativeAd ad,
                AdSlotConfig adSlotConfig) {

        // This is stored before the null check, so a null config also clears any config left from
        // an earlier render.
        this.viewConfig = viewConfig;

        if (this.viewConfig == null) {
            DebugLog.warn(StringDecoder.decode(""), StringDecoder.decode(""));
            return ;
        }

        // 优先使用配置自定义layoutId
        int layoutConfig = this.viewConfig.getLayoutId();
        int styleConfig = this.viewConfig.getStyle();

        // A custom layout id takes precedence over style. In that case the view ids already in the
        // config are used unchanged, because bindViewIds is only called on the style path.
        if (layoutConfig > 0) {
            inflateInto(container, layoutConfig, ad, adSlotConfig);
        } else if (styleConfig > 0) {
            int layoutId = layoutForStyle(styleConfig);
            // Guards against an unknown style: style 9 yields 0 here and is replaced by the small
            // layout.
            if (layoutId <= 0) {
                layoutId = R.layout.cpu_layout_small;
            }
            // The built-in layouts share one set of view ids, so the config is overwritten to
            // point at them before inflation.
            bindViewIds();
            inflateInto(container, layoutId, ad, adSlotConfig);
        } else {
            DebugLog.warn(StringDecoder.decode(""), StringDecoder.decode(""));
        }

    }

    /**
     * This mutates the caller's NativeViewConfig, so the ids remain set on that object after
     * render returns.
     */
    private void bindViewIds() {
        viewConfig.setTitleViewId(R.id.cpu_native_title);
        viewConfig.setSocialViewId(R.id.cpu_native_social);
        viewConfig.setDetailViewId(R.id.cpu_native_detail);
        viewConfig.setIconViewId(R.id.cpu_native_icon);
        viewConfig.setActionButtonViewId(R.id.cpu_native_action_btn);
        viewConfig.setImageCoverViewId(R.id.cpu_native_image_cover);
        viewConfig.setAdChoicesContainerViewId(R.id.cpu_native_ad_choices_container);
        viewConfig.setMediaCoverViewId(R.id.cpu_native_media_cover);
    }

    /**
     * A null container or a non-positive layout id throws AndroidRuntimeException. Inflation and
     * population errors are caught and logged, and the container is then replaced with whatever
     * view resulted.
     */
    private void inflateInto(ViewGroup container,
                    int layoutId,
                     NativeAd ad,
                     AdSlotConfig adSlotConfig) {
        if (container == null) {
            throw new AndroidRuntimeException(StringDecoder.decode(""));
        }
        if (layoutId <= 0) {
            throw new AndroidRuntimeException(StringDecoder.decode(""));
        }
        View nativeView = null;
        try {
            // The layout is inflated with no parent, so the root's own layout params are not
            // applied. The view receives its params when it is added to the container below.
            View adView = LayoutInflater.from(container.getContext())
                    .inflate(layoutId, null);
            nativeView = populateAdView(adView, ad, adSlotConfig);
        } catch (Exception e) {
            DebugLog.error(StringDecoder.decode(""), StringDecoder.decode("") + e, e);
        }
        try {
            // Any earlier ad or placeholder is cleared first, so the container holds exactly one
            // rendered view. The new view fills the width and wraps its content in height.
            container.removeAllViews();
            container.addView(nativeView, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            if (container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            DebugLog.error(StringDecoder.decode(""), StringDecoder.decode("") + e, e);
        }
    }

    /**
     * Both Exception and Error are caught, so a failure to construct the MediaView yields null
     * instead of aborting rendering. Callers skip attaching media when the result is null.
     */
    private MediaView createMediaView(Context context) {
        MediaView result = null;
        try {
            result = new MediaView(context);
        } catch (Exception e) {
            DebugLog.warn(StringDecoder.decode(""), StringDecoder.decode("") + e);
        } catch (Error e) {
            DebugLog.warn(StringDecoder.decode(""), StringDecoder.decode("") + e);
        }
        return result;
    }

    /**
     * Wraps the inflated layout in a new NativeAdView and registers asset views with it. Each
     * asset is registered only if its view is present and allowed, and the view is filled only
     * when the ad supplies that asset. Views left unfilled keep the visibility that the layout
     * declares.
     */
    private View populateAdView(View adView,
                                       NativeAd ad,
                                       AdSlotConfig adSlotConfig) throws Exception {

        // Create a native ad view and set the data to it.
        NativeAdView nativeAdView = new NativeAdView(adView.getContext());

        // Remove the ad view from its current parent first
        try {
            // A view can have only one parent, so it is detached first; otherwise addView below
            // would throw.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
        } catch (Exception e) {
            DebugLog.warn(StringDecoder.decode(""), StringDecoder.decode("") + e);
        }

        nativeAdView.addView(adView);

        // The headline is searched from the inflated layout and the other views from its wrapper.
        // Because the layout is now the wrapper's child, both searches cover the same views.
        View headlineView = adView.findViewById(viewConfig.getTitleViewId());
        View imageView = nativeAdView.findViewById(viewConfig.getImageCoverViewId());

        View bodyView = nativeAdView.findViewById(viewConfig.getDetailViewId());
        View callToActionView = nativeAdView.findViewById(viewConfig.getActionButtonViewId());
        View iconView = nativeAdView.findViewById(viewConfig.getIconViewId());
        View starRatingView = nativeAdView.getStarRatingView();



        // Registration needs both a view found by id and a slot config that allows the asset, so a
        // null slot config registers none of these views.
        if (headlineView != null
                && isAssetAllowed(StringDecoder.decode(""), adSlotConfig)) {
            nativeAdView.setHeadlineView(headlineView);
        }

        if (imageView != null
                && isAssetAllowed(StringDecoder.decode(""), adSlotConfig)) {
            nativeAdView.setImageView(imageView);
        }

        if (bodyView != null
                && isAssetAllowed(StringDecoder.decode(""), adSlotConfig)) {
            nativeAdView.setBodyView(bodyView);
        }

        if (callToActionView != null
                && isAssetAllowed(StringDecoder.decode(""), adSlotConfig)) {
            nativeAdView.setCallToActionView(callToActionView);
        }

        if (iconView != null
                && isAssetAllowed(StringDecoder.decode(""), adSlotConfig)) {
            nativeAdView.setIconView(iconView);
        }

        if (starRatingView != null
                && isAssetAllowed(StringDecoder.decode(""), adSlotConfig)) {
            nativeAdView.setStarRatingView(starRatingView);
        }

        // Text is set only when it is non-empty and the view is a TextView, so a missing headline
        // leaves the layout's placeholder state in place.
        if (!TextUtils.isEmpty(ad.getHeadline())
                && headlineView instanceof TextView) {
            ((TextView) headlineView).setText(ad.getHeadline());
            headlineView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(ad.getBody())
                && bodyView instanceof TextView) {
            ((TextView) bodyView).setText(ad.getBody());
            bodyView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(ad.getCallToAction())
                && callToActionView instanceof TextView) {
            ((TextView) callToActionView).setText(ad.getCallToAction());
            callToActionView.setVisibility(View.VISIBLE);
        }

        // Display the ad icon.
        NativeAd.Image adIcon = ad.getIcon();

        // The icon is shown only when the image has a loaded drawable and the icon view is an
        // ImageView.
        if (adIcon != null
                && adIcon.getDrawable() != null
                && iconView instanceof ImageView) {
            ((ImageView) iconView).setImageDrawable(adIcon.getDrawable());
            iconView.setVisibility(View.VISIBLE);
        }

        ViewGroup mediaContainer = adView.findViewById(viewConfig.getMediaCoverViewId());

        // The MediaView is created even when the layout has no media container. In that case it is
        // not added to any layout, but it is still registered below.
        MediaView defaultMediaView = createMediaView(adView.getContext());
        if (mediaContainer != null) {
            if (defaultMediaView != null) {
                mediaContainer.addView(
                        defaultMediaView,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }


        // block default image
        ImageView coverImageView = (ImageView) nativeAdView.getImageView();
        // The registered cover image is hidden with GONE so that it takes no space, and the media
        // container is shown so that the MediaView takes its place.
        if (coverImageView != null) {
            coverImageView.setVisibility(View.GONE);
        }
        if (mediaContainer != null) {
            mediaContainer.setVisibility(View.VISIBLE);
        }
        if (defaultMediaView != null) {
            nativeAdView.setMediaView(defaultMediaView);
        }

        // A missing rating hides the view with INVISIBLE, which keeps its space. If the view is
        // not a RatingBar, the cast failure is logged and not thrown.
        if (starRatingView != null) {
            try {
                if (ad.getStarRating() == null) {
                    starRatingView.setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar)starRatingView).setRating(ad.getStarRating().floatValue());
                    starRatingView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                DebugLog.error(StringDecoder.decode(""), StringDecoder.decode("") + e, e);
            }
        }


        DebugLog.info(StringDecoder.decode(""), StringDecoder.decode("") + (adSlotConfig != null ? adSlotConfig.getAllowedAssets() : null));

        // Bound last, after all asset views and the media view are registered on the wrapper, and
        // returned for inflateInto to add to the container.
        nativeAdView.setNativeAd(ad);
        return  nativeAdView;
    }
}
