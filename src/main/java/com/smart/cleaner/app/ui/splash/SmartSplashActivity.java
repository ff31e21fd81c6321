/*
 * Splash activity that plays an intro animation, fills a progress bar while an ad load runs, then
 * opens SmartMainActivity and finishes. onCreate binds views, handles notification and widget
 * extras, starts the ad path and plays the Lottie intro; when the intro ends, startLoadAnim drives
 * the bar. The defaultLoadIsFinish flag links the ad path and the bar. While it is false the bar
 * crawls toward 1000 over the remote scan duration, and once it turns true the bar jumps to 1000
 * in 600 ms. Reaching 1000, or a one-second timer on one ad path, opens the main screen.
 */
package com.smart.cleaner.app.ui.splash;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import app.callback.AdCallback;
import app.ads.AdConfigReader;
import app.ads.AdManager;
import app.analytics.Analytics;
import app.settings.RemoteConfig;
import app.settings.AppSettings;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.smart.cleaner.SmartCleanerApp;
import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.base.BaseActivity;
import com.smart.cleaner.app.ui.main.SmartMainActivity;
import com.smart.cleaner.app.ui.newscene.NotificationHelper;
import com.smart.cleaner.utils.ActivityStateUtils;
import com.smart.cleaner.utils.AppStartupHelper;
import com.smart.cleaner.utils.StatusBarUtils;
import com.tool.fast.smart.cleaner.R;

public class SmartSplashActivity extends BaseActivity {
  private static final String TAG = SmartSplashActivity.class.getSimpleName();

  @BindView(R.id.cd)
  TextView appName;
  @BindView(R.id.of)
  ProgressBar progressbar;
  @BindView(R.id.tw)
  LottieAnimationView lottieAnimationView;
  private ValueAnimator mAnim;
  /**
   * Last value shown by the slow animation; the jump animation starts from it so the bar never
   * snaps back.
   */
  private int mCurrentValue;

  private Handler handler = new Handler();

  /**
   * Posted only on the loadAd path that skips ads; passing true marks the launch as timer driven.
   */
  private Runnable runnable = () -> {
    goAct(true);
    finish();
  };

  private ValueAnimator valueAnimator;
  /**
   * Set true once the ad side is ready, either at once or from the load callback; the progress
   * listener checks it on every frame.
   */
  private boolean defaultLoadIsFinish;

  private Unbinder unbinder;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setImmersiveStatusBar(true);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.aq);
    StatusBarUtils.setLightMode(this, true);
    // Views must be bound before loadAd, which may hide progressbar on its early-return path.
    unbinder = ButterKnife.bind(this);
    doWidgetEvent();
    doRemindEvent();
    loadAd();
    if (!RemoteConfig.isAutoMode()) {
      AppStartupHelper.start(getApplicationContext());
    }
    initData();
    initView();
  }

  private void doRemindEvent() {
    if (getIntent() != null && getIntent().hasExtra(StringCrypto.decrypt(""))) {
      int notifyId = getIntent().getIntExtra(StringCrypto.decrypt(""), -1);
      // The default of -1, and any id of 0 or less, skips the cancel.
      if (notifyId > 0) {
        NotificationManagerCompat.from(this).cancel(notifyId);
      }

      String reason = getIntent().getStringExtra(StringCrypto.decrypt(""));
      // Runs whenever the extra is present, even if reason is null.
      NotificationHelper.getInstance().postNotificationEvent(this, reason, false);
    }
  }

  private void doWidgetEvent() {
    if (getIntent() != null && getIntent().hasExtra(StringCrypto.decrypt(""))) {
      String widgetId = getIntent().getStringExtra(StringCrypto.decrypt(""));
      Analytics.sendRawEvent(this, StringCrypto.decrypt(""), widgetId);
    }
  }

  private void initData() {
    Intent intent = getIntent();
    if (intent != null && intent.hasExtra(StringCrypto.decrypt(""))) {
      String tag = intent.getStringExtra(StringCrypto.decrypt(""));
      // A missing or empty tag sends no event.
      if (!TextUtils.isEmpty(tag)) {
        Analytics.sendEvent(getApplicationContext(), tag);
      }
    }
  }

  private void initView() {
    initSplashLottieView();
  }

  private void initSplashLottieView() {
    LottieComposition composition = LottieCompositionFactory.fromAssetSync(this, StringCrypto.decrypt("")).getValue();
    lottieAnimationView.setComposition(composition);
    lottieAnimationView.playAnimation();
    lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator animation) {}

      @Override public void onAnimationEnd(Animator animation) {
        // The intro may end after the activity is finishing or destroyed; then the bar is not
        // started.
        if (ActivityStateUtils.isActivityInvalid(SmartSplashActivity.this)) {
          return;
        }
        appName.setVisibility(View.VISIBLE);
        progressbar.setVisibility(View.VISIBLE);
        startLoadAnim(true);
      }

      @Override public void onAnimationCancel(Animator animation) {}

      @Override public void onAnimationRepeat(Animator animation) {}
    });
  }

  private void loadAd() {
    // When ads are off and the launch carries this extra, no ad is loaded and the main screen
    // opens after a fixed 1000 ms.
    if (!RemoteConfig.isAdsEnabled() && getIntent() != null
        && getIntent().hasExtra(StringCrypto.decrypt(""))) {
      progressbar.setVisibility(View.GONE);
      handler.postDelayed(runnable, 1000);
      return;
    }
    Analytics.sendEvent(getApplicationContext(), StringCrypto.decrypt(""));

    // Records the current time in milliseconds in app settings.
    AppSettings.getInstance()
        .setLong(StringCrypto.decrypt(""), System.currentTimeMillis());

    // If this check passes, the flag is set at once and no load starts; otherwise the flag turns
    // true only when the callback reports a loaded ad, and if none loads the bar runs its full
    // duration.
    if (AdManager.INSTANCE.isAdAllowed(SmartCleanerApp.getContext(), AdConfigReader.INSTANCE.pickAdSource())) {
      defaultLoadIsFinish = true;
    } else {
      AdManager.INSTANCE.loadAd(SmartCleanerApp.getContext(), AdConfigReader.INSTANCE.pickAdSource(), new AdCallback() {
        @Override public void onAdLoaded(String slotId, String adId) {
          super.onAdLoaded(slotId, adId);
          defaultLoadIsFinish = true;
        }
      });
    }
  }

  public void startLoadAnim(boolean fromStart) {
    if (fromStart) {
      // default animation
      valueAnimator = ValueAnimator.ofInt(0, 600, 1000);
      valueAnimator.setDuration(RemoteConfig.getScanDuration());
      valueAnimator.setInterpolator(new LinearInterpolator());
      valueAnimator.addUpdateListener(animation -> {
        if (ActivityStateUtils.isActivityInvalid(this)) {
          return;
        }

        // While the ad is pending, the bar tracks the animation and opens the main screen on
        // reaching 1000.
        if (!defaultLoadIsFinish) {
          mCurrentValue = (int) animation.getAnimatedValue();
          progressbar.setProgress(mCurrentValue);
          if (mCurrentValue >= 1000) {
            goAct(false);
            finish();
          }
        } else {
          // On the first frame where the flag is true, this animator is cancelled and replaced by
          // the jump animation, which starts from mCurrentValue.
          valueAnimator.cancel();
          startLoadAnim(false);
        }
      });
    } else {
      // jump animation
      valueAnimator = ValueAnimator.ofInt(mCurrentValue, 1000);
      // The jump covers the remaining distance in a fixed 600 ms, e.g. from 300 the bar fills the
      // last 700 units in that time.
      valueAnimator.setDuration(600);
      valueAnimator.setInterpolator(new LinearInterpolator());
      valueAnimator.addUpdateListener(animation -> {
        int value = (int) animation.getAnimatedValue();
        if (ActivityStateUtils.isActivityInvalid(this)) {
          return;
        }
        progressbar.setProgress(value);
        if (value >= 1000) {
          goAct(false);
          finish();
        }
      });
    }
    valueAnimator.start();
  }

  @Override protected void onDestroy() {
    super.onDestroy();

    if (mAnim != null && mAnim.isStarted()) {
      mAnim.cancel();
    }

    // Cancelling stops the progress callbacks that would otherwise call goAct and finish after
    // destroy.
    if (valueAnimator != null) {
      valueAnimator.cancel();
    }

    if (handler != null) {
      // Drops the pending one-second launch if the activity is destroyed first.
      handler.removeCallbacks(runnable);
    }

    if (lottieAnimationView != null) {
      lottieAnimationView.cancelAnimation();
    }

    if (unbinder != null) {
      // Unbinding comes last, after every callback that reads the bound views has been stopped.
      unbinder.unbind();
    }
  }

  private void goAct(boolean timer) {
    Intent intent = new Intent(this, SmartMainActivity.class);
    String tag = null;
    if (getIntent() != null) {
      // The tag extra is forwarded as-is, possibly null; the timer flag is added only when the
      // runnable opened the screen.
      tag = getIntent().getStringExtra(StringCrypto.decrypt(""));
      intent.putExtra(StringCrypto.decrypt(""), tag);
      if (timer) {
        intent.putExtra(StringCrypto.decrypt(""), true);
      }
    }
    startActivity(intent);
  }

}
