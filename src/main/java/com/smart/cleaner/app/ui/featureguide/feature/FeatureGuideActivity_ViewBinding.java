/*
 * Connects FeatureGuideActivity's annotated fields to the views in its layout and wires the card
 * button to onCleanClick, then undoes both in unbind. The constructor looks up each view by id
 * under the given root; the one-argument form uses the window's decor view as that root. unbind
 * clears every field the constructor set and removes the click listener. The binding keeps the
 * activity reference until unbind, which may run only once.
 */
package com.smart.cleaner.app.ui.featureguide.feature;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.cleaner.StringCrypto;
import com.tool.fast.smart.cleaner.R;

public class FeatureGuideActivity_ViewBinding implements Unbinder {
  private FeatureGuideActivity target;

  /**
   * Kept so that unbind can remove the click listener; the button itself is not stored on the
   * activity.
   */
  private View cleanButton;

  @UiThread
  public FeatureGuideActivity_ViewBinding(FeatureGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureGuideActivity_ViewBinding(final FeatureGuideActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // keep these ids and view types.
    target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.po, StringCrypto.decrypt(""), LinearLayout.class);
    target.mInfoContainer = Utils.findRequiredViewAsType(source, R.id.d_, StringCrypto.decrypt(""), RelativeLayout.class);
    target.mIcYes = Utils.findRequiredViewAsType(source, R.id.it, StringCrypto.decrypt(""), LottieAnimationView.class);
    target.mScanResult = Utils.findRequiredViewAsType(source, R.id.sf, StringCrypto.decrypt(""), TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.w_, StringCrypto.decrypt(""), Toolbar.class);
    target.linContent = Utils.findRequiredViewAsType(source, R.id.kp, StringCrypto.decrypt(""), LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.pi, StringCrypto.decrypt(""), RelativeLayout.class);
    target.ic_content = Utils.findRequiredViewAsType(source, R.id.ir, StringCrypto.decrypt(""), ImageView.class);
    target.ic_logo = Utils.findRequiredViewAsType(source, R.id.is, StringCrypto.decrypt(""), ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.xp, StringCrypto.decrypt(""), TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.xn, StringCrypto.decrypt(""), TextView.class);
    View view = Utils.findRequiredView(source, R.id.xo, StringCrypto.decrypt(""));
    cleanButton = view;
    // The debouncing listener drops further taps until it resets, so a quick burst of taps calls
    // onCleanClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCleanClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureGuideActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException(StringCrypto.decrypt(""));
    this.target = null;

    // Nulls out the views so the activity no longer holds them after unbinding.
    target.mRootContainer = null;
    target.mInfoContainer = null;
    target.mIcYes = null;
    target.mScanResult = null;
    target.mToolbar = null;
    target.linContent = null;
    target.rlContent = null;
    target.ic_content = null;
    target.ic_logo = null;
    target.tvTitle = null;
    target.tvSubTitle = null;

    cleanButton.setOnClickListener(null);
    cleanButton = null;
  }
}
