package com.smart.cleaner.app.ui.appmanager.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bs.appdata.AppEntry;

import com.tool.fast.smart.cleaner.R;

public class AppInfoViewHolder extends RecyclerView.ViewHolder {
    public AppEntry entry;
    public final TextView mTitle;
    public final ImageView mAppIcon;
    public final View mProgressBar;
    public final TextView mSize;
    public final TextView mDate;
    public final CheckBox checkBox;

    public AppInfoViewHolder(View itemView) {
        super(itemView);
        mTitle = itemView.findViewById(R.id.app_title);
        mAppIcon = itemView.findViewById(R.id.app_icon);
        mProgressBar = itemView.findViewById(R.id.app_size_progress);
        mSize = itemView.findViewById(R.id.app_size);
        mDate = itemView.findViewById(R.id.app_date);
        checkBox = itemView.findViewById(R.id.app_check);
    }

    /** Shows the entry's size, or the given text while it is unknown. */
    public void updateSizeText(String unknownSizeText) {
        mSize.setText(entry.sizeText != null ? entry.sizeText : unknownSizeText);
    }
}
