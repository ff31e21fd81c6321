/*
 * Holds the icon, title, content and action views of one feature row, bound by ButterKnife from
 * the inflated item view when the holder is created.
 */
package com.smart.cleaner.app.ui.cleanresult;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tool.fast.smart.cleaner.R;

public class FeatureViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.icon)
    public ImageView mAppIcon;
    @BindView(R.id.xp)
    public TextView tvTitle;
    @BindView(R.id.x5)
    public TextView tvContent;
    @BindView(R.id.x1)
    public TextView tvAction;


    public FeatureViewHolder(View itemView) {
        super(itemView);
        // Because binding happens here, the public fields are set before the adapter first reads
        // them.
        ButterKnife.bind(this, itemView);
    }

}
