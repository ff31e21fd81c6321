/*
 * Preference screen for app-lock settings, backed by its own SharedPreferences file. Clicks on
 * three keys open the change-password screen, reschedule the lock worker, or start
 * security-question setup; other clicks fall to the default handling. While resumed, it listens
 * for preference changes. A change of the auto-lock time maps the chosen entry to milliseconds and
 * broadcasts it to LockSettingAct, which stores it.
 */
package com.smart.cleaner.app.ui.applock.gui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.work.Data;

import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.applock.databases.bean.LockAutoTime;
import com.smart.cleaner.app.ui.applock.worker.LockLockMasterWorker;
import com.smart.cleaner.utils.PreferenceHelper;
import com.tool.fast.smart.cleaner.R;
import work.schedule.WorkScheduler;

public class MySettingFgm extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final String TAG = StringCrypto.decrypt("");

    public MySettingFgm(){}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The file name must be set before the preferences are inflated, so their values are read
        // from and written to that file.
        getPreferenceManager().setSharedPreferencesName(getContext().getPackageName() + StringCrypto.decrypt(""));
        addPreferencesFromResource(R.xml.a);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with registration in onResume, so changes are only handled while the fragment is
        // resumed.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {

        String key = preference.getKey();
        if(key != null) {
            if(key.equals(StringCrypto.decrypt(""))) {
                // 更改密码
                Intent intent = new Intent(getContext(), LockReplacePasswordAct.class);
                startActivity(intent);
                // Returning true marks the click as handled, so the default preference handling
                // does not also run.
                return true;
            }
            if(key.equals(StringCrypto.decrypt(""))) {
                // 开启或关闭自动锁
                Boolean enableLock = PreferenceHelper.getInstance().getBoolean(StringCrypto.decrypt(""));
                try {
                    if(enableLock) {
                        preference.setSummary(StringCrypto.decrypt(""));
                        WorkScheduler.scheduleWork(LockLockMasterWorker.class);

                    }else {
                        preference.setSummary(StringCrypto.decrypt(""));
                        Data data = new Data.Builder()
                                .putBoolean(StringCrypto.decrypt(""), enableLock)
                                .build();
                        WorkScheduler.scheduleWork(LockLockMasterWorker.class, data);
                    }
                } catch (Exception e) {

                }
                return true;
            }
            if(key.equals(StringCrypto.decrypt(""))) {
                LockUnlearnPasswordAct.startSetSecurityQuestion(getContext());
                return true;
            }
        }


        return super.onPreferenceTreeClick(preference);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Log.d(TAG, StringCrypto.decrypt(""));
        if(key.equals(StringCrypto.decrypt("")) ){
            // Delays in milliseconds, matched by index to the entries of R.array.h: 15 s, 30 s, 1
            // min, 5 min, 30 min, 1 h, then 0. The entry array must be no longer than this one.
            Long[] lockTime = {
                    15000L,
                    30000L,
                    60000L,
                    300000L,
                    1800000L,
                    3600000L,
                    0L
            };
            String[] array = getContext().getResources().getStringArray(R.array.h);
            String select = sharedPreferences.getString(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
            // Linear search for the selected entry's position. For example, the fourth entry gives
            // index 3, a delay of 300000 ms and clear false.
            for(int i = 0; i < array.length; i ++) {
                if(select.equals(array[i])) {
                    Intent intent = new Intent();
                    LockAutoTime autoTime = new LockAutoTime();
                    autoTime.setTime(lockTime[i]);
                    // The last entry means no delay: clear is true, so LockSettingAct resets the
                    // delay to 0 and disables it instead of using the time.
                    boolean clear = i == array.length - 1;
                    intent.putExtra(StringCrypto.decrypt(""), autoTime);
                    intent.putExtra(StringCrypto.decrypt(""), clear);
                    intent.setAction(StringCrypto.decrypt(""));
                    // Setting the package limits delivery to this app, matching the receiver
                    // registered as not exported.
                    intent.setPackage(getContext().getPackageName());
                    getContext().sendBroadcast(intent);
                    Log.d(TAG, StringCrypto.decrypt(""));
                }
            }
        }
    }

    @Override
    public void setDivider(Drawable divider) {
        // Ignores the given drawable, so the list always uses a transparent divider.
        super.setDivider(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void setDividerHeight(int height) {
        // Always sets zero height, whatever the caller passes.
        super.setDividerHeight(0);
    }
}
