/*
 * Shows each LargeFileGroup as a header row with an icon, title, total size and group check box.
 * While the group is expanded, one row per file follows, with a thumbnail or the group icon, a
 * name, a size and a check box. Selection is kept on the group and file objects themselves. Every
 * toggle writes the same group list into the shared selection LiveData and redraws the whole list.
 */
package com.smart.cleaner.app.ui.largefile

import android.content.Context
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.smart.cleaner.app.ui.headeritem.BaseViewHolder
import com.smart.cleaner.app.ui.headeritem.GroupedRecyclerViewAdapter
import com.smart.cleaner.app.ui.largefile.viewmodel.LargeFileGroup
import com.smart.cleaner.data.largefile.base.BaseLargeFile
import com.smart.cleaner.utils.FileSizeFormatter
import com.tool.fast.smart.cleaner.R
import java.io.File

/** The large-file categories as expandable groups of files, each with a checkbox; selection goes back to [selection]. */
class LargeFileAdapter(
    context: Context,
    private var groups: MutableList<LargeFileGroup>,
    private val fragmentManager: FragmentManager,
    private val selection: MutableLiveData<MutableList<LargeFileGroup>>
) : GroupedRecyclerViewAdapter(context) {

    fun updateData(data: MutableList<LargeFileGroup>?) {
        // Turns a null list into an empty one, so counts and lookups never meet null.
        groups = data ?: ArrayList()
        notifyDataSetChanged()
    }

    fun isExpand(groupPosition: Int): Boolean = groups[groupPosition].expanded

    fun expandGroup(groupPosition: Int) {
        groups[groupPosition].expanded = true
        notifyDataSetChanged()
    }

    fun collapseGroup(groupPosition: Int) {
        groups[groupPosition].expanded = false
        notifyDataSetChanged()
    }

    override fun getGroupCount(): Int = groups.size

    override fun getChildrenCount(groupPosition: Int): Int =
        if (groups[groupPosition].expanded) groups[groupPosition].files.size else 0

    override fun getHeaderLayout(): Int = R.layout.largefile_group

    override fun getChildLayout(): Int = R.layout.dj

    override fun onBindHeaderViewHolder(holder: BaseViewHolder, groupPosition: Int) {
        val group = groups[groupPosition]
        holder.get<ImageView>(R.id.largefile_group_icon).setImageResource(group.iconRes)
        holder.get<TextView>(R.id.largefile_group_title).setText(group.titleRes)
        holder.get<TextView>(R.id.largefile_group_size).text =
            FileSizeFormatter.format(group.files.sumOf { it.largeFile.size() })
        val check = holder.get<CheckBox>(R.id.largefile_group_check)
        // Ticks the header box only when the group has files and every one is selected. An empty
        // group always shows unticked.
        check.isChecked = group.files.isNotEmpty() && group.files.all { it.selected }
        // On click the box has already toggled, so its new state is pushed to the group and all
        // its files. A half-selected group therefore becomes fully selected.
        check.setOnClickListener {
            group.selected = check.isChecked
            group.files.forEach { it.selected = check.isChecked }
            selectionChanged()
        }
    }

    override fun onBindChildViewHolder(holder: BaseViewHolder, groupPosition: Int, childPosition: Int) {
        val group = groups[groupPosition]
        val item = group.files[childPosition]
        val file = item.largeFile
        val icon = holder.get<ImageView>(R.id.icon)
        // Only video and image files get a thumbnail, which Glide loads from their path. Other
        // types show the group's icon.
        if (file.type == BaseLargeFile.TYPE_VIDEO || file.type == BaseLargeFile.TYPE_IMAGE) {
            Glide.with(mContext).load(File(file.path())).into(icon)
        } else {
            icon.setImageResource(group.iconRes)
        }
        holder.get<TextView>(R.id.x9).text = file.getName()
        holder.get<TextView>(R.id.xa).text = FileSizeFormatter.format(file.size())
        val check = holder.get<CheckBox>(R.id.jh)
        check.isChecked = item.selected
        // Toggles from the item's stored state rather than the box's state. The refresh that
        // follows then redraws the box from it.
        holder.get<android.view.View>(R.id.eq).setOnClickListener {
            item.selected = !item.selected
            selectionChanged()
        }
        // A tap on the row outside that view opens the file's detail dialog instead of changing
        // the selection.
        holder.itemView.setOnClickListener {
            LargeFileDetailDialog.newInstance(file).show(fragmentManager, LargeFileDetailDialog::class.java.simpleName)
        }
    }

    private fun selectionChanged() {
        // Posts the same list object, so observers read the flags just changed. Setting value
        // needs the main thread, where these clicks run.
        selection.value = groups
        notifyDataSetChanged()
    }
}
