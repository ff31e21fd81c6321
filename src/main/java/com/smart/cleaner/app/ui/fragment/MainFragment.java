/*
 * Drives the home screen, which shows either a junk-clean state or a boost state and switches its
 * Lottie animation, colours and labels from a shared clean-status value. onCreate creates the home
 * presenter and binds this fragment as its view. A delayed handler message asks the presenter to
 * refresh. It is sent 500 ms after view creation when a runtime permission is granted (always
 * below API 23) and after each scan-status event, while clean-status events refresh at once.
 * Clicks on the three action tiles, the animation or the status label pick a feature. They open it
 * through jumpToFunction, either directly or after the storage-permission flow in
 * checkFilePermission.
 */
package com.smart.cleaner.app.ui.fragment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.home.HomePresenter;
import app.home.HomeView;
import app.presenter.HomePresenterImpl;
import app.settings.AppSettings;
import app.event.CleanStatusEvent;
import app.event.ScanStatusEvent;
import app.analytics.Analytics;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.boost.BoostActivity;
import com.smart.cleaner.app.ui.genscan.GenScanActivity;
import com.smart.cleaner.app.ui.junkclean.JunkCleanActivity;
import com.smart.cleaner.app.ui.junkclean.model.CleanViewModel;
import com.smart.cleaner.app.ui.permission.PermissionUI;
import com.smart.cleaner.app.ui.permissionguide.Android11StoragePerDialog;
import com.smart.cleaner.utils.TextViewStyler;
import com.smart.cleaner.utils.ActivityStateUtils;
import com.smart.cleaner.utils.StatusBarUtils;
import com.tool.fast.smart.cleaner.R;

import java.util.Arrays;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends Fragment implements HomeView {
    private final static String TAG = StringCrypto.decrypt("");
    /**
     * Request code for the all-files-access settings screen; onActivityResult matches it to stop
     * the polling runnable.
     */
    private final static int REQUEST_FILE_PERMISSION_SETTING = 39030;
    @BindView(R.id.lg)
    LottieAnimationView mainAnim;
    @BindView(R.id.yd)
    TextView tv_status;
    @BindView(R.id.oe)
    TextView tv_progress;
    @BindView(R.id.tj)
    ImageView smallBoostImage;
    @BindView(R.id.dj)
    ViewGroup bottomLayout;
    @BindView(R.id.pp)
    ViewGroup rootLayout;
    @BindView(R.id.wf)
    View topBg;
    /**
     * The three action tiles; initMainContainer sizes them as equal squares.
     */
    @BindViews({R.id.am, R.id.ap, R.id.as})
    ViewGroup[] actionBtn;
    private HomePresenter mHomePresenter;
    private Unbinder unbinder;
    private String enterPoint;
    private AppSettings settingHelper;
    /**
     * Set by onPause when the animation was running, so resetMainAnim knows to play it again on
     * resume.
     */
    private boolean mMainAnimStart = false;
    /**
     * Polling runnable built in checkFilePermission's confirm path; kept in a field so
     * onActivityResult can remove it from the handler.
     */
    private Runnable checkPermission;
    /**
     * Seeded from AppSettings in initViews and then updated by the clean-status observer. It
     * selects the centre styling, the status text and whether clicks on the centre go through the
     * permission flow.
     */
    private boolean showJunkClean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settingHelper = AppSettings.getInstance();
        mHomePresenter = new HomePresenterImpl(getContext());
        mHomePresenter.init();
        mHomePresenter.bindView(this);
    }

    /**
     * Every message, whatever its what-code, triggers a presenter refresh; callers send what 0
     * with a 500 ms delay.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            initBackgroundCheck();
        }
    };

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.d9, container, false);
        EventBus.getDefault().register(this);
        initViews(root);
        return root;
    }

    @Override
    public void onDestroy() {
        // Drops queued refresh messages and polling runnables first, so none reaches the presenter
        // after release.
        handler.removeCallbacksAndMessages(null);
        mHomePresenter.detach();
        mHomePresenter.release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (mainAnim != null) {
            mainAnim.cancelAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The first two tiles and the centre in boost state open a feature straight away. The third
     * tile, and the centre in junk-clean state, first go through checkFilePermission and return
     * early.
     */
    @OnClick({R.id.am, R.id.ap, R.id.as, R.id.lg, R.id.yd})
    public void onItemClick(View v) {
        String feature = StringCrypto.decrypt("");
        switch (v.getId()) {
            case R.id.am:
                feature = StringCrypto.decrypt("");
                break;
            case R.id.ap:
                feature = StringCrypto.decrypt("");
                break;
            case R.id.as:
                checkFilePermission(StringCrypto.decrypt(""));
                return;
            case R.id.lg:
            case R.id.yd:
                if (showJunkClean) {
                    checkFilePermission(StringCrypto.decrypt(""));
                    return;
                }
                feature = StringCrypto.decrypt("");
                break;
        }
        jumpToFunction(getActivity(), feature);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a playing animation is paused and remembered, so resetMainAnim resumes exactly what
        // was interrupted.
        boolean mainAnimIsPlaying = mainAnim != null && mainAnim.isAnimating();
        if (mainAnimIsPlaying) {
            mMainAnimStart = true;
            mainAnim.pauseAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mHomePresenter.updateStatusInfo();
        resetMainAnim();

        // While no notification has been shown, any pending junk-clean flag is cleared on every
        // resume.
        if (!settingHelper.hasShownNoti() && settingHelper.isJunkCleanPending()) {
            settingHelper.setJunkCleanPending(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initNotiToolbar();
        // Below API 23, permissions are granted at install time, so the delayed refresh is
        // scheduled without a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(), StringCrypto.decrypt("")) == PackageManager.PERMISSION_GRANTED) {
                handler.sendEmptyMessageDelayed(0, 500);
            }
        } else {
            handler.sendEmptyMessageDelayed(0, 500);
        }
    }

    private void initBackgroundCheck() {
        if (mHomePresenter != null) {
            mHomePresenter.refresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_FILE_PERMISSION_SETTING:
                if (handler != null) {
                    // Once the settings screen returns a result, any queued poll is removed so the
                    // runnable stops re-posting itself.
                    handler.removeCallbacks(checkPermission);
                }
                break;
            default:
                break;
        }

    }

    @MainThread
    private void resetMainAnim() {
        // mainAnim is null after unbind, so a late resume does nothing.
        if (mainAnim == null) {
            return;
        }

        if (mMainAnimStart) {
            mainAnim.playAnimation();
        }
    }

    public void startScan() {

    }

    @Override
    public void updateCheckInfo(long size) {

    }

    @Override
    public void updateCheckJunkInfo(long size) {

    }

    @Override
    public void updateStatusInfo() {
        // Picks the junk-clean label or the boost label from the current state.
        tv_status.setText(showJunkClean ? R.string.gh : R.string.au);

    }


    /**
     * Acts only when no notification has been shown and the first-time flag is set. It then turns
     * the notification toolbar on and records it as not yet shown.
     */
    private void initNotiToolbar() {
        if (settingHelper.hasShownNoti() || !settingHelper.isNotiFirst()) {
            return;
        }
        settingHelper.setNotiToolbarEnabled(true);
        settingHelper.setNotiShown(false);
    }

    public void startClean() {
        checkFilePermission(StringCrypto.decrypt(""));
    }

    public void playEndAnim() {

    }

    public void startBoost() {
        Intent intent = new Intent(getActivity(), BoostActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Binds views through ButterKnife, keeping the Unbinder for onDestroyView, and reads the
     * optional entry-point extra from the host activity's intent.
     */
    private void initViews(View root) {
        unbinder = ButterKnife.bind(this, root);
        Intent intent = getActivity().getIntent();
        if (intent.hasExtra(StringCrypto.decrypt(""))) {
            enterPoint = intent.getStringExtra(StringCrypto.decrypt(""));
        }
        // Top padding equal to the status bar height keeps content below the status bar.
        root.setPadding(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);
        showJunkClean = AppSettings.getInstance().isJunkCleanStatus();
        // The stored flag chooses which of two constants seeds the shared LiveData. Because the
        // value is set before observing, the observer receives it once the view lifecycle starts,
        // so initCenterView also runs on first display.
        CleanViewModel.INSTANCE.getCleanStatusData().setValue(StringCrypto.decrypt(showJunkClean ? "" : ""));
        CleanViewModel.INSTANCE.getCleanStatusData().observe(getViewLifecycleOwner(), status -> {
            // Junk-clean state holds only when the status equals this one constant; any other
            // value means boost state.
            showJunkClean = TextUtils.equals(status, StringCrypto.decrypt(""));
            initCenterView();
        });
    }

    private void initMainContainer() {
        // Three equal squares across the screen width, minus fixed raw-pixel gaps. For example, at
        // 1080 px the calculation is (1080 − 56 − 96) / 3 = 928 / 3, which integer division
        // truncates to 309 px per tile.
        int itemW = (getContext().getResources().getDisplayMetrics().widthPixels - 56 - 96) / 3;
        for (ViewGroup viewGroup : actionBtn) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewGroup.getLayoutParams();
            layoutParams.width = itemW;
            layoutParams.height = itemW;
            viewGroup.setLayoutParams(layoutParams);
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bottomLayout.getLayoutParams();
        // Margins are raw pixels, not dp, so their visual size varies with screen density.
        layoutParams.leftMargin = 48;
        layoutParams.rightMargin = 48;
        bottomLayout.setLayoutParams(layoutParams);
    }


    /**
     * Applies one of two complete styles. Junk-clean hides the progress text and the small boost
     * image. Boost shows both with a random figure, then loads the chosen animation and loops it.
     */
    private void initCenterView() {
        String animation;
        if (showJunkClean) {
            animation = StringCrypto.decrypt("");
            TextViewStyler.applyBackground(getActivity(), rootLayout, R.color.bn, R.color.bm);
            TextViewStyler.applyCornerBackground(getActivity(), topBg, new int[]{40, 40, 0, 0}, R.color.bn, R.color.bm);
            TextViewStyler.applyTextStyle(getActivity(), tv_status, 33, android.R.color.white, R.color.bo, 3, true, R.color.go);
            tv_status.setTextColor(getResources().getColor(R.color.bl));
            tv_status.setText(getString(R.string.gh));
            tv_progress.setVisibility(View.GONE);
            smallBoostImage.setVisibility(View.GONE);
        } else {
            animation = StringCrypto.decrypt("");
            TextViewStyler.applyBackground(getActivity(), rootLayout, R.color.av, R.color.av);
            TextViewStyler.applyTextStyle(getActivity(), tv_status, 33, android.R.color.white, R.color.ax, 3, true, R.color.go);
            TextViewStyler.applyCornerBackground(getActivity(), topBg, new int[]{40, 35, 0, 0}, R.color.av, R.color.au);
            tv_status.setTextColor(getResources().getColor(R.color.aw));
            tv_status.setText(getString(R.string.au));
            // Numbers add before the string append: nextInt(60) yields 0–59, so the text starts
            // with 10–69. For example, 25 becomes "35" followed by the suffix.
            tv_progress.setText(new Random().nextInt(60) + 10 + StringCrypto.decrypt(""));
            tv_progress.setVisibility(View.VISIBLE);
            smallBoostImage.setVisibility(View.VISIBLE);
        }

        // Loads the composition synchronously on the main thread before playing.
        LottieComposition composition = LottieComposition.Factory.fromFileSync(getActivity(), animation);
        // The animation repeats without end; onPause and onDestroy are the only places that stop
        // it.
        mainAnim.setComposition(composition);
        mainAnim.setRepeatCount(ValueAnimator.INFINITE);
        mainAnim.playAnimation();
    }

    private void jumpToFunction(Activity activity, String function) {
        // Does nothing once the activity is gone or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The feature name travels as an extra; two feature values open GenScanActivity and one
        // opens JunkCleanActivity, each after logging an analytics field.
        Intent intent = new Intent();
        intent.putExtra(StringCrypto.decrypt(""), function);
        if (function.equals(StringCrypto.decrypt(""))) {
            Analytics.putJsonField(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
            intent.setClass(activity, GenScanActivity.class);
        } else if (function.equals(StringCrypto.decrypt(""))) {
            Analytics.putJsonField(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
            intent.setClass(activity, JunkCleanActivity.class);
        } else if (function.equals(StringCrypto.decrypt(""))) {
            Analytics.putJsonField(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
            intent.setClass(activity, GenScanActivity.class);
        }
        activity.startActivity(intent);
    }

    /**
     * On API 30 and above without all-files access, this shows a dialog. Confirm opens the
     * settings screen and polls until access is granted, then opens the feature. Cancel opens the
     * feature without access. With access already granted, the feature opens at once. Below API
     * 30, a runtime permission is requested and the feature opens whatever the result.
     */
    private void checkFilePermission(String function) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                Android11StoragePerDialog storagePer = new Android11StoragePerDialog(new Android11StoragePerDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        if (!ActivityStateUtils.isActivityAlive(getActivity())) {
                            return;
                        }
                        Intent intent = new Intent(StringCrypto.decrypt(""));
                        Uri uri = Uri.parse(StringCrypto.decrypt("") + getActivity().getPackageName());
                        intent.setData(uri);
                        // NO_HISTORY removes the settings screen from the back stack as soon as
                        // the user leaves it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivityForResult(intent, REQUEST_FILE_PERMISSION_SETTING);
                        // Poll until all-files access is granted, then open the requested function
                        checkPermission = new Runnable() {
                            @Override
                            public void run() {
                                // Polling stops silently when the activity is no longer alive.
                                if (!ActivityStateUtils.isActivityAlive(getActivity())) {
                                    return;
                                }
                                if (!Environment.isExternalStorageManager()) {
                                    // Re-posts itself every 100 ms until access is granted; only
                                    // onActivityResult or onDestroy removes it early.
                                    handler.postDelayed(this, 100);
                                } else {
                                    jumpToFunction(getActivity(), function);
                                }
                            }
                        };
                        // The first check runs 100 ms after the settings screen is launched.
                        handler.postDelayed(checkPermission, 100);
                    }

                    @Override
                    public void cancel() {
                        jumpToFunction(getActivity(), function);
                    }
                });
                storagePer.show(getChildFragmentManager(), StringCrypto.decrypt(""));
            } else {
                jumpToFunction(getActivity(), function);
            }
        } else {
            PermissionUI.requestPermissions(getActivity(), Arrays.asList(new String[]{StringCrypto.decrypt("")}), (granted, denied, allGranted) -> {
                // The granted and denied lists are ignored; the feature opens in every case.
                jumpToFunction(getActivity(), function);
            });
        }
    }

    /**
     * Delivered on the main thread; the refresh runs immediately.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final CleanStatusEvent event) {
        initBackgroundCheck();
    }

    /**
     * Scan-status changes refresh through the handler, after the same 500 ms delay used at view
     * creation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanStatusEvent event) {
        handler.sendEmptyMessageDelayed(0, 500);
    }
}
