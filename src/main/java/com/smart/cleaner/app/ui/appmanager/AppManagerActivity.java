package com.smart.cleaner.app.ui.appmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bs.appdata.AppDataLoader;
import bs.appdata.AppSelectionManager;
import bs.callback.OnItemClickListener;
import bs.callback.OnRefreshListener;
import bs.callback.OnSelectedAppChangedListener;

import com.smart.cleaner.app.ui.base.ToolBarActivity;
import com.tool.fast.smart.cleaner.R;

import java.util.List;

/** Installed apps with size and date, in one of four orders; the chosen apps' settings pages are opened one after another. */
public class AppManagerActivity extends ToolBarActivity
        implements OnSelectedAppChangedListener, OnRefreshListener, OnItemClickListener {
    private AppManagerAdapter adapter;
    private Spinner sortSpinner;
    private View loadingView;
    private Button openSettingsButton;
    private String openedPackage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manager);
        initActionBar(findViewById(R.id.app_manager_toolbar), getString(R.string.app_manager));
        loadingView = findViewById(R.id.app_loading);
        openSettingsButton = findViewById(R.id.app_open_settings);
        sortSpinner = findViewById(R.id.app_sort);

        adapter = new AppManagerAdapter(new AppDataLoader(this), this, 1, this);
        adapter.setSelectionListener(this);
        adapter.setRefreshListener(this);
        RecyclerView list = findViewById(R.id.app_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        sortSpinner.setSelection(1);
        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSortMode(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        openSettingsButton.setOnClickListener(v -> openNextSelected());
        onSelectedAppChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.startLoading(sortSpinner.getSelectedItemPosition());
    }

    @Override
    protected void onPause() {
        super.onPause();
        adapter.unregisterLoader();
    }

    @Override
    protected void onDestroy() {
        adapter.release();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppSettingsLauncher.requestCode && openedPackage != null) {
            AppSelectionManager.getInstance(this).unselect(openedPackage);
            openedPackage = null;
            openNextSelected();
        }
    }

    private void openNextSelected() {
        List<String> selected = AppSelectionManager.getInstance(this).getSelected();
        if (!selected.isEmpty()) {
            openedPackage = selected.get(0);
            AppSettingsLauncher.openAppSettings(this, openedPackage);
        }
    }

    @Override
    public void onSelectedAppChanged() {
        openSettingsButton.setEnabled(!AppSelectionManager.getInstance(this).getSelected().isEmpty());
    }

    @Override
    public void onRefreshed() {
        loadingView.setVisibility(View.GONE);
    }
}
