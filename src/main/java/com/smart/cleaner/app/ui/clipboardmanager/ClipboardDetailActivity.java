/*
 * Shows one clipboard entry's text, read from an intent extra, under a toolbar and lets the user
 * ask for that entry to be deleted. The activity deletes nothing itself. The delete button
 * finishes with RESULT_OK and back finishes with RESULT_CANCELED, so the caller that started it
 * for a result decides what to do with the entry.
 */
package com.smart.cleaner.app.ui.clipboardmanager;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smart.cleaner.app.ui.base.ToolBarActivity;
import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.utils.StatusBarUtils;
import com.tool.fast.smart.cleaner.R;

/***
 * 剪切板详情
 */
public class ClipboardDetailActivity extends ToolBarActivity {

    @BindView(R.id.w_)
    Toolbar toolbar;
    @BindView(R.id.y5)
    TextView tv_detail;

    /**
     * 初始化数据
     */
    private void initData() {
    }

    /**
     * 初始化视图
     */
    private void initView() {
        setContentView(R.layout.a9);
        ButterKnife.bind(this);

        initActionBar(toolbar, getString(R.string.gi));

        ViewGroup rootView = findViewById(R.id.pp);

        // Top padding equal to the status bar height keeps the content below the bar, because
        // onCreate makes the status bar immersive.
        rootView.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);

        String detail = getIntent().getStringExtra(StringCrypto.decrypt(""));
        if (detail != null) {
            tv_detail.setText(detail);
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersiveStatusBar(true);
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    @OnClick(R.id.dy)
    public void onDeleteClick() {
        setResult(RESULT_OK);
        finish();
    }


}
