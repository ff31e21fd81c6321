package com.smart.cleaner.app.ui.permissionguide;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.cleaner.StringCrypto;
import com.tool.fast.smart.cleaner.R;

/**
 * Translucent window shown over a settings page, with the hint telling which switch to turn on.
 */
public class AppUsgGuideWindowActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_usg_guide_window);
        TextView hint = findViewById(R.id.guide_hint);
        hint.setText(getIntent().getStringExtra(StringCrypto.decrypt("")));
    }
}
