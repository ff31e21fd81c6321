package com.bytedance.sdk.openadsdk.adapter;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Pangle SDK (not served here): where a native ad's media would show. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
