/*
 * Flattens groups into one adapter list in which each group is a header row followed by as many
 * child rows as the subclass reports. Counting, view types and binding all go through locate,
 * which turns a flat position back into a group index and a child index. Binding then dispatches
 * to the subclass's header or child bind. Header rows also forward clicks to an optional listener.
 */
package com.smart.cleaner.app.ui.headeritem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A list of groups, each a header row followed by its child rows. */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_CHILD = 2;

    protected final Context mContext;
    private OnHeaderClickListener mOnHeaderClickListener;

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract int getHeaderLayout();

    public abstract int getChildLayout();

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            // Each group adds one row for its header, so two groups with 3 and 0 children give 5
            // rows.
            count += 1 + getChildrenCount(i);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_HEADER : TYPE_CHILD;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout() : getChildLayout();
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            onBindHeaderViewHolder(holder, at[0]);
            holder.itemView.setOnClickListener(v -> {
                if (mOnHeaderClickListener != null) {
                    mOnHeaderClickListener.onHeaderClick(this, holder, at[0]);
                }
            });
        } else {
            onBindChildViewHolder(holder, at[0], at[1]);
        }
    }

    /** The group of a list position and the child within it (-1 for the header). */
    private int[] locate(int position) {
        // Walks the groups and subtracts each one's size. Each call walks the groups from the
        // first again. For groups of sizes 4 (header plus 3 children) and 1, position 4 becomes 0
        // in the second group and returns {1, -1}, which is that group's header.
        for (int group = 0; group < getGroupCount(); group++) {
            int size = 1 + getChildrenCount(group);
            if (position < size) {
                return new int[]{group, position - 1};
            }
            position -= size;
        }
        // Reached only for a position at or beyond getItemCount.
        throw new IndexOutOfBoundsException();
    }
}
