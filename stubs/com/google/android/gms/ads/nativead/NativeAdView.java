/*
 * Only the image and star-rating views are kept; the other setters, including setNativeAd, drop
 * their argument.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for Google Mobile Ads (not served here): the frame that holds a native ad's views. */
public class NativeAdView extends FrameLayout {
    private View imageView;
    private View starRatingView;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {}

    public void setBodyView(View view) {}

    public void setCallToActionView(View view) {}

    public void setIconView(View view) {}

    public void setMediaView(MediaView view) {}

    public void setNativeAd(NativeAd ad) {}

    public void setImageView(View view) {
        imageView = view;
    }

    public View getImageView() {
        return imageView;
    }

    public void setStarRatingView(View view) {
        starRatingView = view;
    }

    public View getStarRatingView() {
        return starRatingView;
    }
}
