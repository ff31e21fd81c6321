/*
 * Turns a scan snapshot into five groups, pairing each title string with the icon at the same
 * position and wrapping every file of the matching category as unselected. Every group starts
 * collapsed and unselected, and each keeps a reference to the snapshot.
 */
package com.smart.cleaner.app.ui.largefile.viewmodel

import com.smart.cleaner.data.largefile.LargeFileScanner
import com.smart.cleaner.data.largefile.base.BaseLargeFile
import com.tool.fast.smart.cleaner.R
import java.util.concurrent.ConcurrentHashMap

object LargeFileCategoryProvider {
    private val titleIds = listOf(
        R.string.ja, R.string.j7, R.string.j3,
        R.string.j6, R.string.j8
    )
    private val iconIds = listOf(
        R.drawable.n0, R.drawable.my,
        R.drawable.l5, R.drawable.mx, R.drawable.mz
    )

    fun buildCategories(snapshot: LargeFileScanner.LargeFileSnapshot): MutableList<LargeFileGroup> {
        val list = mutableListOf<LargeFileGroup>()
        for (i in titleIds.indices) {
            val children = ArrayList<SelectableFile>()
            // Categories are looked up by index 0 to 4, and a missing category yields an empty
            // group instead of being skipped.
            val items: ConcurrentHashMap<String, BaseLargeFile>? = snapshot.filesByCategory()[i]
            val files = items?.values?.toList() ?: ArrayList<BaseLargeFile>()
            files.forEach { children.add(SelectableFile(false, it)) }
            list.add(LargeFileGroup(iconIds[i], titleIds[i], snapshot, false, false, children))
        }
        return list
    }
}
