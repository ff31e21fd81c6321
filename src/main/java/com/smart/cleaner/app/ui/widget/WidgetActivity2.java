/*
 * Secondary widget screen, opened from WidgetActivity1. It shows its layout with a toolbar that
 * uses the same title string, pads the root below the status bar, and releases its ButterKnife
 * binding on destroy.
 */
package com.smart.cleaner.app.ui.widget;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.smart.cleaner.app.ui.base.ToolBarActivity;
import com.smart.cleaner.utils.StatusBarUtils;
import com.tool.fast.smart.cleaner.R;

public class WidgetActivity2 extends ToolBarActivity {


    @BindView(R.id.w_) Toolbar toolbar;
    @BindView(R.id.pp) ViewGroup rootLayout;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersiveStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.av);
        // Must follow setContentView so the bound toolbar and root ids exist.
        this.unbinder = ButterKnife.bind(this);
        initActionBar(toolbar, getString(R.string.s9));

        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        rootLayout.setPadding(0, statusBarHeight, 0,0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate stopped before binding.
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

}
