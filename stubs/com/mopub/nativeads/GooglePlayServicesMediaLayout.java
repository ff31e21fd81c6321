package com.mopub.nativeads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for MoPub's AdMob adapter (not served here): where the media would play. */
public class GooglePlayServicesMediaLayout extends FrameLayout {
    public GooglePlayServicesMediaLayout(Context context) {
        super(context);
    }
}
