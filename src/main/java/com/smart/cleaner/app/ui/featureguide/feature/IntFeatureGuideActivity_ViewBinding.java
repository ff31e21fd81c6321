/*
 * Connects IntFeatureGuideActivity's view fields to the views in its layout and routes clicks on
 * the confirm view to onCleanClick and on the close view to onCloseClick. It keeps its own
 * references to both clickable views so that unbind can detach their listeners. Unbind also clears
 * the activity fields, and a second call throws.
 */
package com.smart.cleaner.app.ui.featureguide.feature;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.cleaner.StringCrypto;
import com.tool.fast.smart.cleaner.R;

public class IntFeatureGuideActivity_ViewBinding implements Unbinder {

    private IntFeatureGuideActivity target;

    private View sureView;

    private View closeView;

    @UiThread
    public IntFeatureGuideActivity_ViewBinding(IntFeatureGuideActivity activity) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // window.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public IntFeatureGuideActivity_ViewBinding(final IntFeatureGuideActivity activity, View source) {
        this.target = activity;
        // The required lookup throws if the id is missing or the view has another type, so layout
        // mismatches fail at bind time.
        activity.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.xn, StringCrypto.decrypt(""), TextView.class);
        activity.rlApps = Utils.findRequiredViewAsType(source, R.id.ph, StringCrypto.decrypt(""), RecyclerView.class);
        // Looked up as a plain View first so that the same instance receives the listener and is
        // cast into tvSure.
        View sureView = Utils.findRequiredView(source, R.id.xo, StringCrypto.decrypt(""));
        activity.tvSure = Utils.castView(sureView, R.id.xo, StringCrypto.decrypt(""), TextView.class);
        this.sureView = sureView;
        // The debouncing listener suppresses rapid repeat clicks, so the button cannot start the
        // lock screen twice.
        sureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onCleanClick(clicked);
            }
        });
        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.xp, StringCrypto.decrypt(""), TextView.class);
        // The close view has no field in the activity; only this binding holds it, for the
        // listener and for unbind.
        View closeView = Utils.findRequiredView(source,R.id.fa, StringCrypto.decrypt(""));
        this.closeView = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onCloseClick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        IntFeatureGuideActivity target = this.target;
        if (target != null) {
            // Cleared first, so a repeated unbind reaches the else branch instead of touching
            // nulled views.
            this.target = null;
            target.tvSubTitle = null;
            target.rlApps = null;
            target.tvSure = null;
            target.tvTitle = null;
            this.sureView.setOnClickListener(null);
            this.sureView = null;
            this.closeView.setOnClickListener(null);
            this.closeView = null;
        } else {
            throw new IllegalStateException(StringCrypto.decrypt(""));
        }
    }
}
