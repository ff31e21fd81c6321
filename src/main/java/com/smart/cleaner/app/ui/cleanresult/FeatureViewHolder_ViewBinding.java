/*
 * Fills the four view fields of a FeatureViewHolder by looking up each id in the source view, and
 * clears them again on unbind.
 */
package com.smart.cleaner.app.ui.cleanresult;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.cleaner.StringCrypto;
import com.tool.fast.smart.cleaner.R;

public class FeatureViewHolder_ViewBinding implements Unbinder {
    private FeatureViewHolder target;

    @UiThread
    public FeatureViewHolder_ViewBinding(FeatureViewHolder target, View source) {
        this.target = target;

        // Each lookup is required and type-checked, so a missing id or a view of another class
        // throws during construction instead of leaving a null field.
        target.mAppIcon = Utils.findRequiredViewAsType(source, R.id.icon, StringCrypto.decrypt(""), ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.xp, StringCrypto.decrypt(""), TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.x5, StringCrypto.decrypt(""), TextView.class);
        target.tvAction = Utils.findRequiredViewAsType(source, R.id.x1, StringCrypto.decrypt(""), TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeatureViewHolder target = this.target;
        // unbind works once only; a second call finds target already null and throws.
        if (target == null)
            throw new IllegalStateException(StringCrypto.decrypt(""));
        this.target = null;

        target.mAppIcon = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvAction = null;
    }
}
