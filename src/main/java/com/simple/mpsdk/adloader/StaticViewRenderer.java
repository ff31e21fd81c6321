/*
 * Static native renderer whose createAdView ignores the context and parent and returns the
 * constructor's view, so the layout and any views the caller already added to it are used as they
 * stand.
 */
package com.simple.mpsdk.adloader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.ViewBinder;

/**
 * Renders the given pre-inflated view instead of inflating a new one.
 */
public class StaticViewRenderer extends MoPubStaticNativeAdRenderer {
    private View adView;

    public StaticViewRenderer(@NonNull ViewBinder viewBinder, View view) {
        super(viewBinder);
        this.adView = view;
    }

    @NonNull
    @Override
    public View createAdView(@NonNull Context context, @Nullable ViewGroup parent) {
        return adView;
    }
}
