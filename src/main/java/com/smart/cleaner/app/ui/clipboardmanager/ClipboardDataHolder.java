/*
 * Holds the checkbox, clip text and time views of one clipboard list row; the constructor binds
 * them through ButterKnife, so the adapter can fill them as soon as the holder exists.
 */
package com.smart.cleaner.app.ui.clipboardmanager;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tool.fast.smart.cleaner.R;

/**
 * 剪切板数据子view ViewHolder
 */

public class ClipboardDataHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.jv)
    public CheckBox iv_select;

    @BindView(R.id.y0)
    public TextView tv_clipText;

    @BindView(R.id.yj)
    public TextView tv_time;

    public ClipboardDataHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

}
