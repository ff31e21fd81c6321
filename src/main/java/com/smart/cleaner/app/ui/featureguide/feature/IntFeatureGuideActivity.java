/*
 * Shows a guide screen with the icons of locked apps in a five-column grid, plus a subtitle giving
 * how many apps are locked. onCreate binds the views and builds the adapter before loading any
 * data, because loadAppsData writes into tvSubTitle and applockAdapter. The confirm button opens
 * one of two lock screens, chosen by a stored preference flag, and then closes this screen. The
 * close button only finishes the screen, while the back key also requests an ad.
 */
package com.smart.cleaner.app.ui.featureguide.feature;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.analytics.Analytics;

import app.applock.AppLockManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.applock.databases.bean.CommLockInfo;
import com.smart.cleaner.app.ui.applock.gui.LockDeleteSelfPasswordAct;
import com.smart.cleaner.app.ui.applock.gui.LockMasterAct;
import com.smart.cleaner.app.ui.base.BaseActivity;
import com.smart.cleaner.app.ui.featureguide.feature.adapter.ApplockAdapter;
import com.smart.cleaner.utils.PreferenceHelper;
import com.tool.fast.smart.cleaner.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IntFeatureGuideActivity extends BaseActivity {
    private static final String TAG = IntFeatureGuideActivity.class.getSimpleName();
    /**
     * Extra key used by both appLockGuideIntent and initData, so the mode written by the factory
     * is the one read back.
     */
    public static final String GUIDE_MODE = StringCrypto.decrypt("");
    private static final int COLUMNS = 5;

    @BindView(R.id.xn)
    TextView tvSubTitle;

    @BindView(R.id.ph)
    RecyclerView rlApps;

    @BindView(R.id.xo)
    TextView tvSure;

    @BindView(R.id.xp)
    TextView tvTitle;

    private ApplockAdapter applockAdapter;

    public static final int GUIDE_APPLOCK_MODE = 0;

    /**
     * Left at 0 (GUIDE_APPLOCK_MODE) when there is no intent, so the applock path still runs.
     */
    private int mGuideMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersiveStatusBar(true);
        super.onCreate(savedInstanceState);
        // Must come before initData: loading apps dereferences the bound views and the adapter
        // created here.
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra falls back to GUIDE_APPLOCK_MODE.
            mGuideMode = intent.getIntExtra(GUIDE_MODE, GUIDE_APPLOCK_MODE);
        }
        // Applock is the only mode handled; any other value leaves the grid empty and the subtitle
        // unset.
        if (mGuideMode == GUIDE_APPLOCK_MODE) {
            loadAppsData();
            Analytics.sendEvent(this, StringCrypto.decrypt(""));
        }
    }

    private void initView() {
        setContentView(R.layout.a5);
        ButterKnife.bind(this);
        // Starts with no items; loadAppsData later replaces them through updateData.
        applockAdapter = new ApplockAdapter(this, new ArrayList<ApplicationInfo>());
        rlApps.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        rlApps.setAdapter(applockAdapter);
    }


    public static Intent appLockGuideIntent(Context context) {
        Intent intent = new Intent(context, IntFeatureGuideActivity.class);
        intent.putExtra(GUIDE_MODE, GUIDE_APPLOCK_MODE);
        return intent;
    }

    /**
     * Walks every lock entry and drops those whose package cannot be resolved or has no icon. It
     * attaches the ApplicationInfo to each remaining entry and counts the locked ones. Example:
     * with 6 locked apps the grid gets the first 4 plus a trailing default slot (5 items, one full
     * row), and the subtitle shows 6.
     */
    public void loadAppsData() {
        List<ApplicationInfo> applicationInfoList = new ArrayList<>();
        PackageManager pm = getPackageManager();
        int lockedAppSize = 0;

        List<CommLockInfo> commLockInfoList = AppLockManager.getInstance().getAllLockInfos();
        for (Iterator<CommLockInfo> it=commLockInfoList.iterator();it.hasNext();) {
            CommLockInfo info = it.next();
            ApplicationInfo appInfo;
            try {
                // The flag also resolves packages that were uninstalled but whose data was kept.
                appInfo = pm.getApplicationInfo(info.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
                // 去除获取不到信息或图标的应用
                if (appInfo == null || pm.getApplicationIcon(appInfo) == null) {
                    // Removal goes through the iterator so the loop can keep running while the
                    // list shrinks.
                    it.remove();
                    continue;
                }
                info.setAppInfo(appInfo);
                // 只获取加锁的应用
                boolean isLocked = info.isLocked();
                if (isLocked) {

                    // Caps the shown icons at four so that, with the appended default slot, they
                    // fill exactly COLUMNS cells.
                    if (lockedAppSize < 4)
                        applicationInfoList.add(info.getAppInfo());

                    lockedAppSize++;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // A package that no longer exists is dropped the same way as one without an icon.
                it.remove();
            }
        }
        // The count covers every locked app, not only the four that are shown.
        tvSubTitle.setText(getString(R.string.p9, lockedAppSize));

        // 末尾追加一个空项，显示为默认图标
        applicationInfoList.add(null);


        if (this.applockAdapter != null)
            this.applockAdapter.updateData(applicationInfoList);
    }



    @OnClick(R.id.fa)
    public void onCloseClick(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed, which by default has already started finishing this
        // activity.
        AdManager.INSTANCE.showAd(this, StringCrypto.decrypt(""));

    }

    @OnClick(R.id.xo)
    public void onCleanClick(View view) {
        // In other modes no activity is started, but the transition and finish below still run.
        if (mGuideMode == GUIDE_APPLOCK_MODE) {
            Analytics.sendEvent(this, StringCrypto.decrypt(""));
            // Defaults to true, so when the flag was never stored LockMasterAct is opened.
            boolean isNewVersion = PreferenceHelper.getInstance().getBoolean(StringCrypto.decrypt(""), true);
            Intent intent;
            if (isNewVersion) {
                intent = new Intent(this,
                        LockMasterAct.class);

            } else {
                intent = new Intent(this, LockDeleteSelfPasswordAct.class);
                intent.putExtra(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
                intent.putExtra(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
            }
            startActivity(intent);
        }

        // Set after startActivity and before finish, so it animates the switch from this screen to
        // the new one.
        overridePendingTransition(R.anim.a7, android.R.anim.fade_out);
        finish();
    }


}
