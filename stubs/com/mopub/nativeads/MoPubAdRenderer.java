package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the MoPub native SDK (not served here): makes the view a native ad shows in. */
public interface MoPubAdRenderer {
    View createAdView(Context context, ViewGroup parent);
}
