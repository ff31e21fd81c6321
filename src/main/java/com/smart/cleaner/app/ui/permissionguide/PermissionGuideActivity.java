/*
 * Shows a guide that sends the user to the system settings page for notification access or usage
 * access, then watches for the permission to be turned on. The PermissionGuideInfo in the
 * launching Intent picks the form: displayMode 1 inflates a full page filled in by guideType, and
 * any other value hands the same info to PermissionGuideDialog, whose enable and dismiss callbacks
 * come back here. Enabling opens the settings screen, schedules an overlay hint activity 500 ms
 * later and polls the permission every 200 ms, and a grant relaunches this activity. onResume,
 * onDestroy and the poll itself end these subscriptions, and the result is RESULT_OK from
 * onNewIntent or RESULT_CANCELED from cancel or back.
 */
package com.smart.cleaner.app.ui.permissionguide;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import app.analytics.Analytics;
import io.reactivex.disposables.Disposable;
import core.log.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.applog.tracker.Tracker;
import com.smart.cleaner.app.ui.base.BaseActivity;
import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.data.permissionguide.PermissionGuideInfo;
import com.smart.cleaner.utils.ActivityStateUtils;
import com.smart.cleaner.utils.ActivityUtils;
import com.tool.fast.smart.cleaner.R;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class PermissionGuideActivity extends BaseActivity implements PermissionGuideDialog.PermissionGuideListener {

    /**
     * usage access setting
     */
    private static final int REQUEST_USAGE_ACCESS_SETTINGS = 1 << 0;
    /**
     * notification access setting
     */
    private static final int REQUEST_NOTIF_ACCESS_SETTINGS = 1 << 1;


    private static final String TAG = PermissionGuideActivity.class.getSimpleName();

    /**
     * Bound by ButterKnife.bind in initPageModeView only; popup mode never sets a content view, so
     * these six views stay null there and must not be touched.
     */
    @BindView(R.id.yk)
    TextView tv_topMsg1;
    @BindView(R.id.yl)
    TextView tv_topMsg2;
    @BindView(R.id.xy)
    TextView tv_bottomMsg1;
    @BindView(R.id.xz)
    TextView tv_bottomMsg2;
    @BindView(R.id.jx)
    ImageView iv_top;
    @BindView(R.id.jq)
    ImageView iv_center;


    /**
     * Created in showPermissionGuideDialog and left null in page mode.
     */
    private PermissionGuideDialog mDialog;
    /**
     * Read once from the launching Intent; when it is null neither layout is shown, and methods
     * past initView dereference it without a check.
     */
    private PermissionGuideInfo mGuideInfo;

    /**
     * Polling subscription from onEnableClick; it disposes itself once the permission is detected,
     * and onResume or onDestroy dispose it otherwise.
     */
    private Disposable mDis;
    /**
     * One-shot 500 ms timer that opens AppUsgGuideWindowActivity; disposed the same ways as mDis.
     */
    private Disposable mGuideWinDis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Data must be read first, because initView branches on mGuideInfo.
        initData();
        initView();
    }

    private void initData() {
        mGuideInfo = getIntent().getParcelableExtra(StringCrypto.decrypt(""));
        // The detail event is sent only when the extra was present.
        if (mGuideInfo != null) {
            Analytics.sendPermissionGuideDetail(this, mGuideInfo);
        }
    }

    private void initView() {
        if (mGuideInfo != null) {
            // displayMode 1 means a full-screen page; every other value, 0 included, falls to the
            // dialog.
            if (mGuideInfo.displayMode == 1) {
                initPageModeView();
            } else {
                initPopupModeView();
            }
        } else {
            // Without guide info no content view is set at all, and the screen stays empty until
            // the user leaves it.
            Logger.error(TAG, StringCrypto.decrypt(""));
        }
    }

    private void initPageModeView() {
        // The theme is applied before setContentView so the inflated layout picks it up.
        setTheme(R.style.AppTheme);
        setContentView(R.layout.al);
        // Binding has to follow setContentView, because the generated binding looks the views up
        // in the window's decor view.
        ButterKnife.bind(this);

        // guideType 0 through 4 are handled and any other value keeps the layout's defaults; types
        // 2, 3 and 4 share the first bottom line, and 0 and 2 share the centre image.
        switch (mGuideInfo.guideType) {
            case 0:
                tv_topMsg1.setText(R.string.mt);
                tv_topMsg2.setText(R.string.mu);
                iv_top.setImageResource(R.mipmap.br);
                iv_center.setImageResource(R.mipmap.bm);
                tv_bottomMsg1.setText(R.string.mo);
                tv_bottomMsg2.setText(R.string.ms);
                break;
            case 1:
                tv_topMsg1.setText(R.string.m7);
                tv_topMsg2.setText(R.string.m8);
                iv_top.setImageResource(R.mipmap.bn);
                iv_center.setImageResource(R.mipmap.bi);
                tv_bottomMsg1.setText(R.string.m5);
                tv_bottomMsg2.setText(R.string.m6);
                break;
            case 3:
                tv_topMsg1.setText(R.string.ma);
                tv_topMsg2.setText(R.string.mb);
                iv_top.setImageResource(R.mipmap.bo);
                iv_center.setImageResource(R.mipmap.bk);
                tv_bottomMsg1.setText(R.string.mn);
                tv_bottomMsg2.setText(R.string.m_);
                break;
            case 2:
                tv_topMsg1.setText(R.string.mq);
                tv_topMsg2.setText(R.string.mr);
                iv_top.setImageResource(R.mipmap.bq);
                iv_center.setImageResource(R.mipmap.bm);
                tv_bottomMsg1.setText(R.string.mn);
                tv_bottomMsg2.setText(R.string.mp);
                break;
            case 4:
                tv_topMsg1.setText(R.string.m3);
                tv_topMsg2.setText(R.string.m4);
                iv_top.setImageResource(R.mipmap.bp);
                iv_center.setImageResource(R.mipmap.bl);
                tv_bottomMsg1.setText(R.string.mn);
                tv_bottomMsg2.setText(R.string.mc);
                break;
        }


    }

    private void initPopupModeView() {
        // Popup mode draws nothing itself, so the dialog is the only visible content.
        showPermissionGuideDialog();
    }


    /**
     * Returns the live state of the permission named by permType: 0 checks notification access, 1
     * checks usage access, and any other value gives false. The poll calls it on RxJava's
     * computation scheduler, and it also gives false once this activity is finishing or destroyed.
     */
    private boolean isPermissionGranted() {
        if (ActivityStateUtils.isFinishingOrDestroyed(this)) {
            return false;
        }
        if (mGuideInfo.permType == 0) {
            return ActivityUtils.isNotificationAccessEnabled(getBaseContext());
        } else if (mGuideInfo.permType == 1) {
            return ActivityUtils.isUsageAccessEnabled(getBaseContext());
        }
        return false;
    }


    /**
     * 显示引导对话框
     */
    private void showPermissionGuideDialog() {
        if (isFinishing()) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        mDialog = PermissionGuideDialog.newInstance(mGuideInfo);
        mDialog.setListener(this);
        // Non-cancelable, so outside touches do not close it; the dialog's cancel button and
        // back-key handler still dismiss it, which reaches onDismiss and finishes this activity.
        mDialog.setCancelable(false);
        mDialog.show(fm, StringCrypto.decrypt(""));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_NOTIF_ACCESS_SETTINGS) {
            ActivityUtils.isNotificationAccessEnabled(this);
        }
    }

    @Override
    public void onDismiss() {
        // Reached when the dialog goes away; popup mode has nothing else to show, so the activity
        // finishes unless it already is.
        if (!isFinishing()) {
            finish();
        }
    }


    @OnClick(R.id.e0)
    public void onEnableClick(View v) {
        // The start event is sent before the intent is checked, so it is recorded even when no
        // settings page exists.
        Analytics.sendPermissionGuideStart(this, mGuideInfo);

        Intent intent = null;

        int requestCode;

        String hint = "";

        // permType 0 opens the notification access page and 1 the usage access page; each returns
        // early with an alert when no activity handles the action.
        switch (mGuideInfo.permType) {
            case 0:
                requestCode = REQUEST_NOTIF_ACCESS_SETTINGS;
                intent = new Intent(StringCrypto.decrypt(""));
                if (!ActivityUtils.canResolveActivity(this, intent)) {
                    showNoPermPageAlertDialog();
                    return;
                }
                startActivityForResult(intent, requestCode);
                // The hint formats the app's name into the instruction string shown by the
                // overlay.
                hint = getString(R.string.lg, getString(R.string.app_name));
                break;
            case 1:
                requestCode = REQUEST_USAGE_ACCESS_SETTINGS;
                intent = new Intent(StringCrypto.decrypt(""));
                //判断是否能start 此intent
                if (!ActivityUtils.canResolveActivity(this, intent)) {
                    showNoPermPageAlertDialog();
                    return;
                }
                // After Android 9.0, point the settings page at this package
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    intent.setData(Uri.parse(StringCrypto.decrypt("") + getPackageName()));
                }
                // The bare action already resolved at the first check, so clearing the data falls
                // back to a form known to resolve, and startActivityForResult is not reached with
                // an intent nothing handles.
                if (!ActivityUtils.canResolveActivity(this, intent)) {
                    // fall back to the general settings page
                    intent.setData(null);
                }
                startActivityForResult(intent, requestCode);
                hint = getString(R.string.bb, getString(R.string.app_name));
                break;
        }

        //延迟启动引导界面
        Intent guideWinIntent = new Intent(this, AppUsgGuideWindowActivity.class);
        guideWinIntent.putExtra(StringCrypto.decrypt(""), hint);
        // The delay gives the settings screen time to open before the overlay is launched, and
        // observeOn moves the callback to the main thread. mGuideWinDis is already assigned when
        // the single tick arrives, since subscribe returns long before 500 ms pass.
        mGuideWinDis = Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {

            if (!ActivityStateUtils.isFinishingOrDestroyed(this)) {
                startActivity(guideWinIntent);
                // Custom enter animation, with no exit animation for the screen underneath.
                overridePendingTransition(R.anim.a8, 0);
            }
            mGuideWinDis.dispose();
        });

        //轮询权限开关状态
        mDis = Observable.interval(200, TimeUnit.MILLISECONDS).subscribe(tick -> {
            if (isPermissionGranted()) {

                if (!ActivityStateUtils.isFinishingOrDestroyed(PermissionGuideActivity.this)) {
                    // Starting this activity again is how a grant is reported: if the launch
                    // reaches this instance through onNewIntent, that handler sets RESULT_OK and
                    // finishes.
                    startActivity(new Intent(PermissionGuideActivity.this, PermissionGuideActivity.class));
                    Analytics.sendPermissionGuideResult(this, mGuideInfo);
                }
                // Disposing stops further ticks, so the relaunch and the result event happen at
                // most once per poll.
                mDis.dispose();
            }
        });

    }

    /**
     * Shown when no activity can handle the settings action; its only button closes the alert and
     * leaves this activity open.
     */
    private void showNoPermPageAlertDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.m9)
                .setPositiveButton(R.string.lr, (dialog, which) -> {
                    Tracker.onClick(dialog, which);
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    @OnClick(R.id.dv)
    public void onCancelClicked(View view) {
        // The transition is set before finish, and the caller gets RESULT_CANCELED.
        overridePendingTransition(R.anim.a7, android.R.anim.fade_out);

        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onDialogEnableClick(View v) {
        // The dialog's enable button runs the same path as the page button, so both modes share
        // one launch-and-poll flow.
        onEnableClick(v);
    }


    @Override
    public void onBackPressed() {
        // setResult must come before super, which finishes the activity and fixes the result.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both subscriptions are disposed so a pending timer or poll does not outlive the
        // activity; the null checks cover the case where enable was never pressed.
        if (mDis != null) {
            mDis.dispose();
        }
        if (mGuideWinDis != null) {
            mGuideWinDis.dispose();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Logger.debug(TAG, StringCrypto.decrypt(""));

        // The poll's relaunch of this activity arrives here and is treated as success.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Logger.debug(TAG, StringCrypto.decrypt(""));

        // Coming back to this screen, for example from settings, stops the poll and cancels the
        // overlay if its 500 ms have not passed; on first display both fields are still null.
        if (mDis != null && !mDis.isDisposed()) {
            mDis.dispose();
        }
        if (mGuideWinDis != null && !mGuideWinDis.isDisposed()) {
            mGuideWinDis.dispose();
        }
    }
}
