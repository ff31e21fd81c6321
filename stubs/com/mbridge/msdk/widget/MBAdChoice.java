package com.mbridge.msdk.widget;

import android.content.Context;
import android.widget.ImageView;

/** Stand-in for the Mintegral SDK (not served here): the ad-choices mark. */
public class MBAdChoice extends ImageView {
    public MBAdChoice(Context context) {
        super(context);
    }
}
