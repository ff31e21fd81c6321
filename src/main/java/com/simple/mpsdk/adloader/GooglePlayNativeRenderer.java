/*
 * Hands a ready-made native ad view to MoPub's Google Play Services renderer: createAdView wraps
 * the view given to the constructor in a new FrameLayout with a fixed id, instead of inflating a
 * layout.
 */
package com.simple.mpsdk.adloader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.GooglePlayServicesViewBinder;

public class GooglePlayNativeRenderer extends GooglePlayServicesAdRenderer {
    private View adView;
    public GooglePlayNativeRenderer(GooglePlayServicesViewBinder viewBinder, View adView) {
        super(viewBinder);
        this.adView = adView;
    }

    /**
     * Each call adds the same adView to a new container, and a View can have only one parent.
     */
    @SuppressLint("ResourceType")
    @Override
    public View createAdView(Context context, ViewGroup parent) {
        FrameLayout container = new FrameLayout(context);
        container.setId(1001);
        container.addView(adView);
        return container;
    }
}
