/*
 * Shows the large files found by LargeFileScanner in grouped categories, lets the user select them
 * and deletes the selected ones through MediaStore before opening a result screen. After onCreate
 * builds the list, initScanData starts a scan, waits for one already running, or reads a finished
 * one, based on the scanner's state. When the scan is done, refreshLargeFileData takes a snapshot
 * off the main thread and pushes it into LargeFileViewModle's live data. That observer builds
 * categories into the shared LargeFileSelectedModel list, whose own observer (updateCleanInfo)
 * recomputes the selected total and the files to delete. The clean button deletes those files with
 * cleanSelectedFiles and then opens CleanResultActivity.
 */
package com.smart.cleaner.app.ui.largefile

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdHelper
import app.ads.AdManager
import core.log.Logger
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.bytedance.applog.tracker.Tracker
import com.smart.cleaner.SmartCleanerApp
import com.smart.cleaner.StringCrypto
import com.smart.cleaner.app.ui.base.ToolBarActivity
import com.smart.cleaner.app.ui.cleanresult.CleanResultActivity
import com.smart.cleaner.app.ui.headeritem.BaseViewHolder
import com.smart.cleaner.app.ui.headeritem.GroupedRecyclerViewAdapter
import com.smart.cleaner.app.ui.largefile.viewmodel.LargeFileCategoryProvider
import com.smart.cleaner.app.ui.largefile.viewmodel.LargeFileGroup
import com.smart.cleaner.app.ui.largefile.viewmodel.LargeFileSelectedModel
import com.smart.cleaner.app.ui.largefile.viewmodel.LargeFileViewModle
import com.smart.cleaner.app.ui.largefile.viewmodel.SelectableFile
import com.smart.cleaner.data.largefile.LargeFileScanner
import com.smart.cleaner.data.largefile.base.BaseLargeFile
import com.smart.cleaner.utils.ActivityStateUtils
import com.smart.cleaner.utils.FileSizeFormatter
import com.smart.cleaner.utils.StatusBarUtils
import com.tool.fast.smart.cleaner.R
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit

class LargeFileAct : ToolBarActivity() {
    private val TAG: String = LargeFileAct::class.java.simpleName

    private lateinit var mAdapter: LargeFileAdapter
    /**
     * Holds the scan trigger, polling and snapshot subscriptions; onDestroy disposes it, after
     * which RxJava disposes anything still added to it at once.
     */
    private val observables = CompositeDisposable()
    /**
     * Rebuilt by each updateCleanInfo call and read by cleanSelectedFiles, so it must have been
     * assigned before a clean starts.
     */
    private lateinit var mReadyCleanFileData: MutableList<BaseLargeFile>
    /**
     * The same LiveData object as LargeFileSelectedModel.selectFileList, and it is also handed to
     * the adapter, so both sides see one list of groups.
     */
    private var mGroupLiveData: MutableLiveData<MutableList<LargeFileGroup>> = LargeFileSelectedModel.selectFileList
    /**
     * Holds the delete subscription; it starts as an empty composite so the check in onDestroy
     * works even if no clean ever ran.
     */
    private var disposable: Disposable? = CompositeDisposable()
    private var isSelectAll = false

    /**
     * Written on the io thread in refreshLargeFileData and read on the main thread in its
     * subscriber.
     */
    private var scanData: LargeFileScanner.LargeFileSnapshot? = null
    /**
     * Kept in a field so the polling subscriber can dispose itself once the scan finishes.
     */
    private var scanDataDis: Disposable? = null
    /**
     * Sum in bytes of the selected files; the clean button does nothing while it is 0, and it
     * feeds the result-screen text.
     */
    private var totalCleanSize = 0L
    /**
     * Starts true and is set false only when the large-file data observer receives a snapshot.
     */
    private var isScanning = true

    // While the scan runs, going back asks first (ScanningRemindDialog)
    private fun setIsScanning(scanning: Boolean) {
        isScanning = scanning
    }

    override fun onBackPressed() {
        // Once scanning is over, back behaves normally; otherwise the dialog's stop callback
        // finishes the activity.
        if (!isScanning) return super.onBackPressed()
        val dialog = ScanningRemindDialog.create()
        dialog.setScanningRemindListener(object : ScanningRemindDialog.StopListener {
            override fun stop() = finish()
        })
        dialog.show(supportFragmentManager, ScanningRemindDialog::class.java.simpleName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setImmersiveStatusBar(true)
        super.onCreate(savedInstanceState)
        Logger.d(TAG, StringCrypto.decrypt(""))
        // Must run before initScanData, which uses mAdapter and the views set up here.
        initView()
        initScanData()

        AdManager.loadAd(SmartCleanerApp.getContext(),
            StringCrypto.decrypt(""), null)
        AdHelper.showInterstitial(this, null)

    }

    private fun initScanData() {
        // scan state: 0 = not started, 1 = scanning, 2 = finished
        when (LargeFileScanner.state().get()) {
            0 -> startScan()
            1 -> waitScanData()
            2 -> refreshLargeFileData()
        }
        // Runs on every branch; for state 2 the asynchronous refresh hides it again through
        // stopLoadingAnim.
        startLoadingAnim()
        // Each snapshot ends the scanning state, resets the clean total through refreshData and
        // rebuilds the categories. Assigning mGroupLiveData.value then fires the observer below,
        // which recomputes the selection.
        LargeFileViewModle.getLargeFileData()
            ?.observe(this, { snapshot: LargeFileScanner.LargeFileSnapshot? ->
                setIsScanning(false)
                refreshData(
                    snapshot!!
                )
                val categories: MutableList<LargeFileGroup> =
                    LargeFileCategoryProvider.buildCategories(snapshot)
                mGroupLiveData.value = categories
                mAdapter.updateData(categories)
            })
        mGroupLiveData.observe(this, { selectableFiles: MutableList<LargeFileGroup> ->
            updateCleanInfo(
                selectableFiles
            )
        })
        findViewById<View>(R.id.clean_btn).setOnClickListener { v: View? ->
            Tracker.onClick(v)
            // With nothing selected the confirmation dialog never appears.
            if (totalCleanSize > 0) {
                val cleanTitle = getString(R.string.hj)
                val msg = getString(R.string.rm)
                val cleanBtn = getString(R.string.hi)
                AlertDialog.Builder(this@LargeFileAct).setTitle(cleanTitle)
                    .setMessage(msg)
                    .setPositiveButton(cleanBtn) { dialog: DialogInterface, which: Int ->
                        Tracker.onClick(dialog, which)
                        // The emitter is unused; cleanSelectedFiles itself moves the deletes to
                        // the io thread.
                        Observable.create<Any> { emitter: ObservableEmitter<Any> -> cleanSelectedFiles() }
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe()
                    }
                    .setNegativeButton(getString(R.string.g7), CancelClickListener)
                    .create().show()
            }
        }
        findViewById<View>(R.id.iv_select_all).setOnClickListener { view: View? ->
            Tracker.onClick(view)
            isSelectAll = !isSelectAll
            updateSelectAll()
        }
    }

    /**
     * Sums every group in the snapshot, not only selected files; for example, groups of 300 MB and
     * 200 MB show 500 MB. Nothing is written while the activity is finishing or if the view is
     * missing.
     */
    private fun initTotalSize(snapshot: LargeFileScanner.LargeFileSnapshot) {
        if (!ActivityStateUtils.isFinishingOrDestroyed(this)) {
            var totalSize = 0L
            for (largeFileGroup in snapshot.groups().values) {
                totalSize += largeFileGroup.totalSize().get()
            }
            val str: String = FileSizeFormatter.format(totalSize)
            val tv: TextView? = this.findViewById<TextView>(R.id.total_size_tv)
            if (tv != null){
                tv.text = str
            }

        }
    }

    private fun initView() {
        setContentView(R.layout.ay)
        initActionBar(findViewById<Toolbar>(R.id.toolbar), getString(R.string.j9))
        findViewById<ViewGroup>(R.id.pp)
            .setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0)
        findViewById<RecyclerView>(R.id.item_list).layoutManager = LinearLayoutManager(this)
        mAdapter = LargeFileAdapter(this, ArrayList(), supportFragmentManager, mGroupLiveData)
        mAdapter.setOnHeaderClickListener(HeaderClickListener)
        findViewById<RecyclerView>(R.id.item_list).adapter = mAdapter
    }

    /**
     * Writes 0 unless select-all is on, in which case it writes the total of all groups.
     * refreshLargeFileData calls initTotalSize after setting the live data. So when the observer
     * is active, the full total from initTotalSize is what stays on screen.
     */
    private fun refreshData(snapshot: LargeFileScanner.LargeFileSnapshot) {
        totalCleanSize = 0L
        if (isSelectAll) {
            for (largeFileGroup in snapshot.groups().values) {
                totalCleanSize += largeFileGroup.totalSize().get()
            }
        }
        val str: String = FileSizeFormatter.format(totalCleanSize)
        findViewById<TextView>(R.id.total_size_tv).text = str
    }

    /**
     * If the composition fails to load, the view keeps whatever it had. Either way, the content is
     * hidden and the loading layout is shown.
     */
    private fun startLoadingAnim() {
        val composition =  LottieComposition.Factory.fromFileSync(this, StringCrypto.decrypt(""))
        composition?.let {
            findViewById<LottieAnimationView>(R.id.anim_view).setComposition(composition)
        }

        findViewById<LottieAnimationView>(R.id.anim_view).repeatCount = LottieDrawable.INFINITE
        findViewById<LottieAnimationView>(R.id.anim_view).playAnimation()
        findViewById<ConstraintLayout>(R.id.content_container).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.largefile_layout).setVisibility(View.VISIBLE)
    }

    /**
     * Runs the scan on the io thread through ScanTriggerConsumer and starts polling at once,
     * without waiting for the scan to begin.
     */
    private fun startScan() {
        Log.d(TAG, StringCrypto.decrypt(""))
        observables.add(Observable.just(1)
            .observeOn(Schedulers.io())
            .subscribe(ScanTriggerConsumer))
        waitScanData()
    }

    private fun stopLoadingAnim() {
        findViewById<ConstraintLayout>(R.id.content_container).setVisibility(View.VISIBLE)
        findViewById<RelativeLayout>(R.id.largefile_layout).visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.anim_view).cancelAnimation()
    }

    /**
     * Polls every 500 ms for at most 30 s, about 60 ticks. On state 2 it disposes itself and
     * refreshes, and the disposal stops onComplete from running. If the 30 s pass first,
     * onComplete shows the content even though no snapshot was loaded.
     */
    private fun waitScanData() {
        Log.d(TAG, StringCrypto.decrypt(""))
        scanDataDis = Observable.interval(500, 500, TimeUnit.MILLISECONDS)
            .take(30, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<Long> { aLong: Long ->
                    if (LargeFileScanner.state().get() == 2){
                        scanDataDis?.dispose()
                        refreshLargeFileData()
                    }

                },
                Consumer<Throwable> { throwable: Throwable ->
                    Log.e(TAG, throwable.localizedMessage)
                },
               Action {
                    stopLoadingAnim()
                }
            )
        observables.add(scanDataDis as Disposable)
    }

    private fun refreshLargeFileData() {
        Log.d(TAG, StringCrypto.decrypt(""))
        // The snapshot is taken on the io thread and emitted once; the UI work happens in the
        // main-thread subscriber.
        observables.add(Observable.create<Any> { emitter: ObservableEmitter<Any> ->
            scanData = LargeFileScanner.snapshot()
            emitter.onNext(Any())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ o: Any? ->
                Log.d(TAG, StringCrypto.decrypt(""))
                // Setting the value dispatches to the observer registered in initScanData.
                LargeFileViewModle.getLargeFileData()?.value = scanData
                if (scanData != null) initTotalSize(scanData!!)
                stopLoadingAnim()
            }, { t: Throwable ->
                Log.e(TAG, t.localizedMessage)
            },
                {
                    Log.d(TAG, StringCrypto.decrypt(""))
                }))
    }

    /**
     * Expands every group and marks every file with the new flag. The list is changed in place,
     * not replaced, so the LiveData observer does not fire. That is why the adapter refresh and
     * updateCleanInfo are called directly here.
     */
    private fun updateSelectAll() {
        findViewById<AppCompatCheckBox>(R.id.iv_select_all).setSelected(isSelectAll)
        if (mGroupLiveData.getValue() != null) {
            for (group in mGroupLiveData.getValue()!!) {
                group.expanded = isSelectAll
                for (selectableFile in group.files) {
                    selectableFile.selected = isSelectAll
                }
            }
        }
        mAdapter.updateData(mGroupLiveData.getValue())
        mGroupLiveData.getValue()?.let { updateCleanInfo(it) }
    }

    @SuppressLint("CheckResult")
    private fun cleanSelectedFiles() {
        // On the io thread, each file is prepared and then deleted from the MediaStore collection
        // for its media type, matched by its path. MEDIA_TYPE_NONE uses the generic external files
        // URI, video and audio use their own URIs, and any other type goes to images. An exception
        // inside the loop reaches only the error logger, so no result screen opens.
        disposable = Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<Boolean> ->
            for (baseLargeFile in mReadyCleanFileData) {
                baseLargeFile.prepare()
                if (baseLargeFile.mediaType() == MediaStore.Files.FileColumns.MEDIA_TYPE_NONE) {
                    contentResolver?.delete(
                        MediaStore.Files.getContentUri("external"),
                        StringCrypto.decrypt(""),
                        arrayOf(baseLargeFile.path())
                    )
                } else {
                    contentResolver?.delete(
                        when (baseLargeFile.mediaType()) {
                            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        },
                        StringCrypto.decrypt(""),
                        arrayOf(baseLargeFile.path())
                    )
                }
            }
            // Delivered on the main thread, where true leads through showIAd to the result screen.
            emitter.onNext(true)
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ b: Boolean -> if (b) showIAd() }, { t: Throwable -> Log.e(TAG, t.localizedMessage) })
    }

    private fun showIAd() {
        showCleanResultActivity()
    }


    /**
     * The message is built before the check, and finish runs even when the result activity is not
     * started.
     */
    private fun showCleanResultActivity() {
        val finishContextStr = getString(R.string.j5,
               FileSizeFormatter.format(totalCleanSize) )
        if (!ActivityStateUtils.isFinishingOrDestroyed(this)) {
            val intent = Intent(this, CleanResultActivity::class.java)
            intent.putExtra(StringCrypto.decrypt(""), 4)
            intent.putExtra(StringCrypto.decrypt(""), finishContextStr)
            startActivity(intent)
        }
        finish()
    }

    /**
     * Sorts each group's files from largest to smallest, in the same list the adapter shows. It
     * then sums and collects only the selected files; for example, selected files of 40 MB and 10
     * MB give 50 MB.
     */
    private fun updateCleanInfo(selectableFiles: MutableList<LargeFileGroup>) {
        mReadyCleanFileData = ArrayList()
        var totalSize: Long = 0
        for (group in selectableFiles) {
            if (group.files.size > 1) {
                group.files.sortWith(
                    Collections.reverseOrder(
                        SizeComparator()
                    )
                )
            }
            for (file in group.files) {
                if (file.selected) {
                    totalSize += file.largeFile.size()
                    mReadyCleanFileData.add(file.largeFile)
                }
            }
        }
        totalCleanSize = totalSize
        val str = FileSizeFormatter.format(totalSize)
        findViewById<TextView>(R.id.clean_btn).text =
            getString(R.string.hw) + " " + str
    }

    override fun onDestroy() {
        // Subscriptions are disposed before super.onDestroy so no callback touches the views
        // afterwards.
        if (!observables.isDisposed) observables.dispose()
        if (disposable != null && !disposable!!.isDisposed) disposable!!.dispose()
        super.onDestroy()
        if (findViewById<LottieAnimationView>(R.id.anim_view) != null) {
            if (findViewById<LottieAnimationView>(R.id.anim_view).isAnimating()) {
                findViewById<LottieAnimationView>(R.id.anim_view).cancelAnimation()
            }
        }

    }

    /**
     * Toggles a group open or closed on header tap. The cast holds because the adapter set in
     * initView is a LargeFileAdapter.
     */
    private object HeaderClickListener : GroupedRecyclerViewAdapter.OnHeaderClickListener {
        override fun onHeaderClick(adapter: GroupedRecyclerViewAdapter?, holder: BaseViewHolder?, groupPosition: Int) {
            val glAdapter = adapter as LargeFileAdapter
            if (glAdapter.isExpand(groupPosition)) {
                glAdapter.collapseGroup(groupPosition)
            } else {
                glAdapter.expandGroup(groupPosition)
            }
        }
    }

    private object CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }

    /**
     * Compares two selectable files by their size.
     */
    class SizeComparator<T> : Comparator<T> {
        /**
         * Any T that is not a SelectableFile fails the cast. The order is ascending by size, and
         * updateCleanInfo reverses it.
         */
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as SelectableFile).largeFile.size(), (o2 as SelectableFile).largeFile.size())
        }
    }

    /**
     * Ignores its value and starts the scan on whatever thread delivers it, which is the io
     * scheduler in startScan.
     */
    private object ScanTriggerConsumer : Consumer<Int> {
        override fun accept(integer: Int) {
            LargeFileScanner.scan()
        }
    }
}
