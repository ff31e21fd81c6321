/*
 * Connects MainFragment's bound fields and click handlers to an inflated view tree. Each required
 * view is looked up by id, cast to the field's type and stored on the fragment. Five views get
 * debounced click listeners that forward to onItemClick. unbind nulls those fields and detaches
 * the listeners so the fragment stops referencing the old views; a second unbind throws
 * IllegalStateException.
 */
package com.smart.cleaner.app.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.cleaner.StringCrypto;
import com.tool.fast.smart.cleaner.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * The five clickable views are kept so unbind can remove their listeners.
   */
  private View animView;
  private View statusView;
  private View viewAm;
  private View viewAp;
  private View viewAs;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment fragment, View source) {
    this.target = fragment;

    View view =
        Utils.findRequiredView(source, R.id.lg, StringCrypto.decrypt(""));
    fragment.mainAnim = Utils.castView(view, R.id.lg, StringCrypto.decrypt(""), LottieAnimationView.class);
    animView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs again,
    // so a rapid double tap calls onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onItemClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.yd, StringCrypto.decrypt(""));
    fragment.tv_status = Utils.castView(view, R.id.yd, StringCrypto.decrypt(""), TextView.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onItemClick(clicked);
      }
    });
    // Views without click handlers are looked up and cast in a single call.
    fragment.tv_progress = Utils.findRequiredViewAsType(source, R.id.oe, StringCrypto.decrypt(""), TextView.class);
    fragment.smallBoostImage = Utils.findRequiredViewAsType(source, R.id.tj, StringCrypto.decrypt(""), ImageView.class);
    fragment.bottomLayout = Utils.findRequiredViewAsType(source, R.id.dj, StringCrypto.decrypt(""), ViewGroup.class);
    fragment.rootLayout = Utils.findRequiredViewAsType(source, R.id.pp, StringCrypto.decrypt(""), ViewGroup.class);
    fragment.topBg = Utils.findRequiredView(source, R.id.wf, StringCrypto.decrypt(""));
    view = Utils.findRequiredView(source, R.id.am, StringCrypto.decrypt(""));
    viewAm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onItemClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ap, StringCrypto.decrypt(""));
    viewAp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onItemClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.as, StringCrypto.decrypt(""));
    viewAs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onItemClick(clicked);
      }
    });
    // The three tiles are looked up a second time and gathered into actionBtn; arrayFilteringNull
    // drops nulls, which required lookups already exclude.
    fragment.actionBtn = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.am, StringCrypto.decrypt(""), ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.ap, StringCrypto.decrypt(""), ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.as, StringCrypto.decrypt(""), ViewGroup.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment fragment = this.target;
    // A null target means unbind already ran.
    if (fragment == null) throw new IllegalStateException(StringCrypto.decrypt(""));
    this.target = null;

    fragment.mainAnim = null;
    fragment.tv_status = null;
    fragment.tv_progress = null;
    fragment.smallBoostImage = null;
    fragment.bottomLayout = null;
    fragment.rootLayout = null;
    fragment.topBg = null;
    fragment.actionBtn = null;

    // Detaching the listeners releases their captured references to the fragment.
    this.animView.setOnClickListener(null);
    this.animView = null;
    this.statusView.setOnClickListener(null);
    this.statusView = null;
    this.viewAm.setOnClickListener(null);
    this.viewAm = null;
    this.viewAp.setOnClickListener(null);
    this.viewAp = null;
    this.viewAs.setOnClickListener(null);
    this.viewAs = null;
  }
}
