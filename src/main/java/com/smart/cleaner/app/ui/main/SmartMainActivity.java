/*
 * Hosts the app's main screen: a three-page view pager kept in step with a bottom navigation bar,
 * plus routing of launch intents to feature screens. Each incoming intent goes through checkGoTo,
 * which may wait for an ad, and then goToAct, which maps a page-name extra to a destination
 * activity; the intent arrives either from onCreate via initViews or from onNewIntent. Startup
 * also sends analytics events and may prompt the user to enable notifications, and onStart asks
 * MainPermissionHelper for permissions. finish is intercepted so that a ready exit ad is shown
 * instead of closing, and onResume shows a one-time rating dialog once the open count reaches a
 * remote threshold.
 */
package com.smart.cleaner.app.ui.main;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdConfigReader;
import app.ads.AdManager;
import app.analytics.Analytics;
import app.settings.RemoteConfig;
import core.log.DebugLog;
import app.events.PermissionGrantedEvent;
import app.exit.ExitAdManager;
import core.log.Logger;
import app.settings.AppSettings;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.tracker.Tracker;
import com.smart.cleaner.SmartCleanerApp;
import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.service.StayService;
import com.smart.cleaner.app.ui.applock.gui.LockDeleteSelfPasswordAct;
import com.smart.cleaner.app.ui.applock.gui.LockMasterAct;
import com.smart.cleaner.app.ui.base.BaseActivity;
import com.smart.cleaner.app.ui.fragment.FunctionFragment;
import com.smart.cleaner.app.ui.fragment.MainFragment;
import com.smart.cleaner.app.ui.genscan.GenScanActivity;
import com.smart.cleaner.app.ui.junkclean.JunkCleanActivity;
import com.smart.cleaner.app.ui.main.view.BottomNavigationBar;
import com.smart.cleaner.app.ui.main.view.MineFragment;
import com.smart.cleaner.app.ui.notificationcleaner.notificationclean.NotificationCleanerActivity;
import com.smart.cleaner.app.ui.permissionguide.NotificationGuideActivity;
import com.smart.cleaner.app.ui.privatePhoto.ui.PrivacyPhotoHomeActivity;
import com.smart.cleaner.app.ui.settings.SettingsActivity;
import com.smart.cleaner.app.ui.widgets.RateUs;
import com.smart.cleaner.utils.ActivityUtils;
import com.smart.cleaner.utils.PreferenceHelper;
import com.smart.cleaner.utils.PromptUtils;
import com.tool.fast.smart.cleaner.R;

import org.greenrobot.eventbus.EventBus;

public class SmartMainActivity extends BaseActivity implements DrawerLayout.DrawerListener {

    private static final String TAG = StringCrypto.decrypt("");
    /**
     * Bundle key under which onSaveInstanceState stores the selected tab index and initViews reads
     * it back.
     */
    private static final String SELECTED_ITEM = StringCrypto.decrypt("");
    @BindView(R.id.z8)
    ViewPager viewPager;
    @BindView(R.id.dg)
    BottomNavigationBar bottomNavigationBar;

    /**
     * Decides whether routing waits for an ad. Intents whose page-name extra matches either of two
     * specific names, or that carry a second specific extra, go straight to goToAct. All others
     * first register a fallback-ad listener and then either show an ad or route at once.
     */
    private void checkGoTo(Intent intent) {
        if (intent.hasExtra(StringCrypto.decrypt(""))) {
            String pageName = intent.getStringExtra(StringCrypto.decrypt(""));
            if (TextUtils.equals(pageName, StringCrypto.decrypt("")) || TextUtils.equals(pageName, StringCrypto.decrypt(""))) {
                goToAct(intent);
                return;
            }
        }
        if (intent.hasExtra(StringCrypto.decrypt(""))) {
            goToAct(intent);
            return;
        }
        // The listener routes the intent when the ad is dismissed, so on the ad path navigation
        // happens only after the user closes the ad.
        AdManager.INSTANCE.loadFallbackAd(
                this, AdConfigReader.INSTANCE.pickAdSource(),
                new AdManager.AdListener() {
                    @Override
                    public void onAdDismissed() {
                        super.onAdDismissed();
                        goToAct(intent);
                    }
                });
        // When ads are not allowed for the picked source, goToAct runs right away instead of
        // waiting for a dismissal.
        if (AdManager.INSTANCE.isAdAllowed(this, AdConfigReader.INSTANCE.pickAdSource())) {
            AdManager.INSTANCE.showAd(this, AdConfigReader.INSTANCE.pickAdSource());
        }else {
            goToAct(intent);
        }
    }

    /**
     * Rewrites the given intent to target a feature activity chosen from its page-name extra, then
     * starts it with a custom enter animation. It returns without starting anything when the page
     * name is missing or empty, or matches none of the known names.
     */
    private void goToAct(Intent intent) {
        String pageName = null;
        if (intent.hasExtra(StringCrypto.decrypt(""))) {
            pageName = intent.getStringExtra(StringCrypto.decrypt(""));
            Logger.debug(TAG, StringCrypto.decrypt("") + pageName);
        }
        // jumpType defaults to an empty string rather than null, so the junk-clean branch always
        // puts a non-null value.
        String jumpType = "";
        if (intent.hasExtra(StringCrypto.decrypt(""))) {
            jumpType = intent.getStringExtra(StringCrypto.decrypt(""));
            Logger.debug(TAG, StringCrypto.decrypt("") + jumpType);
        }
        // A missing or empty page name ends routing here; the extras were only read and logged.
        if (TextUtils.isEmpty(pageName)) return;
        // map the page name to the index of its target screen
        int target = -1;
        // Switches on the string's hash and then confirms with equals. A different name that
        // happens to share a hash leaves target at -1, which reaches the default return below.
        switch (pageName.hashCode()) {
            case -1361632588:
                if (pageName.equals(StringCrypto.decrypt(""))) target = 1;
                break;
            case -1354756682:
                if (pageName.equals(StringCrypto.decrypt(""))) target = 4;
                break;
            case -1144103637:
                if (pageName.equals(StringCrypto.decrypt(""))) target = 10;
                break;
            case -644372944:
                if (pageName.equals(StringCrypto.decrypt(""))) target = 9;
                break;
            case -625596190:
                if (pageName.equals(StringCrypto.decrypt(""))) target = 6;
                break;
            case 65193513:
                if (pageName.equals(StringCrypto.decrypt(""))) target = 7;
                break;
            case 93922211:
                if (pageName.equals(StringCrypto.decrypt(""))) target = 3;
                break;
            case 94746185:
                if (pageName.equals(StringCrypto.decrypt(""))) target = 5;
                break;
            case 109211285:
                if (pageName.equals(StringCrypto.decrypt(""))) target = 2;
                break;
            case 858742405:
                if (pageName.equals(StringCrypto.decrypt(""))) target = 8;
                break;
            case 871423660:
                if (pageName.equals(StringCrypto.decrypt(""))) target = 0;
                break;
            default:
                break;
        }
        switch (target) {
            // Case 1 replaces pageName and, having no break, falls through into cases 2 to 4, so
            // it opens the same scan screen with the substituted page name.
            case 1:
                pageName = StringCrypto.decrypt("");
            case 2:
            case 3:
            case 4:
            {
                intent.setClass(this, GenScanActivity.class);
                intent.putExtra(StringCrypto.decrypt(""), pageName);
                break;
            }
            // Cases 5 to 7 pass both the page name and the jump type on to the junk-clean screen.
            case 5:
            case 6:
            case 7:
            {
                intent.setClass(this, JunkCleanActivity.class);
                intent.putExtra(StringCrypto.decrypt(""), pageName);
                intent.putExtra(StringCrypto.decrypt(""), jumpType);
                break;
            }
            case 8:
                intent.setClass(this, PrivacyPhotoHomeActivity.class);
                break;

            // Builds a fresh intent instead of reusing the incoming one, so extras from the launch
            // intent are not passed on. A preference read with default true picks either the lock
            // main screen or the password screen, which gets two fixed extras.
            case 0:
                if (PreferenceHelper.getInstance().getBoolean(StringCrypto.decrypt(""), true)){
                    intent = new Intent(this, LockMasterAct.class);
                }else {
                    intent = new Intent(this, LockDeleteSelfPasswordAct.class);
                    intent.putExtra(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
                    intent.putExtra(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
                }
                break;

            case 9:
                intent.setClass(this, SettingsActivity.class);
                break;

            case 10:
                // Reads the activity's own intent rather than the parameter. onNewIntent calls
                // setIntent first, and initViews passes getIntent, so both refer to the same
                // intent.
                if (getIntent().hasExtra(StringCrypto.decrypt(""))) {
                    if (getIntent().getStringExtra(StringCrypto.decrypt("")).equalsIgnoreCase(StringCrypto.decrypt("")))
                        Analytics.sendEvent(this, StringCrypto.decrypt(""));
                }

                // Without the access that ActivityUtils.hasNotificationAccess checks, the guide
                // screen is started for result with code 0 and the method returns, so the cleaner
                // screen is not opened in the same call.
                if (!ActivityUtils.hasNotificationAccess(this)) {
                    startActivityForResult(new Intent(this, NotificationGuideActivity.class), 0);
                    return;
                } else {
                    intent.setClass(this, NotificationCleanerActivity.class);
                }
                break;
            default:
                return;
        }
        // Reached only by the cases that break; every early return skips both the start and the
        // transition override.
        startActivity(intent);
        overridePendingTransition(R.anim.a7, android.R.anim.fade_out);
    }

    /**
     * Clears a first-run flag by writing false to a preference read with default true, so the
     * write happens only until that stored value is cleared. Any exception from the preference
     * helper is swallowed.
     */
    private void initAdOnFirstTime() {
        try {
            if (PreferenceHelper.getInstance().getBoolean(StringCrypto.decrypt(""),true)) {
                PreferenceHelper.getInstance().putBoolean(StringCrypto.decrypt(""),false);
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * The notification prompt is skipped when the launch intent carries a specific extra or
     * PromptUtils says not to prompt; the first-run flag is cleared in either case.
     */
    private void initData() {
        if (!getIntent().hasExtra(StringCrypto.decrypt("")) && PromptUtils.shouldPromptNotification()) {
            checkNotificationPermission();
        }
        initAdOnFirstTime();
    }

    /**
     * Must run before any use of viewPager or bottomNavigationBar: setContentView inflates the
     * layout and ButterKnife.bind fills both fields.
     */
    private void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.ah);
        ButterKnife.bind(this);
        // Pages are created in a fixed order that matches the three label and icon arrays given to
        // the bottom bar, so index 0, 1 and 2 mean the same tab in both.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0)
                    return MainFragment.newInstance();
                else if (position == 1)
                    return FunctionFragment.newInstance();
                else if (position == 2)
                    return MineFragment.newInstance();
                // Positions outside 0 to 2 get null; getCount keeps the pager from asking for
                // them.
                return null;
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        // A limit of 3 is more than the two neighbours a three-page pager can have, so no page is
        // destroyed when the user moves between tabs.
        viewPager.setOffscreenPageLimit(3);

        // Three parallel arrays give each tab a label string and two icon drawables, all in the
        // same order.
        bottomNavigationBar.setupItems(
                new int[]{R.string.l6, R.string.l5, R.string.l7},
                new int[]{R.drawable.jw, R.drawable.ji, R.drawable.o2},
                new int[]{R.drawable.jx, R.drawable.jj, R.drawable.o3});
        // Keeps the bar and the pager in sync both ways: the bar listens to page changes so that
        // swipes move its selection, and its selection listener moves the pager with a smooth
        // scroll.
        viewPager.addOnPageChangeListener(bottomNavigationBar);
        bottomNavigationBar.setOnItemSelectedListener(
                new BottomNavigationBar.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        viewPager.setCurrentItem(index, true);
                    }
                });

        // Restores the tab saved by onSaveInstanceState; on a fresh start no index is set here.
        if (savedInstanceState != null) {
            int selectedItem = savedInstanceState.getInt(SELECTED_ITEM, 0);
            bottomNavigationBar.setSelectedItem(selectedItem);
        }

        // Routing runs last, so the launch intent is handled only after the layout and pager
        // exist.
        checkGoTo(getIntent());
    }

    /**
     * Sends a raw analytics event whose value is one of two constants, chosen by whether
     * notifications are enabled for the app; any failure is ignored.
     */
    private void statNotification() {
        try {
            NotificationManagerCompat manager = NotificationManagerCompat.from(this);
            boolean isOpened = manager.areNotificationsEnabled();

            String eventValue = StringCrypto.decrypt(isOpened ? "" : "");
            Analytics.sendRawEvent(this, StringCrypto.decrypt(""),
                    eventValue
            );
        } catch (Exception e) {
        }
    }

    /**
     * On API 21 and above, FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the status bar
     * so that setStatusBarColor takes effect. The light-status-bar call then replaces any other
     * system UI visibility flags on the decor view, and an exception from it is swallowed.
     */
    private void switchStatusBar(@ColorInt int color) {
        // Android 5.0 Lollipop
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            try {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } catch (Exception e) {

            }
        }
    }

    /**
     * When notifications are disabled, shows a dialog: the positive button opens a system settings
     * screen built for the running Android level, and the negative button only dismisses. When
     * notifications are enabled, it starts StayService instead, so the service is not started from
     * this path while they are off.
     */
    public void checkNotificationPermission() {
        boolean isEnabled = NotificationManagerCompat.from(SmartCleanerApp.getContext()).areNotificationsEnabled();
        if (!isEnabled) {
            new AlertDialog.Builder(this)
                    .setIcon(R.mipmap.a6)
                    .setTitle(R.string.r2)
                    .setMessage(R.string.qt)
                    .setPositiveButton(R.string.qu, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Tracker.onClick(dialogInterface, i);
                            // Branches from newest to oldest: Android O and above, then Lollipop
                            // up to O, then exactly KitKat. Each branch sets an action plus
                            // package-identifying extras or data.
                            Intent localIntent = new Intent();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                localIntent.setAction(StringCrypto.decrypt(""));
                                localIntent.putExtra(StringCrypto.decrypt(""), getPackageName());
                                localIntent.putExtra(StringCrypto.decrypt(""), getApplicationInfo().uid);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                localIntent.setAction(StringCrypto.decrypt(""));
                                localIntent.putExtra(StringCrypto.decrypt(""), getPackageName());
                                localIntent.putExtra(StringCrypto.decrypt(""), getApplicationInfo().uid);
                            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                                localIntent.setAction(StringCrypto.decrypt(""));
                                localIntent.addCategory(StringCrypto.decrypt(""));
                                localIntent.setData(Uri.parse(StringCrypto.decrypt("") + getPackageName()));
                            } else {
                                // Remaining levels get FLAG_ACTIVITY_NEW_TASK and a
                                // level-dependent action; startActivity below runs after whichever
                                // branch was taken.
                                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    localIntent.setAction(StringCrypto.decrypt(""));
                                    localIntent.setData(Uri.fromParts(StringCrypto.decrypt(""), getPackageName(), null));
                                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                    localIntent.setAction(StringCrypto.decrypt(""));
                                    localIntent.setClassName(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
                                    localIntent.putExtra(StringCrypto.decrypt(""), getPackageName());
                                }
                            }
                            startActivity(localIntent);

                        }
                    })
                    .setNegativeButton(R.string.qs, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Tracker.onClick(dialogInterface, i);
                            dialogInterface.dismiss();
                        }
                    })
                    .create()
                    .show();
        } else {
            // Starting the service from the activity ties its start to this dialog check in
            // initData.
            StayService.start(SmartMainActivity.this);
        }
    }

    /**
     * When the exit ad is ready, it is shown and super.finish is not called, so the activity stays
     * open. Otherwise the showing flag is reset, a separate analytics event is sent and the
     * activity finishes normally.
     */
    @Override
    public void finish() {
        if (ExitAdManager.getInstance().isReady()) {
            Analytics.sendEvent(SmartMainActivity.this, StringCrypto.decrypt(""));
            ExitAdManager.getInstance().show(SmartMainActivity.this);
        } else {
            ExitAdManager.getInstance().showing = false;
            Analytics.sendEvent(SmartMainActivity.this, StringCrypto.decrypt(""));
            super.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 is handled here. When ActivityUtils.isPermissionGranted reports
        // true, a default analytics event is sent and a JSON field is set.
        if (requestCode == 2) {
            if (ActivityUtils.isPermissionGranted(this)) {
                Analytics.sendDefaultEvent(this);
                Analytics.putJsonField(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
            }
        }
    }

    /**
     * Order matters. The immersive status bar is requested before super.onCreate and analytics
     * fire next. initViews then inflates the layout and routes the launch intent, and initData
     * runs the notification prompt and the first-run flag after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersiveStatusBar(true);
        super.onCreate(savedInstanceState);
        Analytics.sendEvent(SmartMainActivity.this, StringCrypto.decrypt(""));

        Bundle params = new Bundle();
        params.putString(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
        AppLog.onEventV3(StringCrypto.decrypt(""), params);

        statNotification();
        initViews(savedInstanceState);
        initData();

        // Logs the AppLog user id and session id at info level.
        DebugLog.info(TAG, StringCrypto.decrypt("") + AppLog.getUserUniqueID()
        +StringCrypto.decrypt("")+AppLog.getSessionId()
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * setIntent comes before checkGoTo so that getIntent, which case 10 of goToAct reads, returns
     * this new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        checkGoTo(intent);
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try{
            // The helper acts only on request code 0. Afterwards a PermissionGrantedEvent is
            // posted on the default EventBus only when the first requested permission is one
            // specific permission and its result is granted. Exceptions from either step are
            // swallowed.
            MainPermissionHelper.onPermissionResult(SmartMainActivity.this, requestCode, grantResults);

            if (permissions.length > 0) {
                String permission = permissions[0];
                if (permission.equals(StringCrypto.decrypt(""))
                        && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    EventBus.getDefault().post(new PermissionGrantedEvent());
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        // Shows the rating dialog at most once: setRated is stored before the dialog appears, so
        // later resumes skip it whether or not the user answers.
        super.onResume(); // MUST call
        if (!AppSettings.getInstance().hasRated()) {
            if (AppSettings.getInstance().getOpenCount() >= RemoteConfig.getRateUsOpenCount()) {
                AppSettings.getInstance().setRated();
                RateUs.newInstance().show(getSupportFragmentManager(), StringCrypto.decrypt(""));
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the bar's current index before calling super, so initViews can restore the same
        // tab after recreation.
        outState.putInt(SELECTED_ITEM, bottomNavigationBar.getSelectedItemIndex());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so permissions are re-checked each time the activity becomes
        // visible.
        MainPermissionHelper.requestPermissionIfNeeded(this);
    }

    /**
     * Called by MainPermissionHelper when the required permissions are held or newly granted; its
     * body is empty.
     */
    public void ensurePermission() {

    }

    /**
     * DrawerListener callbacks; each has an empty body, so drawer events cause no work here.
     */
    @Override
    public void onDrawerClosed(View view) {
    }

    @Override
    public void onDrawerOpened(View view) {
    }

    @Override
    public void onDrawerSlide(View view, float v) {
    }

    @Override
    public void onDrawerStateChanged(int i) {
    }
}
