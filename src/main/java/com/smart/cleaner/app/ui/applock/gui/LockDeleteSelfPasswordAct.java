package com.smart.cleaner.app.ui.applock.gui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.lock.LockTimeStore;

import com.bytedance.applog.tracker.Tracker;
import com.smart.cleaner.app.ui.base.BaseActivity;
import com.smart.cleaner.utils.PreferenceHelper;
import com.tool.fast.smart.cleaner.R;

/**
 * Asks for the app-lock password: for a locked app (extra {@link #EXTRA_LOCKED_PACKAGE}) the right one opens it,
 * otherwise it opens the lock list.
 */
public class LockDeleteSelfPasswordAct extends BaseActivity {
    public static final String EXTRA_LOCKED_PACKAGE = "locked_package";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_password);
        Toolbar toolbar = findViewById(R.id.w_);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.lock_password_hint);
        EditText passwordInput = findViewById(R.id.lock_password_input);
        View forgot = findViewById(R.id.lock_password_forgot);
        forgot.setVisibility(View.VISIBLE);
        forgot.setOnClickListener(v -> {
            Tracker.onClick(v);
            LockUnlearnPasswordAct.startAnswerSecurityQuestion(this);
        });
        findViewById(R.id.lock_password_confirm).setOnClickListener(v -> {
            Tracker.onClick(v);
            String password = PreferenceHelper.getInstance().getString(LockReplacePasswordAct.KEY_PASSWORD, "");
            if (!passwordInput.getText().toString().equals(password)) {
                Toast.makeText(this, R.string.lock_password_wrong, Toast.LENGTH_SHORT).show();
                return;
            }
            String lockedPackage = getIntent().getStringExtra(EXTRA_LOCKED_PACKAGE);
            if (lockedPackage != null) {
                LockTimeStore.setUnlocked(lockedPackage, System.currentTimeMillis());
            } else {
                startActivity(new Intent(this, LockMasterAct.class));
            }
            finish();
        });
    }
}
