/*
 * Wires WidgetActivity1's views. Given a root view, which is the window's decor view by default,
 * it stores the toolbar and root layout in the activity's fields. It then attaches debounced click
 * listeners to four views, routing one to onClickMore and three to onClick. unbind reverses all of
 * this, clearing the activity fields, the listeners and its own references. A second call throws
 * IllegalStateException because target is already null.
 */
package com.smart.cleaner.app.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.cleaner.StringCrypto;
import com.tool.fast.smart.cleaner.R;

public class WidgetActivity1_ViewBinding implements Unbinder {
  private WidgetActivity1 target;

  private View moreView;
  private View smartWidgetView;
  private View storageWidgetView;
  private View batteryWidgetView;

  @UiThread
  public WidgetActivity1_ViewBinding(WidgetActivity1 target) {
    // Uses the decor view, so it must run after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WidgetActivity1_ViewBinding(final WidgetActivity1 target, View source) {
    this.target = target;

    // The required lookups throw when the id is missing or has the wrong type, so a layout without
    // these views fails at bind time and not at first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.w_,
        StringCrypto.decrypt(""), Toolbar.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.pp,
              StringCrypto.decrypt(""), ViewGroup.class);
    moreView = Utils.findRequiredView(source, R.id.mc,
        StringCrypto.decrypt(""));
    // The debouncing listener ignores further clicks until the current one has been posted back,
    // so a quick double tap runs the handler once.
    moreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMore(v);
      }
    });
    // The three widget buttons share one handler, which tells them apart by view id.
    smartWidgetView = Utils.findRequiredView(source, R.id.bi,
        StringCrypto.decrypt(""));
    smartWidgetView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    storageWidgetView = Utils.findRequiredView(source, R.id.bj,
        StringCrypto.decrypt(""));
    storageWidgetView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    batteryWidgetView = Utils.findRequiredView(source, R.id.bk,
        StringCrypto.decrypt(""));
    batteryWidgetView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WidgetActivity1 target = this.target;
    // A null target means unbind already ran.
    if (target == null) {
      throw new IllegalStateException(StringCrypto.decrypt(""));
    }
    this.target = null;

    target.toolbar = null;
    target.rootLayout = null;

    // Listeners are removed before the references are dropped, so the views stop holding listeners
    // that point back to the activity.
    moreView.setOnClickListener(null);
    moreView = null;
    smartWidgetView.setOnClickListener(null);
    smartWidgetView = null;
    storageWidgetView.setOnClickListener(null);
    storageWidgetView = null;
    batteryWidgetView.setOnClickListener(null);
    batteryWidgetView = null;
  }
}
