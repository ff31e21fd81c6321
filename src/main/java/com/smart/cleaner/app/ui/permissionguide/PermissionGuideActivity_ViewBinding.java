/*
 * Connects PermissionGuideActivity's annotated fields and click handlers to views found by id, and
 * undoes that in unbind. The one-argument constructor searches the window's decor view, so the
 * content view must already be set; each lookup is required and fails when its id is missing.
 * Clicks go through DebouncingOnClickListener, which drops a second click arriving in the same
 * frame, before reaching onEnableClick or onCancelClicked.
 */
package com.smart.cleaner.app.ui.permissionguide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.cleaner.StringCrypto;
import com.tool.fast.smart.cleaner.R;

public class PermissionGuideActivity_ViewBinding implements Unbinder {
    private PermissionGuideActivity target;

    /**
     * Kept so unbind can detach their listeners.
     */
    private View viewEnable;
    private View viewCancel;

    @UiThread
    public PermissionGuideActivity_ViewBinding(PermissionGuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PermissionGuideActivity_ViewBinding(final PermissionGuideActivity target, View source) {
        this.target = target;

        View view;
        target.tv_topMsg1 = Utils.findRequiredViewAsType(source, R.id.yk, StringCrypto.decrypt(""), TextView.class);
        target.tv_topMsg2 = Utils.findRequiredViewAsType(source, R.id.yl, StringCrypto.decrypt(""), TextView.class);
        target.tv_bottomMsg1 = Utils.findRequiredViewAsType(source, R.id.xy, StringCrypto.decrypt(""), TextView.class);
        target.tv_bottomMsg2 = Utils.findRequiredViewAsType(source, R.id.xz, StringCrypto.decrypt(""), TextView.class);
        target.iv_top = Utils.findRequiredViewAsType(source, R.id.jx, StringCrypto.decrypt(""), ImageView.class);
        target.iv_center = Utils.findRequiredViewAsType(source, R.id.jq, StringCrypto.decrypt(""), ImageView.class);
        view = Utils.findRequiredView(source, R.id.e0, StringCrypto.decrypt(""));
        viewEnable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEnableClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dv, StringCrypto.decrypt(""));
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PermissionGuideActivity target = this.target;
        // A second unbind call fails, because the first one cleared target.
        if (target == null) throw new IllegalStateException(StringCrypto.decrypt(""));
        this.target = null;

        target.tv_topMsg1 = null;
        target.tv_topMsg2 = null;
        target.tv_bottomMsg1 = null;
        target.tv_bottomMsg2 = null;
        target.iv_top = null;
        target.iv_center = null;

        // Removing the listeners drops the anonymous classes that hold target, so the views no
        // longer reach the activity.
        viewEnable.setOnClickListener(null);
        viewEnable = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
