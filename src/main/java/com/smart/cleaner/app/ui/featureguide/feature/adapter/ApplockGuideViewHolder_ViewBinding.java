/*
 * Fills the holder's icon and wrapper fields from the item view, throwing if either id is missing
 * or has the wrong type. unbind clears both fields, and a second call throws.
 */
package com.smart.cleaner.app.ui.featureguide.feature.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.cleaner.StringCrypto;
import com.tool.fast.smart.cleaner.R;

public class ApplockGuideViewHolder_ViewBinding implements Unbinder {

    private ApplockGuideViewHolder target;

    @UiThread
    public ApplockGuideViewHolder_ViewBinding(
            ApplockGuideViewHolder target, View source) {
        this.target = target;
        target.mAppIcon = Utils.findRequiredViewAsType(source, R.id.icon, StringCrypto.decrypt(""), ImageView.class);
        target.flWrapper = Utils.findRequiredViewAsType(source, R.id.ho, StringCrypto.decrypt(""), FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ApplockGuideViewHolder target = this.target;
        if (target != null) {
            // Cleared first, so a repeated unbind reaches the else branch and throws.
            this.target = null;
            target.mAppIcon = null;
            target.flWrapper = null;
        } else {
            throw new IllegalStateException(StringCrypto.decrypt(""));
        }
    }
}
