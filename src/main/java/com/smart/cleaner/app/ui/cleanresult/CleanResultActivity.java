package com.smart.cleaner.app.ui.cleanresult;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.base.ToolBarActivity;
import com.smart.cleaner.utils.StatusBarUtils;
import com.tool.fast.smart.cleaner.R;

import java.util.ArrayList;
import java.util.List;

/** The screen after a clean: what was cleaned, then the other features to try. */
public class CleanResultActivity extends ToolBarActivity {
    public static final String EXTRA_MESSAGE = StringCrypto.decrypt("");

    // feature types as FeatureGuideAdapter opens them
    private static final int[] FEATURES = {0, 1, 12, 3, 4, 5, 6, 7, 8, 9};
    private static final int[] TITLES = {R.string.cleanresult_title_junk, R.string.cleanresult_title_boost,
            R.string.cleanresult_title_app_manager, R.string.cleanresult_title_app_lock,
            R.string.cleanresult_title_clipboard, R.string.cleanresult_title_notification,
            R.string.cleanresult_title_cooler, R.string.cleanresult_title_battery,
            R.string.cleanresult_title_private_photo, R.string.cleanresult_title_large_file};
    private static final int[] CONTENTS = {R.string.cleanresult_content_junk, R.string.cleanresult_content_boost,
            R.string.cleanresult_content_app_manager, R.string.cleanresult_content_app_lock,
            R.string.cleanresult_content_clipboard, R.string.cleanresult_content_notification,
            R.string.cleanresult_content_cooler, R.string.cleanresult_content_battery,
            R.string.cleanresult_content_private_photo, R.string.cleanresult_content_large_file};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersiveStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clean_result);
        initActionBar(findViewById(R.id.toolbar), getString(R.string.j9));
        findViewById(R.id.pp).setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);

        Intent intent = getIntent();
        ((TextView) findViewById(R.id.clean_result_message)).setText(intent.getStringExtra(EXTRA_MESSAGE));

        List<ScanInfo> list = new ArrayList<>();
        for (int i = 0; i < FEATURES.length; i++) {
            list.add(new ScanInfo(FeatureGuideAdapter.DATA_FEATURE, FEATURES[i], getString(TITLES[i]),
                    getString(CONTENTS[i]), R.drawable.cleanresult_icon));
        }
        RecyclerView recyclerView = findViewById(R.id.clean_result_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new FeatureGuideAdapter(this, list));
    }
}
