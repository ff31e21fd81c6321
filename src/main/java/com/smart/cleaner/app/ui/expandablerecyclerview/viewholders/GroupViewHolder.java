/*
 * Base view holder for a group row that turns a tap anywhere on the row into a group-click
 * callback carrying the holder's adapter position.
 */
package com.smart.cleaner.app.ui.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import common.listeners.OnGroupClickListener;

import com.bytedance.applog.tracker.Tracker;

public abstract class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private OnGroupClickListener listener;

    public GroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    /**
     * Empty hooks that subclasses can override to update the row when its group opens or closes.
     */
    public void expand() {

    }

    public void collapse() {
    }

    @Override
    public void onClick(View view) {
        Tracker.onClick(view);
        // Clicks made before a listener is set are still tracked but are not forwarded.
        if (listener != null) {
            listener.onGroupClick(getAdapterPosition());
        }
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.listener = listener;
    }
}
