/*
 * Holds the latest large-file snapshot in a LiveData. On first use the object subscribes itself to
 * the default EventBus, and each ScanResultEvent then replaces the value on the main thread.
 */
package com.smart.cleaner.app.ui.largefile.viewmodel

import androidx.lifecycle.MutableLiveData
import com.smart.cleaner.data.largefile.LargeFileScanner
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import shared.events.ScanResultEvent

/** The last large-file scan result, set by the large-file screen or by a [ScanResultEvent]. */
object LargeFileViewModle {
    private val largeFileData = MutableLiveData<LargeFileScanner.LargeFileSnapshot>()

    init {
        EventBus.getDefault().register(this)
    }

    fun getLargeFileData(): MutableLiveData<LargeFileScanner.LargeFileSnapshot>? = largeFileData

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanResult(event: ScanResultEvent) {
        // Main-thread delivery is what allows setting value directly instead of posting it.
        largeFileData.value = event.snapshot
    }
}
