package com.smart.cleaner.app.ui.applock.gui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import app.applock.AppLockManager;

import com.bytedance.applog.tracker.Tracker;
import com.smart.cleaner.app.ui.applock.databases.bean.CommLockInfo;
import com.smart.cleaner.app.ui.base.BaseActivity;
import com.tool.fast.smart.cleaner.R;

import java.util.ArrayList;
import java.util.List;

/** The app-lock list: tap an app to lock or unlock it; the toolbar leads to the lock settings. */
public class LockMasterAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_master);
        Toolbar toolbar = findViewById(R.id.w_);
        setSupportActionBar(toolbar);
        findViewById(R.id.lock_master_settings).setOnClickListener(v -> {
            Tracker.onClick(v);
            startActivity(new Intent(this, LockSettingAct.class));
        });

        PackageManager packageManager = getPackageManager();
        List<CommLockInfo> lockInfos = AppLockManager.getInstance().getAllLockInfos();
        List<CharSequence> labels = new ArrayList<>();
        for (CommLockInfo lockInfo : lockInfos) {
            CharSequence label;
            try {
                label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(lockInfo.getPackageName(), 0));
            } catch (PackageManager.NameNotFoundException e) {
                label = lockInfo.getPackageName();
            }
            labels.add(label);
        }
        ListView listView = findViewById(R.id.lock_master_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        for (int i = 0; i < lockInfos.size(); i++) {
            listView.setItemChecked(i, lockInfos.get(i).isLocked());
        }
        listView.setOnItemClickListener((parent, view, position, id) ->
                AppLockManager.getInstance().setLocked(lockInfos.get(position), listView.isItemChecked(position)));
    }
}
