package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Mintegral SDK (not served here): where a native ad's media would show. */
public class MBMediaView extends FrameLayout {
    public MBMediaView(Context context) {
        super(context);
    }
}
