package com.smart.cleaner.app.ui.cleanresult;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.R;

public class FeatureViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.icon)
    public ImageView mAppIcon;
    @BindView(com.tool.fast.smart.cleaner.R.id.xp)
    public TextView tvTitle;
    @BindView(com.tool.fast.smart.cleaner.R.id.x5)
    public TextView tvContent;
    @BindView(com.tool.fast.smart.cleaner.R.id.x1)
    public TextView tvAction;


    public FeatureViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
