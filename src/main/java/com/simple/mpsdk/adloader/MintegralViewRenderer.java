package com.simple.mpsdk.adloader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.nativeads.MintegralAdRenderer;

/**
 * Renders the given pre-inflated layout instead of inflating a new one.
 *
 */
public class MintegralViewRenderer extends MintegralAdRenderer {
    private View adView;

    public MintegralViewRenderer(MintegralAdRenderer.ViewBinder viewBinder, View view) {
        super(viewBinder);
        adView = view;
    }

    @Override
    public View createAdView(Context context, ViewGroup parent) {
        return adView;
    }
}
