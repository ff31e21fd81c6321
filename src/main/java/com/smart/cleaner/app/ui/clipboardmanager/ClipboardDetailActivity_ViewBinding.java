/*
 * Binds ClipboardDetailActivity's toolbar and detail text view, and wires the delete view's click
 * to onDeleteClick. Each view is looked up under the window's decor view unless another root is
 * passed. unbind clears the fields, detaches the click listener and drops the view, so nothing
 * here still references the activity.
 */
package com.smart.cleaner.app.ui.clipboardmanager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.cleaner.StringCrypto;
import com.tool.fast.smart.cleaner.R;

public class ClipboardDetailActivity_ViewBinding implements Unbinder {
  private ClipboardDetailActivity target;

  private View deleteView;

  @UiThread
  public ClipboardDetailActivity_ViewBinding(ClipboardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClipboardDetailActivity_ViewBinding(final ClipboardDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.w_, StringCrypto.decrypt(""), Toolbar.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.y5, StringCrypto.decrypt(""), TextView.class);
    view = Utils.findRequiredView(source, R.id.dy, StringCrypto.decrypt(""));
    deleteView = view;
    // The debouncing listener ignores a click that arrives right after one already handled, so a
    // fast double tap calls onDeleteClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipboardDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException(StringCrypto.decrypt(""));
    this.target = null;

    target.toolbar = null;
    target.tv_detail = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
