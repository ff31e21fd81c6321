/*
 * Shows the result of a cleaning task, then promotes a follow-up feature: either the app lock or
 * notification access for the notification cleaner. onCreate reads the clean mode, guide mode and
 * result text from the intent and builds the view. onStart plays a Lottie check-mark, and when it
 * ends a delayed transition reveals the result text and the feature card. The card's button either
 * opens the app-lock screens or sends the user to notification-access settings, where a guide
 * window is shown and a poll waits for the grant. Three disposables hold these timers and are
 * cancelled in onResume and onStop.
 */
package com.smart.cleaner.app.ui.featureguide.feature;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import app.analytics.Analytics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import app.settings.AppSettings;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.bytedance.applog.tracker.Tracker;
import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.applock.gui.LockDeleteSelfPasswordAct;
import com.smart.cleaner.app.ui.applock.gui.LockMasterAct;
import com.smart.cleaner.app.ui.base.ToolBarActivity;
import com.smart.cleaner.app.ui.notificationcleaner.notificationclean.NotificationCleanerActivity;
import com.smart.cleaner.app.ui.permissionguide.AppUsgGuideWindowActivity;
import com.smart.cleaner.utils.ActivityStateUtils;
import com.smart.cleaner.utils.ActivityUtils;
import com.smart.cleaner.utils.DeviceUtils;
import com.smart.cleaner.utils.PreferenceHelper;
import com.tool.fast.smart.cleaner.R;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class FeatureGuideActivity extends ToolBarActivity {
    /**
     * Clean modes select the toolbar title and how the result text is built. Unknown values fall
     * back to the junk-clean title and leave the text null.
     */
    public static final int CLEAN_MODE_JUNK_CLEAN = 0;
    public static final int CLEAN_MODE_PHONE_BOOST = 1;
    public static final int CLEAN_MODE_CPU_COOLER = 2;
    public static final int CLEAN_MODE_BATTERY_SAVER = 3;
    public static final int CLEAN_MODE_LARGE_FILE = 4;
    public static final String EXTRA_CLEAN_MODE = StringCrypto.decrypt("");

    /**
     * Guide modes select the card's images and texts in initView and decide what the card's button
     * does.
     */
    public static final int GUIDE_APPLOCK_MODE = 0;
    public static final int GUIDE_NOTIFICATION_MODE = 1;
    public static final String GUIDE_MODE = StringCrypto.decrypt("");


    public static final String EXTRA_JUNK_CLEAN_INFO = StringCrypto.decrypt("");
    private static final int REQUEST_NOTIF_ACCESS_SETTINGS = 2;

    /**
     * Text placed in mScanResult once the check-mark animation ends. For non-junk modes it is null
     * when the extra is absent.
     */
    private String mJunkCleanInfo;
    private static final String TAG = FeatureGuideActivity.class.getSimpleName();

    @BindView(R.id.w_)
    Toolbar mToolbar;
    @BindView(R.id.po)
    LinearLayout mRootContainer;
    @BindView(R.id.d_)
    RelativeLayout mInfoContainer;
    @BindView(R.id.it)
    LottieAnimationView mIcYes;
    @BindView(R.id.sf)
    TextView mScanResult;
    @BindView(R.id.kp)
    LinearLayout linContent;
    @BindView(R.id.pi)
    RelativeLayout rlContent;
    @BindView(R.id.ir)
    ImageView ic_content;
    @BindView(R.id.is)
    ImageView ic_logo;
    @BindView(R.id.xp)
    TextView tvTitle;
    @BindView(R.id.xn)
    TextView tvSubTitle;
    /**
     * mDis polls for the permission grant, mGuideWinDis delays the guide window, and mDisposable
     * delays the reveal after the animation.
     */
    private Disposable mDis, mGuideWinDis, mDisposable;
    private int mGuideMode;

    private int mCleanMode;

    /**
     * Bound to the card's button through the generated view binding. In app-lock mode the activity
     * finishes after starting the next screen; in notification mode it stays open while the user
     * is in settings.
     */
    @OnClick(R.id.xo)
    public void onCleanClick(View view) {
        Analytics.logEvent(this, StringCrypto.decrypt(""));
        switch (mGuideMode) {
            case FeatureGuideActivity.GUIDE_NOTIFICATION_MODE:
                Analytics.logNotificationGuideClick(this);
                gotoPermission();
                break;
            case FeatureGuideActivity.GUIDE_APPLOCK_MODE:
                Intent intent;
                // The preference defaults to true, so LockMasterAct opens unless the flag is
                // stored as false; in that case the password screen opens with two string extras.
                if (PreferenceHelper.getInstance().getBoolean(StringCrypto.decrypt(""), true)) {
                    intent = new Intent(this, LockMasterAct.class);
                } else {
                    intent = new Intent(this, LockDeleteSelfPasswordAct.class);
                    intent.putExtra(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
                    intent.putExtra(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
                }
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before initView, because initView reads mCleanMode and mGuideMode to
        // choose the title and card content.
        initData();
        initView();
        Analytics.logEvent(this, StringCrypto.decrypt(""));
    }

    private String getResultTitle() {
        // Starts with the junk-clean title so an unrecognized mode still gets one.
        String title = getString(R.string.iu);
        switch (mCleanMode) {
            case CLEAN_MODE_JUNK_CLEAN:
                title = getString(R.string.iu);
                break;
            case CLEAN_MODE_PHONE_BOOST:
                title = getString(R.string.ay);
                break;
            case CLEAN_MODE_CPU_COOLER:
                title = getString(R.string.az);
                break;
            case CLEAN_MODE_BATTERY_SAVER:
                title = getString(R.string.ax);
                break;
            case CLEAN_MODE_LARGE_FILE:
                title = getString(R.string.j9);
                break;
        }
        return title;
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras default to junk-clean and app-lock modes.
            mCleanMode = intent.getIntExtra(EXTRA_CLEAN_MODE, CLEAN_MODE_JUNK_CLEAN);
            mGuideMode = intent.getIntExtra(GUIDE_MODE, GUIDE_APPLOCK_MODE);
            switch (mCleanMode) {
                case CLEAN_MODE_JUNK_CLEAN:
                    String junkCleanInfo = intent.getStringExtra(EXTRA_JUNK_CLEAN_INFO);

                    // For junk clean, a non-empty info string gets a label and a space in front of
                    // it. A null or empty one is replaced by a fallback string, so this mode never
                    // leaves the text null.
                    if (junkCleanInfo != null && !junkCleanInfo.isEmpty()) {
                        mJunkCleanInfo = getString(R.string.gc) + " " + junkCleanInfo;
                    } else {
                        mJunkCleanInfo = getString(R.string.is);
                    }
                    break;
                case CLEAN_MODE_PHONE_BOOST:
                case CLEAN_MODE_CPU_COOLER:
                case CLEAN_MODE_BATTERY_SAVER:
                case CLEAN_MODE_LARGE_FILE:
                    // The other modes show the extra as given, with no prefix.
                    mJunkCleanInfo = intent.getStringExtra(EXTRA_JUNK_CLEAN_INFO);
                    break;
            }
        }
    }

    /**
     * Loads the composition synchronously on the calling thread, so it is set before onStart plays
     * it.
     */
    private void initIconYes() {
        LottieComposition composition = LottieComposition.Factory.fromFileSync(this, StringCrypto.decrypt(""));
        mIcYes.setComposition(composition);
        mIcYes.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Waits 100 ms after the animation ends, then continues on the main thread, where
                // the transition and layout changes must run. onStop disposes this timer.
                mDisposable = Observable.timer(100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            TransitionSet transitionSet = new TransitionSet();
                            // The bounds change runs first and the fade second, over 750 ms in
                            // total. The result text is excluded from the bounds change, so it
                            // only fades in.
                            transitionSet.addTransition(new ChangeBounds().excludeTarget(mScanResult, true))
                                    .addTransition(new Fade()).setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
                            transitionSet.setDuration(750);
                            // beginDelayedTransition must come before the layout changes below so
                            // that they are captured and animated.
                            TransitionManager.beginDelayedTransition(mRootContainer, transitionSet);
                            LinearLayout.LayoutParams infoLayoutParams = (LinearLayout.LayoutParams) mInfoContainer.getLayoutParams();
                            // Letting the info container wrap its content lets it grow to fit the
                            // text revealed below.
                            infoLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                            mInfoContainer.setLayoutParams(infoLayoutParams);

                            RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams) mIcYes.getLayoutParams();
                            // Shrinks the check-mark to 100 dp square and pins it 20 dp from the
                            // parent's left edge. These params are changed in place, without a
                            // setLayoutParams call.
                            iconLayoutParams.height = DeviceUtils.dpToPx(FeatureGuideActivity.this, 100);
                            iconLayoutParams.width = DeviceUtils.dpToPx(FeatureGuideActivity.this, 100);
                            iconLayoutParams.leftMargin = DeviceUtils.dpToPx(FeatureGuideActivity.this, 20);
                            iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

                            mScanResult.setText(mJunkCleanInfo);
                            mScanResult.setVisibility(View.VISIBLE);
                            linContent.setVisibility(View.VISIBLE);
                            rlContent.setVisibility(View.VISIBLE);
                        });
            }
        });
    }

    private void initView() {
        setContentView(R.layout.ac);
        // ButterKnife.bind must follow setContentView so the views exist; it fills the annotated
        // fields through FeatureGuideActivity_ViewBinding.
        ButterKnife.bind(this);
        initActionBar(mToolbar, getResultTitle());
        switch (mGuideMode) {
            case GUIDE_APPLOCK_MODE:
                // Each guide mode picks its own content image, logo, title and subtitle; other
                // values leave the layout's defaults.
                ic_content.setImageDrawable(getResources().getDrawable(R.drawable.fr));
                ic_logo.setImageDrawable(getResources().getDrawable(R.drawable.l8));
                tvTitle.setText(getResources().getString(R.string.qo));
                tvSubTitle.setText(getResources().getString(R.string.qw));
                break;
            case GUIDE_NOTIFICATION_MODE:
                ic_content.setImageDrawable(getResources().getDrawable(R.drawable.fp));
                ic_logo.setImageDrawable(getResources().getDrawable(R.drawable.ls));
                tvTitle.setText(R.string.qq);
                tvSubTitle.setText(R.string.lj);
                break;
        }
        initIconYes();
    }

    /**
     * Builds the launch intent for the app-lock guide. info becomes the result text according to
     * initData's per-mode rules.
     */
    public static Intent appLockGuideIntent(Context context, String info, int cleanMode) {
        Intent intent = new Intent(context, FeatureGuideActivity.class);
        intent.putExtra(FeatureGuideActivity.EXTRA_CLEAN_MODE, cleanMode);
        intent.putExtra(FeatureGuideActivity.GUIDE_MODE, FeatureGuideActivity.GUIDE_APPLOCK_MODE);
        intent.putExtra(FeatureGuideActivity.EXTRA_JUNK_CLEAN_INFO, info);
        return intent;
    }

    /**
     * Carries the same extras as appLockGuideIntent but uses notification guide mode; the
     * permission poll calls it with empty info.
     */
    public static Intent notificationGuideIntent(Context context, String info, int cleanMode) {
        Intent intent = new Intent(context, FeatureGuideActivity.class);
        intent.putExtra(FeatureGuideActivity.EXTRA_CLEAN_MODE, cleanMode);
        intent.putExtra(FeatureGuideActivity.GUIDE_MODE, FeatureGuideActivity.GUIDE_NOTIFICATION_MODE);
        intent.putExtra(FeatureGuideActivity.EXTRA_JUNK_CLEAN_INFO, info);
        return intent;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finish();
    }

    @Override
    protected void onResume() {
        // Returning to the activity, for example from the settings screen, stops the permission
        // poll and any guide window that has not yet been shown.
        super.onResume();
        if (mDis != null && !mDis.isDisposed()) {
            mDis.dispose();
        }

        if (mGuideWinDis != null && !mGuideWinDis.isDisposed()) {
            mGuideWinDis.dispose();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Replays the check-mark each time the activity becomes visible, and the animator listener
        // then runs the reveal again.
        mIcYes.playAnimation();
    }

    @Override
    protected void onStop() {
        // Cancels a pending reveal so it does not run after the activity has stopped.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onStop();
    }

    /**
     * Opens notification-access settings and guides the user there. If the settings intent cannot
     * be resolved, or starting it throws, a dialog is shown and nothing else is scheduled.
     */
    private void gotoPermission() {
        Intent intent = new Intent(StringCrypto.decrypt(""));
        // Checks that some activity can handle the intent before trying to open it.
        if (!ActivityUtils.isIntentAvailable(this, intent)) {
            Analytics.logNotificationAccessUnavailable(this);
            new AlertDialog.Builder(this)
                    .setMessage(R.string.mv)
                    .setPositiveButton(R.string.lr, (dialog, which) -> {
                        Tracker.onClick(dialog, which);
                        dialog.dismiss();
                    })
                    .create()
                    .show();
            return;
        } else {
            Analytics.logNotificationAccessShown(this);
        }

        try {
            intent = new Intent(StringCrypto.decrypt(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, REQUEST_NOTIF_ACCESS_SETTINGS);
        } catch (Exception e) {
            Analytics.logNotificationAccessUnavailable(this);

            new AlertDialog.Builder(this)
                    .setMessage(R.string.mv)
                    .setPositiveButton(R.string.lr, (dialog, which) -> {
                        Tracker.onClick(dialog, which);
                        dialog.dismiss();
                    })
                    .create()
                    .show();
            return;
        }

        // The guide message embeds the app name.
        String message = getString(R.string.lg, getString(R.string.app_name));

        Intent intentWin = new Intent(this, AppUsgGuideWindowActivity.class);
        intentWin.putExtra(StringCrypto.decrypt(""), message);
        // Waits 500 ms before showing the guide window on the main thread; this is skipped if the
        // activity is already finishing or destroyed.
        mGuideWinDis = Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (!ActivityStateUtils.isFinishingOrDestroyed(FeatureGuideActivity.this)) {
                        startActivity(intentWin);
                        overridePendingTransition(R.anim.a8, 0);
                    }
                    // Disposes itself after its single tick.
                    mGuideWinDis.dispose();
                });

        // poll until notification access has been granted
        mDis = Observable.interval(200, TimeUnit.MILLISECONDS)
                .subscribe(aLong -> {
                    // No observeOn is applied, so each check runs on RxJava's default scheduler
                    // for interval. Once access is granted, it starts this activity again in
                    // notification mode with empty info and stops polling.
                    if (isPermissionGranted()) {
                        if (!ActivityStateUtils.isFinishingOrDestroyed(this)) {
                            startActivity(notificationGuideIntent(getBaseContext(), "", mCleanMode));
                        }
                        mDis.dispose();
                    }
                });
    }

    @Override
    public void finish() {
        // In notification mode, closing the activity with access granted logs the grant, turns the
        // notification cleaner on in the app settings and opens it. Without access, the activity
        // just closes.
        if (mGuideMode == GUIDE_NOTIFICATION_MODE) {
            boolean hasGranted = ActivityUtils.isNotificationAccessGranted(this);
            if (hasGranted) {
                Analytics.logNotificationAccessGranted(this);
                Analytics.logKeyValue(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
                AppSettings.getInstance().setNotificationCleanerEnabled(true);
                startActivity(new Intent(this, NotificationCleanerActivity.class));
            }
        }

        super.finish();
    }

    private boolean isPermissionGranted() {
        // Reports false once the activity is finishing or destroyed, so the poll no longer starts
        // anything.
        if (!ActivityStateUtils.isFinishingOrDestroyed(this)) {
            return ActivityUtils.isNotificationAccessGranted(getBaseContext());
        }

        return false;
    }
}
