package com.smart.cleaner.app.ui.cleanresult;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The ad row of the clean-result list. */
public class FeatureAdViewHolder extends RecyclerView.ViewHolder {

    public FeatureAdViewHolder(View itemView) {
        super(itemView);
    }
}
