/*
 * Binds the toolbar and root layout views of WidgetActivity2 to its fields and clears them again
 * on unbind.
 */
package com.smart.cleaner.app.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.cleaner.StringCrypto;
import com.tool.fast.smart.cleaner.R;

public class WidgetActivity2_ViewBinding implements Unbinder {
  private WidgetActivity2 target;

  @UiThread
  public WidgetActivity2_ViewBinding(WidgetActivity2 target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WidgetActivity2_ViewBinding(WidgetActivity2 target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, carrying the given description, if the ID is
    // missing or the view is not of the requested type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.w_, StringCrypto.decrypt(""), Toolbar.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.pp, StringCrypto.decrypt(""), ViewGroup.class);
  }

  @Override
  @CallSuper public void unbind() {
    WidgetActivity2 target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException(StringCrypto.decrypt(""));
    this.target = null;

    target.toolbar = null;
    target.rootLayout = null;
  }
}
