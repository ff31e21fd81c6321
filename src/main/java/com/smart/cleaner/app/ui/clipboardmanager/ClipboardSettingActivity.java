/*
 * Shows and toggles the clipboard-record setting. The switch starts from AppSettings, and each
 * change is reported to Tracker, saved to AppSettings and reflected in the label text.
 */
package com.smart.cleaner.app.ui.clipboardmanager;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.settings.AppSettings;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.smart.cleaner.app.ui.base.ToolBarActivity;
import com.tool.fast.smart.cleaner.R;

public class ClipboardSettingActivity extends ToolBarActivity {

    @BindView(R.id.w_)
    Toolbar toolbar;
    @BindView(R.id.y2)
    TextView tv_clipboardEnableText;
    @BindView(R.id.f9)
    SwitchCompat clipboard_switch;


    private void initData() {
    }

    private void initView() {
        setContentView(R.layout.aa);

        ButterKnife.bind(this);

        initActionBar(toolbar,getString(R.string.go));

        // Runs before the listener is attached, so setting the switch's initial state here neither
        // saves nor tracks anything.
        updateClipboardRecordSetting(AppSettings.getInstance().isClipboardRecordEnabled());

        clipboard_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {

            Tracker.onCheckedChanged(buttonView, isChecked);

            AppSettings.getInstance().setClipboardRecordEnabled(isChecked);

            updateClipboardRecordSetting(isChecked);

        });
    }


    /**
     * Sets both the label and the switch. When called from the listener the switch already holds
     * isChecked, so setChecked changes nothing and does not fire the listener again.
     */
    private void updateClipboardRecordSetting(boolean isChecked) {
        if (isChecked) {
            tv_clipboardEnableText.setText(R.string.gn);
            clipboard_switch.setChecked(true);
        } else {
            tv_clipboardEnableText.setText(R.string.gm);
            clipboard_switch.setChecked(false);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

}
