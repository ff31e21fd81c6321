/*
 * Pairs a scanned large file with a mutable flag that marks it as selected.
 */
package com.smart.cleaner.app.ui.largefile.viewmodel

import com.smart.cleaner.data.largefile.base.BaseLargeFile

data class SelectableFile(var selected: Boolean, val largeFile: BaseLargeFile)
