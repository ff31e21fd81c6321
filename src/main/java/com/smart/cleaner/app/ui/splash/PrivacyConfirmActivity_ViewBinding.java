/*
 * Connects PrivacyConfirmActivity's view fields to views in its layout and sends clicks on four of
 * them to the activity's single onClick method. The constructor looks up each view under a root
 * view and throws at once if a view is missing or has the wrong type. It keeps the four clickable
 * views in its own fields. unbind later clears the activity's fields and detaches those listeners,
 * and it can run only once.
 */
package com.smart.cleaner.app.ui.splash;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.cleaner.StringCrypto;
import com.tool.fast.smart.cleaner.R;

public class PrivacyConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here marks the binding as already
   * released.
   */
  private PrivacyConfirmActivity target;
  /**
   * Kept only so unbind can remove the click listener; the other three View fields below serve the
   * same purpose for their views.
   */
  private View openBtnView;
  private View adNoticeView;
  private View scanResultOpenBtnView;
  private View skipView;

  @UiThread
  public PrivacyConfirmActivity_ViewBinding(PrivacyConfirmActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyConfirmActivity_ViewBinding(final PrivacyConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and castView throws if the view is
    // not a TextView, so a layout change shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.nh, StringCrypto.decrypt(""));
    target.openBtn = Utils.castView(view, R.id.nh, StringCrypto.decrypt(""), TextView.class);
    openBtnView = view;
    // All four clickable views share target.onClick, which must tell them apart by the view passed
    // in; the debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call, for views that need no
    // listener.
    target.privacyLayout = Utils.findRequiredViewAsType(source, R.id.o6, StringCrypto.decrypt(""), LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bc, StringCrypto.decrypt(""));
    target.adNotice = Utils.castView(view, R.id.bc, StringCrypto.decrypt(""), TextView.class);
    adNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.si, StringCrypto.decrypt(""));
    target.scanResultOpenBtn = Utils.castView(view, R.id.si, StringCrypto.decrypt(""), TextView.class);
    scanResultOpenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.ep, StringCrypto.decrypt(""), AppCompatCheckBox.class);
    target.continueTip = Utils.findRequiredViewAsType(source, R.id.fn, StringCrypto.decrypt(""), TextView.class);
    view = Utils.findRequiredView(source, R.id.th, StringCrypto.decrypt(""));
    target.skip = Utils.castView(view, R.id.th, StringCrypto.decrypt(""), TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.junkSize = Utils.findRequiredViewAsType(source, R.id.k4, StringCrypto.decrypt(""), TextView.class);
    target.junkScanningView = Utils.findRequiredViewAsType(source, R.id.k3, StringCrypto.decrypt(""), LottieAnimationView.class);
    target.privacyConfirmLayout = Utils.findRequiredViewAsType(source, R.id.o5, StringCrypto.decrypt(""), ViewGroup.class);
    target.actStartScanningLayout = Utils.findRequiredViewAsType(source, R.id.ac, StringCrypto.decrypt(""), ViewGroup.class);
    target.actStartScanResultLayout = Utils.findRequiredViewAsType(source, R.id.ad, StringCrypto.decrypt(""), ViewGroup.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.of, StringCrypto.decrypt(""), ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so a second unbind finds null and throws
    // instead of touching the views again.
    PrivacyConfirmActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException(StringCrypto.decrypt(""));
    }
    this.target = null;

    // Clearing the activity's fields ends its hold on the views once the binding is released.
    target.openBtn = null;
    target.privacyLayout = null;
    target.adNotice = null;
    target.scanResultOpenBtn = null;
    target.checkBox = null;
    target.continueTip = null;
    target.skip = null;
    target.junkSize = null;
    target.junkScanningView = null;
    target.privacyConfirmLayout = null;
    target.actStartScanningLayout = null;
    target.actStartScanResultLayout = null;
    target.progressbar = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous
    // listeners.
    openBtnView.setOnClickListener(null);
    openBtnView = null;
    adNoticeView.setOnClickListener(null);
    adNoticeView = null;
    scanResultOpenBtnView.setOnClickListener(null);
    scanResultOpenBtnView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
