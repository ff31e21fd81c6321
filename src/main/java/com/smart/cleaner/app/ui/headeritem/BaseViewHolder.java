/*
 * Caches each child view by id, so findViewById runs once per id for a holder and later binds read
 * the stored view.
 */
package com.smart.cleaner.app.ui.headeritem;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of a {@link GroupedRecyclerViewAdapter}, with its views found once. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T get(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails only where the result is
        // used.
        return (T) view;
    }
}
