package com.smart.cleaner.app.ui.applock.gui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bytedance.applog.tracker.Tracker;
import com.smart.cleaner.app.ui.base.BaseActivity;
import com.smart.cleaner.utils.PreferenceHelper;
import com.tool.fast.smart.cleaner.R;

/** Sets a new app-lock password. */
public class LockReplacePasswordAct extends BaseActivity {
    public static final String KEY_PASSWORD = "app_lock_password";
    private static final int MIN_PASSWORD_LENGTH = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_password);
        Toolbar toolbar = findViewById(R.id.w_);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.lock_change_password);
        EditText passwordInput = findViewById(R.id.lock_password_input);
        findViewById(R.id.lock_password_confirm).setOnClickListener(v -> {
            Tracker.onClick(v);
            String password = passwordInput.getText().toString();
            if (password.length() < MIN_PASSWORD_LENGTH) {
                Toast.makeText(this, R.string.lock_password_too_short, Toast.LENGTH_SHORT).show();
                return;
            }
            PreferenceHelper.getInstance().putString(KEY_PASSWORD, password);
            finish();
        });
    }
}
