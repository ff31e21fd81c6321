/*
 * Facebook native renderer whose createAdView ignores its context and parent and returns the view
 * given at construction, so the same instance comes back on every call.
 */
package com.simple.mpsdk.adloader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.nativeads.FacebookAdRenderer;

/**
 * Renders the given pre-inflated layout instead of inflating a new one.
 *
 */
public class FacebookViewRenderer extends FacebookAdRenderer {
    private View adView;

    public FacebookViewRenderer(FacebookAdRenderer.FacebookViewBinder fbViewBinder, View view) {
        super(fbViewBinder);
        adView = view;
    }

    @Override
    public View createAdView(Context context, ViewGroup parent) {
        return adView;
    }
}
