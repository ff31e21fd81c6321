/*
 * Screen that offers three widgets to pin. onCreate sets the layout, binds views through
 * ButterKnife, sets up the toolbar, pads the root below the status bar and fetches the
 * AppWidgetManager. The bound clicks reach onClick. On Android O or later with pinning supported,
 * onClick sends an analytics event and asks the launcher to pin SmartCleanWidget, StorageUseWidget
 * or BatteryUseWidget. Otherwise it sends a different event and shows a dialog that can open
 * WidgetActivity2. onClickMore opens WidgetActivity2 directly, and onDestroy releases the binding.
 */
package com.smart.cleaner.app.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.analytics.Analytics;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bytedance.applog.tracker.Tracker;
import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.base.ToolBarActivity;
import com.smart.cleaner.utils.StatusBarUtils;
import com.tool.fast.smart.cleaner.R;

public class WidgetActivity1 extends ToolBarActivity {


    @BindView(R.id.w_) Toolbar toolbar;
    @BindView(R.id.pp) ViewGroup rootLayout;

    private Unbinder unbinder;
    /**
     * Assigned in onCreate. onClick dereferences it, so clicks must arrive after onCreate has
     * finished.
     */
    private AppWidgetManager mAppWidgetManager;

    private void showAddWidgetFailureDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.gx, null, false);
        // Returns true for Back events whose repeat count is 0, which consumes them so Back
        // doesn't close the dialog. Tapping outside still closes it.
        DialogInterface.OnKeyListener keyListener = (dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0;
        AlertDialog dialog = new AlertDialog.Builder(this).setView(contentView).create();
        // A transparent window background lets the inflated layout's own shape and corners show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setOnKeyListener(keyListener);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Applied after show(), once the dialog window is in place. The width becomes 80% of the
        // screen, so 1080 px gives 864 px.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
        dialog.getWindow().setAttributes(layoutParams);
        // One button only closes the dialog; the other opens WidgetActivity2 and then closes it.
        contentView.findViewById(R.id.n2).setOnClickListener(v -> {
            Tracker.onClick(v);
            dialog.dismiss();
        });
        contentView.findViewById(R.id.x0).setOnClickListener(v -> {
            Tracker.onClick(v);
            startActivity(new Intent(WidgetActivity1.this, WidgetActivity2.class));
            dialog.dismiss();
        });
    }

    @OnClick({R.id.bi, R.id.bj, R.id.bk})
    public void onClick(View v) {
        // The SDK check comes first, so the short-circuit never calls
        // isRequestPinAppWidgetSupported (added in API 26) on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mAppWidgetManager.isRequestPinAppWidgetSupported()) {
            switch (v.getId()) {
                case R.id.bi:
                    Analytics.sendRawEvent(this, StringCrypto.decrypt(""), StringCrypto.decrypt(""));
                    ComponentName smartWidgetName = new ComponentName(this, SmartCleanWidget.class);
                    Intent smartWidgetPinnedIntent = new Intent();
                    // An empty Intent is used as the pin-success callback broadcast. Request codes
                    // 0x3E9–0x3EB keep the three widgets' PendingIntents separate.
                    PendingIntent smartWidgetPendingIntent = PendingIntent.getBroadcast(this,
                            0x3E9, smartWidgetPinnedIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    mAppWidgetManager.requestPinAppWidget(smartWidgetName, null, smartWidgetPendingIntent);
                    break;
                case R.id.bj:
                    Analytics.sendRawEvent(this, StringCrypto.decrypt(""), StringCrypto.decrypt(""));
                    ComponentName storageWidgetName = new ComponentName(this, StorageUseWidget.class);
                    Intent storageWidgetPinnedIntent = new Intent();
                    PendingIntent storageWidgetPendingIntent = PendingIntent.getBroadcast(this,
                            0x3EA, storageWidgetPinnedIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    mAppWidgetManager.requestPinAppWidget(storageWidgetName, null, storageWidgetPendingIntent);
                    break;
                case R.id.bk:
                    Analytics.sendRawEvent(this, StringCrypto.decrypt(""), StringCrypto.decrypt(""));
                    ComponentName batteryWidgetName = new ComponentName(this, BatteryUseWidget.class);
                    Intent batteryWidgetPinnedIntent = new Intent();
                    PendingIntent batteryWidgetPendingIntent = PendingIntent.getBroadcast(this,
                            0x3EB, batteryWidgetPinnedIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    mAppWidgetManager.requestPinAppWidget(batteryWidgetName, null, batteryWidgetPendingIntent);
                    break;
            }
        } else {
            // Reached on older systems or launchers that cannot pin; the fallback is the dialog.
            Analytics.sendRawEvent(this, StringCrypto.decrypt(""), StringCrypto.decrypt(""));
            showAddWidgetFailureDialog();
        }
    }

    @OnClick(R.id.mc)
    public void onClickMore(View v) {
        startActivity(new Intent(this, WidgetActivity2.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersiveStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.au);
        // Binding has to follow setContentView, because the bound ids are looked up in the
        // window's view tree.
        this.unbinder = ButterKnife.bind(this);
        initActionBar(toolbar, getString(R.string.s9));

        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // Top padding equals the status bar height, so content starts below the bar that the
        // immersive mode draws over it.
        rootLayout.setPadding(0, statusBarHeight, 0, 0);

        mAppWidgetManager = AppWidgetManager.getInstance(this);
        Analytics.sendEvent(this, StringCrypto.decrypt(""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before bind ran. unbind clears the bound fields and
        // listeners.
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

}
