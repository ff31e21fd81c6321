/*
 * Holds one category row: its icon and title resources, source snapshot, expand and select flags,
 * and its files.
 */
package com.smart.cleaner.app.ui.largefile.viewmodel

import com.smart.cleaner.data.largefile.LargeFileScanner

data class LargeFileGroup(
    val iconRes: Int,
    val titleRes: Int,
    val snapshot: LargeFileScanner.LargeFileSnapshot?,
    var expanded: Boolean,
    var selected: Boolean,
    var files: ArrayList<SelectableFile>
)
