package com.smart.cleaner.app.ui.boost;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.smart.cleaner.app.ui.base.BaseActivity;
import com.smart.cleaner.data.memorymodel.AppScanListener;
import com.smart.cleaner.data.memorymodel.MemoryBoostListener;
import com.smart.cleaner.data.memorymodel.RunningAppInfo;
import com.smart.cleaner.data.memorymodel.RunningAppManager;
import com.smart.cleaner.utils.FileSizeFormatter;
import com.tool.fast.smart.cleaner.R;

/** The boost screen the home screen opens: scans the running apps, then stops the chosen ones and closes. */
public class BoostActivity extends BaseActivity implements AppScanListener, MemoryBoostListener {
    private final RunningAppManager manager = RunningAppManager.sharedInstance;
    private TextView statusView;
    private Button boostButton;
    private int appCount;
    private long memoryKb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost);
        statusView = findViewById(R.id.boost_status);
        boostButton = findViewById(R.id.boost_button);
        boostButton.setOnClickListener(v -> {
            boostButton.setEnabled(false);
            manager.startBoost(manager.getScannedApps());
        });
        manager.setScanListener(this);
        manager.setBoostListener(this);
        manager.startScan();
    }

    @Override
    protected void onDestroy() {
        manager.setScanListener(null);
        manager.setBoostListener(null);
        super.onDestroy();
    }

    private void showFound() {
        statusView.setText(getString(R.string.boost_found, appCount, FileSizeFormatter.format(memoryKb * 1024L)));
    }

    @Override
    public void onAppScanStart() {
    }

    @Override
    public void onAppScanning(RunningAppInfo appInfo) {
        runOnUiThread(() -> {
            appCount++;
            memoryKb += appInfo.memoryUsage;
            showFound();
        });
    }

    @Override
    public void onAppScanFinished() {
        runOnUiThread(() -> {
            showFound();
            boostButton.setEnabled(true);
        });
    }

    @Override
    public void onBoostStart() {
    }

    @Override
    public void onBoostInProgress(int totalMemory, int remainingMemory) {
    }

    @Override
    public void onBoostProgress(int done, int count) {
        runOnUiThread(() -> statusView.setText(getString(R.string.boost_progress, done, count)));
    }

    @Override
    public void onBoostFinished() {
        runOnUiThread(this::finish);
    }
}
