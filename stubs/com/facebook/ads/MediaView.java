package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** Stand-in for Facebook Audience Network (not served here): where a native ad's media would show. */
public class MediaView extends RelativeLayout {
    public MediaView(Context context) {
        super(context);
    }
}
