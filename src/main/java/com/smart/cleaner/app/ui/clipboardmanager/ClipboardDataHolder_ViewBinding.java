/*
 * Binds ClipboardDataHolder's three view fields to views found under the given row view, and
 * clears those fields on unbind so the holder no longer references them. Each lookup requires a
 * view of the stated type.
 */
package com.smart.cleaner.app.ui.clipboardmanager;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.cleaner.StringCrypto;
import com.tool.fast.smart.cleaner.R;

public class ClipboardDataHolder_ViewBinding implements Unbinder {
  private ClipboardDataHolder target;

  @UiThread
  public ClipboardDataHolder_ViewBinding(ClipboardDataHolder target, View source) {
    this.target = target;

    target.iv_select = Utils.findRequiredViewAsType(source, R.id.jv, StringCrypto.decrypt(""), CheckBox.class);
    target.tv_clipText = Utils.findRequiredViewAsType(source, R.id.y0, StringCrypto.decrypt(""), TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.yj, StringCrypto.decrypt(""), TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipboardDataHolder target = this.target;
    // Target is cleared just below, so a second unbind call reaches this check with null and
    // throws.
    if (target == null) throw new IllegalStateException(StringCrypto.decrypt(""));
    this.target = null;

    target.iv_select = null;
    target.tv_clipText = null;
    target.tv_time = null;
  }
}
