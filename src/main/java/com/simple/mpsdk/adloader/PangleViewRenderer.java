/*
 * Pangle native renderer whose createAdView builds a new FrameLayout with the fixed id 1001 on
 * each call and places the view given at construction inside it; context creates the frame, the
 * parent argument is ignored.
 */
package com.simple.mpsdk.adloader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mopub.nativeads.PangleAdRenderer;
import com.mopub.nativeads.PangleAdViewBinder;

public class PangleViewRenderer extends PangleAdRenderer {
    private View adView;

    public PangleViewRenderer(PangleAdViewBinder pangleAdViewBinder, View view) {
        super(pangleAdViewBinder);
        this.adView = view;
    }

    @SuppressLint("ResourceType")
    @Override
    public View createAdView(Context context, ViewGroup parent) {
        FrameLayout layout = new FrameLayout(context);
        layout.setId(1001);
        layout.addView(adView);
        return layout;
    }
}
