/*
 * Runs a first-launch flow: a consent panel that slides up, then a timed scanning animation, then
 * a result screen, with ad loads and ad shows placed along the way. On a first run, onCreate
 * preloads an ad and binds the layout, and onResume slides the panel in. Ticking the checkbox and
 * tapping the open button leads through a storage dialog and a permission request to goAct, which
 * switches to the scanning layout. There an intro Lottie clip hands over to a looping clip while
 * startLoadAnim drives the progress bar to 1000. defaultLoadIsFinish, set once an ad is ready,
 * decides whether that progress is hurried to the end, and reaching 1000 shows the result layout,
 * whose buttons open SmartMainActivity and finish this screen.
 */
package com.smart.cleaner.app.ui.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import app.settings.AppSettings;
import app.callback.AdCallback;
import core.log.Logger;
import core.log.DebugLog;
import app.settings.RemoteConfig;
import app.analytics.Analytics;
import app.ads.AdManager;
import app.adstate.AdStateStore;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.bytedance.applog.tracker.Tracker;
import com.smart.cleaner.SmartCleanerApp;
import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.service.DService;
import com.smart.cleaner.app.ui.base.BaseActivity;
import com.smart.cleaner.app.ui.largefile.StoragePermissionDialog;
import com.smart.cleaner.app.ui.main.SmartMainActivity;
import com.smart.cleaner.app.ui.permission.PermissionUI;
import com.smart.cleaner.data.memorymodel.RunningAppManager;
import com.smart.cleaner.utils.ActivityStateUtils;
import com.smart.cleaner.utils.FileSizeFormatter;
import com.smart.cleaner.utils.PreferenceHelper;
import com.smart.cleaner.utils.StatusBarUtils;
import com.smart.cleaner.utils.TextViewStyler;
import com.smart.cleaner.utils.ToastUtils;
import com.tool.fast.smart.cleaner.R;

import java.util.Arrays;

public class PrivacyConfirmActivity extends BaseActivity {

    private static final String TAG = StringCrypto.decrypt("");
    @BindView(R.id.ad)
    ViewGroup actStartScanResultLayout;
    @BindView(R.id.ac)
    ViewGroup actStartScanningLayout;
    @BindView(R.id.bc)
    TextView adNotice;
    @BindView(R.id.ep)
    AppCompatCheckBox checkBox;
    @BindView(R.id.fn)
    TextView continueTip;
    /**
     * Set true by loadSecondIAD, either at once when the slot is allowed or from the request
     * callback; only the main progress animator reads it, on each frame.
     */
    private boolean defaultLoadIsFinish;
    @BindView(R.id.k3)
    LottieAnimationView junkScanningView;
    @BindView(R.id.k4)
    TextView junkSize;
    private ValueAnimator logoAnimator;
    private Runnable mAnimRunnable;
    /**
     * Last value from the main progress animator, in the range 0 to 1000; the finishing animator
     * starts from it so the bar does not jump back.
     */
    private int mCurrentValue;
    private boolean mJunkViewScanFinish;
    /**
     * Set when the slide-in reaches translation 0; after that the layout listener stops pushing
     * the panel down and later resumes do not replay the slide.
     */
    private boolean mLogoAnimatorFinished;
    private ValueAnimator mScanningAnim;
    @BindView(R.id.nh)
    TextView openBtn;
    @BindView(R.id.o5)
    ViewGroup privacyConfirmLayout;
    @BindView(R.id.o6)
    LinearLayout privacyLayout;
    @BindView(R.id.of)
    ProgressBar progressbar;
    @BindView(R.id.si)
    TextView scanResultOpenBtn;
    @BindView(R.id.th)
    TextView skip;
    private Unbinder unbinder;
    /**
     * Holds whichever progress animator was started last, main or finishing, so onDestroy cancels
     * the one in use.
     */
    private ValueAnimator valueAnimator;
    private Handler handler = new Handler();

    /**
     * The displayed size comes from RAM figures, not from any file scan: with 4 GiB total and 1
     * GiB available, used memory is 3 GiB, giving 2.25 GiB plus 1 GiB, so 3.25 GiB; with no memory
     * info it returns 0.
     */
    private long getMemory() {
        ActivityManager.MemoryInfo memoryInfo = RunningAppManager.sharedInstance.refreshMemoryInfo();
        if (memoryInfo != null) {
            // Kept as a double so the 0.75 factor keeps fractions until the cast below truncates
            // to whole bytes.
            double usedMemory = memoryInfo.totalMem - memoryInfo.availMem;
            // Three quarters of the used memory plus 1 GiB
            return (long) (usedMemory * 0.75d) + 1073741824L;
        }
        return 0L;
    }

    /**
     * Runs only from the storage dialog's listener; the permission callback ignores its granted,
     * denied and allGranted arguments, so the scan screen follows whatever the user answers.
     */
    private void goAct() {
        // A true boolean preference is written here; onCreate checks a boolean preference on later
        // launches to decide whether to skip this screen.
        PreferenceHelper.getInstance().putBoolean(StringCrypto.decrypt(""), true);

        PermissionUI.requestPermissions(this, Arrays.asList(StringCrypto.decrypt("")), (granted, denied, allGranted) -> {
            // Registers callbacks with continueScan true, so dismissing the ad starts the scan
            // animation and a completed ad starts the second ad request.
            setAdListener(StringCrypto.decrypt(""), true);
            reportScanningLayoutShow();

            // With an ad to show, the scanning layout appears without animation; the animation
            // then starts either when the ad is dismissed or from a tap that becomes possible
            // after 4000 ms.
            if (RemoteConfig.isAdsEnabled() && AdManager.INSTANCE.isAdAllowed(PrivacyConfirmActivity.this, StringCrypto.decrypt(""))) {
                AdManager.INSTANCE.showAd(PrivacyConfirmActivity.this, StringCrypto.decrypt(""));
                Analytics.logEventValue(PrivacyConfirmActivity.this, StringCrypto.decrypt(""), StringCrypto.decrypt(""));
                showScanLayout(false);
                new Handler().postDelayed(() -> {
                    if (!ActivityStateUtils.isFinishingOrDestroyed(PrivacyConfirmActivity.this)) {
                        // Installed only if the activity is still alive after the delay;
                        // setOnClickListener makes the layout clickable again, which is why the
                        // handler clears it after one tap.
                        actStartScanningLayout.setOnClickListener(v -> {
                            Tracker.onClick(v);
                            loadSecondIAD();
                            showScanLayout(true);
                            // Cleared after the first tap so a second tap cannot start another
                            // progress animation on top of the running one.
                            actStartScanningLayout.setClickable(false);
                        });
                    }
                }, 4000);
            } else {
                // Without an ad to show, the second ad request starts and the scan animation
                // begins at once.
                loadSecondIAD();
                Analytics.logEventValue(PrivacyConfirmActivity.this, StringCrypto.decrypt(""), StringCrypto.decrypt(""));
                showScanLayout(true);
            }
        });
    }

    /**
     * Underlines the whole notice text, fills the size headline from getMemory and ties the open
     * button's look and the continue tip to the checkbox.
     */
    private void initView() {
        SpannableString content = new SpannableString(getString(R.string.oo));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        adNotice.setText(content);

        String[] junkSizeParts = FileSizeFormatter.formatParts(getMemory());
        // Reads indexes 0 and 1, so formatParts must return at least two strings; they fill the
        // two placeholders of the HTML string resource.
        junkSize.setText(Html.fromHtml(getString(R.string.iy, junkSizeParts[0], junkSizeParts[1])));

        checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            Tracker.onCheckedChanged(compoundButton, isChecked);
            if (isChecked) {
                Analytics.logEvent(getApplicationContext(), StringCrypto.decrypt(""));
                // Both branches pass the same four-value array; only the colors and the boolean
                // differ, and INVISIBLE keeps the tip's space in the layout.
                TextViewStyler.applyStyle(PrivacyConfirmActivity.this, openBtn, new int[]{30, 30, 30, 30}, R.color.bn, R.color.bm, true, R.color.go);
                continueTip.setVisibility(View.INVISIBLE);
            } else {
                Analytics.logEvent(getApplicationContext(), StringCrypto.decrypt(""));
                TextViewStyler.applyStyle(PrivacyConfirmActivity.this, openBtn, new int[]{30, 30, 30, 30}, R.color.at, R.color.at, false, R.color.go);
                continueTip.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Called once from onCreate on a first run, before the layout exists, so the ad can load while
     * the user reads the consent panel.
     */
    private void loadFirstIAD() {
        Analytics.logEvent(getApplicationContext(), StringCrypto.decrypt(""));
        AppSettings.getInstance().putLong(StringCrypto.decrypt(""), System.currentTimeMillis());
        AdManager.INSTANCE.preloadAd(SmartCleanerApp.getContext(), StringCrypto.decrypt(""));
    }

    /**
     * If the slot is already allowed, the ad counts as ready without a request; otherwise the
     * request time is stored and the callback sets the flag when loading finishes.
     */
    private void loadSecondIAD() {
        if (AdManager.INSTANCE.isAdAllowed(PrivacyConfirmActivity.this, StringCrypto.decrypt(""))) {
            defaultLoadIsFinish = true;
        } else {
            Analytics.logEvent(getApplicationContext(), StringCrypto.decrypt(""));
            AppSettings.getInstance().putLong(StringCrypto.decrypt(""), System.currentTimeMillis());
            AdStateStore.getInstance(PrivacyConfirmActivity.this).requestAd(StringCrypto.decrypt(""), new AdCallback() {
                @Override
                public void onLoadFinished(String slotId, String adId) {
                    super.onLoadFinished(slotId, adId);
                    defaultLoadIsFinish = true;
                }
            });
        }
    }

    /**
     * Integer division drops the remainder, so 2750 ms between the stored time and now is logged
     * and reported as 2.
     */
    private void reportScanningLayoutShow() {
        long showTimestamp = AppSettings.getInstance().getLong(StringCrypto.decrypt(""));
        int result = (int) ((System.currentTimeMillis() - showTimestamp) / 1000);
        DebugLog.log(DebugLog.DEFAULT_TAG, StringCrypto.decrypt("") + result);
        Analytics.logEventValue(PrivacyConfirmActivity.this, StringCrypto.decrypt(""), "" + result);
    }

    /**
     * With continueScan false, as from showScanResultLayout, dismissal does nothing beyond super,
     * and completion returns early when the activity is finishing or only calls super.
     */
    private void setAdListener(String placement, boolean continueScan) {
        AdManager.INSTANCE.loadFallbackAd(PrivacyConfirmActivity.this, placement, new AdManager.AdListener() {
            @Override
            public void onAdDismissed() {
                super.onAdDismissed();
                if (continueScan) {
                    // Clears clickable so the delayed tap handler installed by goAct cannot start
                    // the scan a second time.
                    actStartScanningLayout.setClickable(false);
                    showScanLayout(true);
                }

            }

            @Override
            public void onAdCompleted() {
                super.onAdCompleted();
                if (ActivityStateUtils.isFinishingOrDestroyed(PrivacyConfirmActivity.this)) {
                    return;
                }
                if (continueScan) {
                    loadSecondIAD();
                }
            }
        });
    }

    /**
     * startAnim false shows the scanning layout static, which goAct uses while an ad is on screen.
     */
    private void showScanLayout(boolean startAnim) {
        if (ActivityStateUtils.isFinishingOrDestroyed(PrivacyConfirmActivity.this)) {
            return;
        }
        privacyConfirmLayout.setVisibility(View.GONE);

        actStartScanningLayout.setVisibility(View.VISIBLE);

        if (startAnim) {
            startScanAnim(true);
        }
    }

    /**
     * Called when the progress reaches 1000 or the scan clip ends; with an ad to show, the swap to
     * the result layout waits 800 ms, otherwise it happens at once.
     */
    private void showScanResultLayout() {
        setAdListener(StringCrypto.decrypt(""), false);
        if (AdManager.INSTANCE.isAdAllowed(PrivacyConfirmActivity.this, StringCrypto.decrypt(""))) {
            AdManager.INSTANCE.showAd(PrivacyConfirmActivity.this, StringCrypto.decrypt(""));
            Analytics.logEventValue(PrivacyConfirmActivity.this, StringCrypto.decrypt(""), StringCrypto.decrypt(""));
            new Handler().postDelayed(() -> {
                if (!ActivityStateUtils.isFinishingOrDestroyed(PrivacyConfirmActivity.this)) {
                    actStartScanningLayout.setVisibility(View.GONE);
                    actStartScanResultLayout.setVisibility(View.VISIBLE);
                }
            }, 800);
        } else {
            Analytics.logEventValue(PrivacyConfirmActivity.this, StringCrypto.decrypt(""), StringCrypto.decrypt(""));
            actStartScanningLayout.setVisibility(View.GONE);
            actStartScanResultLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called on every resume; the 0 to 1 animator acts only as a 500 ms pause, after which a 500
     * ms linear slide moves the panel from its own height to 0.
     */
    private void showSplashAnimation() {
        if (ActivityStateUtils.isFinishingOrDestroyed(PrivacyConfirmActivity.this)) {
            return;
        }

        this.privacyLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (!this.mLogoAnimatorFinished) {
                // Runs on every layout pass, so the offset follows height changes until the slide
                // has finished; afterwards the translation set by the slide is left alone.
                this.privacyLayout.setTranslationY(this.privacyLayout.getHeight());
            }
        });
        if (this.logoAnimator != null && this.logoAnimator.isRunning()) {
            this.logoAnimator.cancel();
        }
        this.logoAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.logoAnimator.setDuration(500L);
        this.logoAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Once the slide has completed, the pause animator is created but not started, so its end
        // listener never runs and the panel stays in place.
        if (!this.mLogoAnimatorFinished) {
            this.logoAnimator.start();
        }
        this.logoAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (privacyLayout == null || ActivityStateUtils.isFinishingOrDestroyed(PrivacyConfirmActivity.this)) {
                    return;
                }
                Logger.log(StringCrypto.decrypt(""), StringCrypto.decrypt("") + privacyLayout.getHeight());
                // Reads the height at the end of the pause, so the slide starts exactly where the
                // layout listener placed the panel.
                ValueAnimator slideAnimator = ValueAnimator.ofFloat(privacyLayout.getHeight(), 0.0f);
                slideAnimator.setDuration(500L);
                slideAnimator.setInterpolator(new LinearInterpolator());
                slideAnimator.addUpdateListener(valueAnimator -> {
                    float translation = (Float) valueAnimator.getAnimatedValue();
                    Logger.log(StringCrypto.decrypt(""), StringCrypto.decrypt("") + translation);
                    if (privacyLayout != null && !ActivityStateUtils.isFinishingOrDestroyed(PrivacyConfirmActivity.this)) {
                        privacyLayout.setTranslationY(translation);
                    }
                    // Comparing floats for equality works here because the last frame yields
                    // exactly the end value 0.
                    if (translation == 0.0f) {
                        mLogoAnimatorFinished = true;
                    }
                });
                slideAnimator.start();
            }
        });
    }

    /**
     * fromStart true uses keyframes 0, 600 and 1000 spread evenly in time, so the first half of
     * the run covers 600 and the second half 400: with a 10,000 ms duration the bar shows 600 at
     * 5000 ms and 800 at 7500 ms.
     */
    private void startLoadAnim(boolean fromStart) {
        if (fromStart) {
            this.progressbar.setVisibility(View.VISIBLE);
            this.valueAnimator = ValueAnimator.ofInt(0, 600, 1000);
            this.valueAnimator.setDuration(RemoteConfig.getScanDuration());
            this.valueAnimator.setInterpolator(new LinearInterpolator());
            this.valueAnimator.addUpdateListener(valueAnimator -> {
                if (ActivityStateUtils.isFinishingOrDestroyed(PrivacyConfirmActivity.this)) {
                    return;
                }
                mCurrentValue = (Integer) valueAnimator.getAnimatedValue();
                progressbar.setProgress(mCurrentValue);
                // While no ad is ready, the bar simply runs out and the result layout appears at
                // 1000.
                if (!defaultLoadIsFinish) {
                    if (mCurrentValue >= 1000) {
                        showScanResultLayout();
                        junkScanningView.cancelAnimation();
                    }
                } else if (valueAnimator.getCurrentPlayTime() >= 8000 || mCurrentValue >= 1000) {
                    // Ad is ready: finish the progress quickly (a scan shorter than that ends here)
                    valueAnimator.cancel();
                    // Once the ad is ready, the run is cut off at 8000 ms or at 1000 and handed to
                    // a 600 ms finish: with a 20,000 ms duration it stops at 8000 ms near 480,
                    // then runs from 480 to 1000.
                    startLoadAnim(false);
                }
            });
        } else {
            // Starts from the last value so the bar does not jump; from 1000 the run stays at 1000
            // and shows the result on its first frame.
            ValueAnimator finishAnimator = ValueAnimator.ofInt(this.mCurrentValue, 1000);
            finishAnimator.setDuration(600);
            finishAnimator.setInterpolator(new LinearInterpolator());
            finishAnimator.addUpdateListener(valueAnimator -> {
                int intValue = (Integer) valueAnimator.getAnimatedValue();
                if (ActivityStateUtils.isFinishingOrDestroyed(PrivacyConfirmActivity.this)) {
                    return;
                }
                progressbar.setProgress(intValue);
                if (intValue >= 1000) {
                    showScanResultLayout();
                    junkScanningView.cancelAnimation();
                }
            });
            // Replaces the field so onDestroy cancels this finishing run rather than the cancelled
            // main run.
            this.valueAnimator = finishAnimator;
        }
        this.valueAnimator.start();
    }

    /**
     * isIntro true plays one clip once and, when it ends, replaces it with the looping clip, which
     * also starts the progress animation; the argument picks which asset is loaded. With a null
     * view or composition nothing plays and no progress starts.
     */
    private void startScanAnim(boolean isIntro) {
        LottieComposition composition = LottieComposition.Factory.fromFileSync(PrivacyConfirmActivity.this, StringCrypto.decrypt(isIntro ? "" : ""));
        if (this.junkScanningView != null && composition != null) {
            this.junkScanningView.setComposition(composition);
            if (!isIntro) {
                // The looping clip repeats without end, so the result layout is reached through
                // the progress animator, which then cancels this clip.
                this.junkScanningView.setRepeatCount(LottieDrawable.INFINITE);
                startLoadAnim(true);
            }
            this.junkScanningView.playAnimation();
            this.junkScanningView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (ActivityStateUtils.isFinishingOrDestroyed(PrivacyConfirmActivity.this)) {
                        return;
                    }
                    if (isIntro) {
                        // The intro is cancelled before the looping clip is loaded by the
                        // recursive call with isIntro false.
                        junkScanningView.cancelAnimation();
                        startScanAnim(false);
                        return;
                    }
                    showScanResultLayout();
                }
            });
            return;
        }
    }

    /**
     * The notice opens an intent built from stored strings, the open button requires the checkbox,
     * and the result and skip buttons both open SmartMainActivity and finish; the result button
     * passes two extras, skip passes one.
     */
    @OnClick({R.id.bc, R.id.nh, R.id.si, R.id.th})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bc: {
                try {
                    // Any exception, such as no activity able to handle the intent, is caught and
                    // ignored, so the tap then does nothing.
                    startActivity(new Intent(StringCrypto.decrypt(""), Uri.parse(StringCrypto.decrypt(""))));
                } catch (Exception e) {
                }
                break;
            }
            case R.id.nh: {
                Analytics.logEvent(getApplicationContext(), StringCrypto.decrypt(""));
                if (checkBox.isChecked()) {
                    // goAct runs only from this dialog's listener, never straight from the button.
                    StoragePermissionDialog storagePermissionDialog = StoragePermissionDialog.Companion.create();
                    storagePermissionDialog.setStoragePermissionListener(() -> {
                        Analytics.logEvent(getApplicationContext(), StringCrypto.decrypt(""));
                        goAct();
                    });
                    storagePermissionDialog.show(getSupportFragmentManager(), StringCrypto.decrypt(""));
                } else {
                    ToastUtils.show(getApplicationContext(), getString(R.string.n1));
                }
                break;
            }
            case R.id.si: {
                Analytics.logEvent(getApplicationContext(), StringCrypto.decrypt(""));
                Intent intent = new Intent(PrivacyConfirmActivity.this, SmartMainActivity.class);
                intent.putExtra(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
                intent.putExtra(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
                startActivity(intent);
                // finish removes this screen from the back stack, so going back from the main
                // screen does not return here.
                finish();
                break;
            }
            case R.id.th: {
                Analytics.logEvent(getApplicationContext(), StringCrypto.decrypt(""));
                Intent intent = new Intent(PrivacyConfirmActivity.this, SmartMainActivity.class);
                intent.putExtra(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
                startActivity(intent);
                finish();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar setting and the foreground service start come before super.onCreate, so
        // the service starts even on launches redirected below.
        setImmersiveStatusBar(true);
        ContextCompat.startForegroundService(this, new Intent(this, DService.class));

        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarMode(this, true);

        // A true value sends the user to SmartSplashActivity before any layout is set, so the
        // bound views stay null, which the null checks in onDestroy allow for.
        if (PreferenceHelper.getInstance().getBoolean(StringCrypto.decrypt(""), false)) {
            Intent intent = new Intent(PrivacyConfirmActivity.this, SmartSplashActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        Analytics.logEvent(getApplicationContext(), StringCrypto.decrypt(""));
        loadFirstIAD();
        setContentView(R.layout.ar);
        // Binding must follow setContentView, and initView needs the bound views.
        this.unbinder = ButterKnife.bind(this);
        initView();
    }

    /**
     * Empty on purpose: back does nothing on any of the three layouts.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Cancels the clip and the progress animator so their callbacks stop reaching the views, then
     * unbinds them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (this.junkScanningView != null && this.junkScanningView.isAnimating()) {
            this.junkScanningView.cancelAnimation();
        }
        if (this.mScanningAnim != null) {
            this.mScanningAnim.cancel();
        }

        if (this.valueAnimator != null) {
            this.valueAnimator.cancel();
        }

        if (this.handler != null && this.mAnimRunnable != null) {
            this.handler.removeCallbacks(this.mAnimRunnable);
        }
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the first complete slide, showSplashAnimation leaves the panel where it is on
        // later resumes.
        showSplashAnimation();
    }
}
