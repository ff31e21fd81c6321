package com.smart.cleaner.app.ui.largefile.viewmodel

import androidx.lifecycle.MutableLiveData

/** The large-file groups with their files' selection. */
object LargeFileSelectedModel {
    val selectFileList = MutableLiveData<MutableList<LargeFileGroup>>()
}
