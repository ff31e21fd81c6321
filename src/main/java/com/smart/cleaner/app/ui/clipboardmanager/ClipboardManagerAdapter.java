/*
 * Shows ClipboardData records, each with a time stamp and a check box. The check states live in a
 * boolean array that is parallel to the list by position. Every change to that array, whether from
 * one box, select-all or new data, is reported to the listener with the whole array.
 * deleteSelectData deletes the records whose index is checked.
 */
package com.smart.cleaner.app.ui.clipboardmanager;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.data.db.model.security.ClipboardData;
import com.tool.fast.smart.cleaner.R;

import java.util.Arrays;
import java.util.List;

/**
 * The recorded clips, each with a check box; a tap on the text opens it.
 */
public class ClipboardManagerAdapter extends RecyclerView.Adapter<ClipboardDataHolder> {

    public interface OnItemActionListener {
        void onContentClick(int position);

        void onItemSelectChanged(boolean[] status);
    }

    private final Context mContext;
    private final OnItemActionListener mListener;
    private List<ClipboardData> mData;
    /**
     * Holds one entry per record at the same index. It is rebuilt at the list's size whenever the
     * list is replaced, so a selection never carries over to new data.
     */
    private boolean[] mSelected;

    public ClipboardManagerAdapter(Context context, List<ClipboardData> data, OnItemActionListener listener) {
        mContext = context;
        mListener = listener;
        mData = data;
        mSelected = new boolean[data.size()];
    }

    public void setData(List<ClipboardData> data) {
        mData = data;
        mSelected = new boolean[data.size()];
        notifyDataSetChanged();
        mListener.onItemSelectChanged(mSelected);
    }

    /**
     * Deletes each checked record through its own delete call but leaves the list and the array as
     * they are. The rows stay until setData is given other data.
     */
    public void deleteSelectData() {
        for (int i = 0; i < mData.size(); i++) {
            if (mSelected[i]) {
                mData.get(i).delete();
            }
        }
    }

    public void setSelectAll(boolean selectAll) {
        Arrays.fill(mSelected, selectAll);
        notifyDataSetChanged();
        mListener.onItemSelectChanged(mSelected);
    }

    @NonNull
    @Override
    public ClipboardDataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.clipboard_item, parent, false);
        return new ClipboardDataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClipboardDataHolder holder, int position) {
        ClipboardData clip = mData.get(position);
        holder.tv_clipText.setText(clip.getData());
        // Shows the record's time as year-month-day followed by 24-hour hours and minutes.
        holder.tv_time.setText(DateFormat.format("yyyy-MM-dd HH:mm", clip.getTime()));
        holder.tv_clipText.setOnClickListener(v -> mListener.onContentClick(holder.getAdapterPosition()));
        // Clears the listener before restoring the stored state. Otherwise the listener left by
        // the holder's previous bind would fire on setChecked and report a change the user never
        // made.
        holder.iv_select.setOnCheckedChangeListener(null);
        holder.iv_select.setChecked(mSelected[position]);
        holder.iv_select.setOnCheckedChangeListener((button, checked) -> {
            // Reads the position at click time rather than the bound one, so the slot written
            // matches the row's current place in the list.
            mSelected[holder.getAdapterPosition()] = checked;
            mListener.onItemSelectChanged(mSelected);
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
