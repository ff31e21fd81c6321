/*
 * Binds ClipboardManagerActivity's nine view fields under the decor view or a given root. Clicks
 * on the select-all box go to onSelectAllClick and clicks on the delete button go to
 * onDeleteClick. The two clickable views are kept in their own fields, so unbind can detach their
 * listeners after nulling the target's fields, then forget them too.
 */
package com.smart.cleaner.app.ui.clipboardmanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.cleaner.StringCrypto;
import com.tool.fast.smart.cleaner.R;

public class ClipboardManagerActivity_ViewBinding implements Unbinder {
  private ClipboardManagerActivity target;

  private View selectAllView;

  private View deleteView;

  @UiThread
  public ClipboardManagerActivity_ViewBinding(ClipboardManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClipboardManagerActivity_ViewBinding(final ClipboardManagerActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.w_, StringCrypto.decrypt(""), Toolbar.class);
    // This view is looked up once and used twice: it is cast into the CheckBox field and given the
    // click listener, so the field and the listener share one view.
    view = Utils.findRequiredView(source, R.id.jw, StringCrypto.decrypt(""));
    target.iv_selectAll = Utils.castView(view, R.id.jw, StringCrypto.decrypt(""), CheckBox.class);
    selectAllView = view;
    // The debouncing listener drops a click that follows too soon after a handled one, so one tap
    // toggles select-all only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAllClick(p0);
      }
    });
    target.tv_selectAll = Utils.findRequiredViewAsType(source, R.id.yc, StringCrypto.decrypt(""), TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, StringCrypto.decrypt(""), RecyclerView.class);
    // Same pattern for the delete button: one lookup, cast into btn_delete and kept as deleteView
    // for unbind.
    view = Utils.findRequiredView(source, R.id.dy, StringCrypto.decrypt(""));
    target.btn_delete = Utils.castView(view, R.id.dy, StringCrypto.decrypt(""), Button.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick(p0);
      }
    });
    target.emptyContainer = Utils.findRequiredViewAsType(source, R.id.h4, StringCrypto.decrypt(""), LinearLayout.class);
    target.clipboardDataLayout = Utils.findRequiredViewAsType(source, R.id.f7, StringCrypto.decrypt(""), ViewGroup.class);
    target.tv_clipboard_empty = Utils.findRequiredViewAsType(source, R.id.y1, StringCrypto.decrypt(""), TextView.class);
    target.clipboard_size_tv = Utils.findRequiredViewAsType(source, R.id.f8, StringCrypto.decrypt(""), TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipboardManagerActivity target = this.target;
    // unbind works once; a second call sees target already null and throws.
    if (target == null) throw new IllegalStateException(StringCrypto.decrypt(""));
    this.target = null;

    target.toolbar = null;
    target.iv_selectAll = null;
    target.tv_selectAll = null;
    target.recyclerView = null;
    target.btn_delete = null;
    target.emptyContainer = null;
    target.clipboardDataLayout = null;
    target.tv_clipboard_empty = null;
    target.clipboard_size_tv = null;

    // Listeners are detached so the views no longer hold the anonymous listeners, which reference
    // the activity.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
