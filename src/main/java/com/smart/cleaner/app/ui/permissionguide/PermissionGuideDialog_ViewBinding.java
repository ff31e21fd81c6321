/*
 * Wires PermissionGuideDialog's image, its two text views and its cancel and enable buttons to the
 * view inflated in onCreateDialog, and detaches them in unbind. Only a constructor taking a source
 * view exists, since the fragment binds an inflated layout rather than a window. Every lookup is
 * required, and clicks pass through DebouncingOnClickListener to onCancelClick and onEnableClick.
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

public class PermissionGuideDialog_ViewBinding implements Unbinder {
  private PermissionGuideDialog target;

  private View viewCancel;

  private View viewEnable;

  @UiThread
  public PermissionGuideDialog_ViewBinding(final PermissionGuideDialog target, View source) {
    this.target = target;

    View view;
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.jx, StringCrypto.decrypt(""), ImageView.class);
    target.tv_msg1 = Utils.findRequiredViewAsType(source, R.id.y7, StringCrypto.decrypt(""), TextView.class);
    target.tv_msg2 = Utils.findRequiredViewAsType(source, R.id.y8, StringCrypto.decrypt(""), TextView.class);
    view = Utils.findRequiredView(source, R.id.dv, StringCrypto.decrypt(""));
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.e0, StringCrypto.decrypt(""));
    viewEnable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnableClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionGuideDialog target = this.target;
    // Unbinding twice fails, because the first call clears target.
    if (target == null) throw new IllegalStateException(StringCrypto.decrypt(""));
    this.target = null;

    target.iv_top = null;
    target.tv_msg1 = null;
    target.tv_msg2 = null;

    // Detaching the listeners releases the references they hold to the dialog fragment.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewEnable.setOnClickListener(null);
    viewEnable = null;
  }
}
