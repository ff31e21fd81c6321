/*
 * Lists large files of one type in a RecyclerView, each row showing name, size, an icon and a
 * checkbox. Selection lives in a HashSet of row positions handed in by the caller, so the adapter
 * and its owner read and change the same set. A tap on the checkbox area toggles the set, reports
 * the change through onSelectChange and asks for a payload rebind that refreshes only the
 * checkbox. Taps on the icon, name or size hand the file to onLargeFileViewClick.
 */
package com.smart.cleaner.app.ui.largefile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bytedance.applog.tracker.Tracker
import com.smart.cleaner.data.largefile.base.BaseLargeFile
import com.smart.cleaner.utils.FileSizeFormatter
import com.tool.fast.smart.cleaner.R
import java.io.File
import java.util.HashSet

class LargeFileTypeInfoAdapter(private val context: Context, private var largeFileData: List<BaseLargeFile>,
                               private val type: Int,
                               private val listener: LargeFileActionListener,
                               private val selectedPos: HashSet<Int>)
    : RecyclerView.Adapter<LargeFileTypeInfoAdapter.LargeFileViewHolder>() {

    override fun getItemCount(): Int {
        return largeFileData.size
    }

    /**
     * Swaps in the new list and redraws every row; selectedPos is not touched, so the stored
     * positions now point at indices of the new list.
     */
    fun updateData(largeFileData: List<BaseLargeFile>) {
        this.largeFileData = largeFileData
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LargeFileTypeInfoAdapter.LargeFileViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.dj, parent, false)
        return LargeFileViewHolder(v)
    }

    override fun onBindViewHolder(holder: LargeFileViewHolder, position: Int) {
        holder.tvFileName.text = largeFileData[position].getName()//getting the string at a specific position
        holder.tvFileSize.text = FileSizeFormatter.format(largeFileData[position].getSize())
        when (type) {
            // Image and video rows load a thumbnail from the file at its path; audio, document and
            // other rows use a bundled icon.
            BaseLargeFile.TYPE_VIDEO, BaseLargeFile.TYPE_IMAGE -> {
                Glide.with(context)
                        .load(File(largeFileData[position].getPath()))
                        .into(holder.icon)
            }
            BaseLargeFile.TYPE_AUDIO -> holder.icon.setImageResource(R.mipmap.a3)
            BaseLargeFile.TYPE_DOCUMENT -> holder.icon.setImageResource(R.mipmap.a4)
            BaseLargeFile.TYPE_OTHER -> holder.icon.setImageResource(R.mipmap.a5)
        }
        holder.ivCheck.isChecked = selectedPos.contains(position)
        // The listener captures the position from this bind; e.g. tapping row 3 removes 3 if it is
        // in the set and adds it otherwise, then reports the new state with index 3.
        holder.checkContainer.setOnClickListener {
            Tracker.onClick(it)
            if (selectedPos.contains(position)) {
                selectedPos.remove(position)
            } else {
                selectedPos.add(position)
            }
            listener.onSelectChange(selectedPos.contains(position), position)
            // A non-null payload sends the rebind to the payload overload, which only resets the
            // checkbox instead of reloading the thumbnail and listeners.
            notifyItemChanged(position, true)
        }
        holder.icon.setOnClickListener {
            Tracker.onClick(it)
            listener.onLargeFileViewClick(largeFileData[position])
        }
        holder.tvFileName.setOnClickListener {
            Tracker.onClick(it)
            listener.onLargeFileViewClick(largeFileData[position])
        }
        holder.tvFileSize.setOnClickListener {
            Tracker.onClick(it)
            listener.onLargeFileViewClick(largeFileData[position])
        }
    }

    override fun onBindViewHolder(holder: LargeFileViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full bind; any payload at all is treated as a
        // selection-only refresh.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            holder.ivCheck.isChecked = selectedPos.contains(position)
        }
    }


    // Holds the views for adding it to image and text
    class LargeFileViewHolder(val mRootView: View) : RecyclerView.ViewHolder(mRootView) {
        val icon: ImageView = mRootView.findViewById(R.id.icon)
        val tvFileName: TextView = mRootView.findViewById(R.id.x9)
        val tvFileSize: TextView = mRootView.findViewById(R.id.xa)
        val ivCheck: AppCompatCheckBox = mRootView.findViewById(R.id.jh)
        val checkContainer : FrameLayout  = mRootView.findViewById(R.id.eq)
    }

    /**
     * Callbacks raised by the adapter; a selection change carries the row position, not the file.
     */
    interface LargeFileActionListener {
        fun onLargeFileViewClick(file: BaseLargeFile)
        fun onSelectChange(selected: Boolean, position: Int)
    }
}
