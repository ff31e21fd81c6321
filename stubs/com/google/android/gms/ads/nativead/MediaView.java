package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Google Mobile Ads (not served here): where a native ad's media would play. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
