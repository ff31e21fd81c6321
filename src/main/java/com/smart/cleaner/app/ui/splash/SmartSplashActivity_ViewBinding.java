/*
 * Assigns SmartSplashActivity's three view fields from its layout and clears them on unbind. Each
 * lookup throws if the id is missing or the view has the wrong type. unbind throws if called a
 * second time, because the first call nulls target.
 */
package com.smart.cleaner.app.ui.splash;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.cleaner.StringCrypto;
import com.tool.fast.smart.cleaner.R;

public class SmartSplashActivity_ViewBinding implements Unbinder {
  private SmartSplashActivity target;

  @UiThread
  public SmartSplashActivity_ViewBinding(SmartSplashActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartSplashActivity_ViewBinding(SmartSplashActivity target, View source) {
    this.target = target;

    target.appName = Utils.findRequiredViewAsType(source, R.id.cd, StringCrypto.decrypt(""), TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.of, StringCrypto.decrypt(""), ProgressBar.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.tw, StringCrypto.decrypt(""), LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartSplashActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException(StringCrypto.decrypt(""));
    }
    this.target = null;

    // Clearing the fields ends the activity's hold on the bound views.
    target.appName = null;
    target.progressbar = null;
    target.lottieAnimationView = null;
  }
}
