/*
 * Hosts the app-lock settings screen. It shows MySettingFgm in its container and listens for a
 * package-local broadcast that the fragment sends when the auto-lock delay changes. The receiver
 * writes the chosen delay and its on/off flag both to PreferenceHelper and to LockTimeStore,
 * keeping the stored setting and the in-memory state in step. The receiver is registered in
 * onCreate after the fragment is added and unregistered in onDestroy.
 */
package com.smart.cleaner.app.ui.applock.gui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.lock.LockTimeStore;

import com.bytedance.applog.tracker.Tracker;
import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.applock.databases.bean.LockAutoTime;
import com.smart.cleaner.app.ui.base.BaseActivity;
import com.smart.cleaner.utils.PreferenceHelper;
import com.tool.fast.smart.cleaner.R;

public class LockSettingAct extends BaseActivity implements View.OnClickListener, DialogInterface.OnDismissListener {

    public static final String ON_ITEM_CLICK_ACTION = StringCrypto.decrypt("");
    private Toolbar mToolbar;

    private LockSettingReceiver mLockSettingReceiver;

    private void initData() {
        mLockSettingReceiver = new LockSettingReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ON_ITEM_CLICK_ACTION);
        // Not exported, so only broadcasts from within this app reach it; MySettingFgm sets its
        // package on the intent for the same reason.
        ContextCompat.registerReceiver(this, mLockSettingReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void initToolBar() {
        mToolbar = findViewById(R.id.w_);
        if (null != mToolbar) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The title is set through whichever action bar is present, whether it came from this
        // toolbar or not; the null check covers the case where there is none.
        if(null != getSupportActionBar()) {
            getSupportActionBar().setTitle(R.string.n4);
        }
    }

    private void initViews(Bundle savedInstanceState) {

        // Uses replace rather than add, so a recreated activity still holds a single settings
        // fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new MySettingFgm(),
                StringCrypto.decrypt("")).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e8);
        initToolBar();
        initViews(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in initData; onCreate always registers, so the receiver
        // exists here.
        unregisterReceiver(mLockSettingReceiver);
    }

    private class LockSettingReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals(StringCrypto.decrypt(""))) {
                LockAutoTime lockAutoTime = intent.getParcelableExtra(StringCrypto.decrypt(""));
                // A missing flag counts as true, so an intent without it resets the delay rather
                // than setting one.
                boolean clearTime = intent.getBooleanExtra(StringCrypto.decrypt(""), true);
                if(clearTime) {
                    // Clearing stores a delay of 0 and disables the delay, in preferences and in
                    // LockTimeStore alike.
                    PreferenceHelper.getInstance().putLong(StringCrypto.decrypt(""), 0L);
                    LockTimeStore.setDelayTime(0L);
                    PreferenceHelper.getInstance().putBoolean(StringCrypto.decrypt(""),false);
                    LockTimeStore.setDelayEnabled(false);
                } else {
                    // The parcelable time extra must be present here, since getTime is called on
                    // it. For example, a 300000 ms selection is stored as the delay and the delay
                    // is enabled.
                    PreferenceHelper.getInstance().putLong(StringCrypto.decrypt(""), lockAutoTime.getTime());
                    LockTimeStore.setDelayTime(lockAutoTime.getTime());
                    PreferenceHelper.getInstance().putBoolean(StringCrypto.decrypt(""),true);
                    LockTimeStore.setDelayEnabled(true);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only reports the click to the tracker; no view action is bound here.
        Tracker.onClick(v);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }
}
