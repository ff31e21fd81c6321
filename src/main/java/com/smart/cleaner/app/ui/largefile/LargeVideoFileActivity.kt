/*
 * Shows large-file results on page 0 of a locked pager and waits for the shared scanner before
 * handing its data over. initScanData chooses by the scanner's status. For 0 it launches scan() on
 * an IO thread and polls, for 1 it only polls, and for 2 it goes straight to reading the snapshot.
 * Polling runs on the main thread every 500 ms for up to 30 s. refreshLargeFileData then delivers
 * the snapshot as a ScanResultEvent through EventBus. onDestroy disposes every subscription at
 * once through the shared CompositeDisposable.
 */
package com.smart.cleaner.app.ui.largefile

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.rey.material.widget.ProgressView
import com.smart.cleaner.SmartCleanerApp
import com.smart.cleaner.StringCrypto
import com.smart.cleaner.app.ui.base.ToolBarActivity
import com.smart.cleaner.app.ui.widgets.NoScrollViewPager
import com.smart.cleaner.data.largefile.LargeFileScanner
import com.smart.cleaner.data.largefile.base.BaseLargeFile
import com.tool.fast.smart.cleaner.R
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import org.greenrobot.eventbus.EventBus
import app.ads.AdManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import shared.events.ScanResultEvent
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import core.log.Logger
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LargeVideoFileActivity : ToolBarActivity() {

    /**
     * Set on an IO thread inside refreshLargeFileData and read by its main-thread consumer, which
     * runs only after the observeOn hand-off.
     */
    private var scanData: LargeFileScanner.LargeFileSnapshot? = null

    /**
     * Held apart from the composite so the polling consumer can cancel its own stream when the
     * status reaches 2.
     */
    private var scanDataDis: Disposable? = null

    private val TAG = LargeVideoFileActivity::class.java.simpleName

    private val observables = CompositeDisposable()

    private val vpLargeFile: NoScrollViewPager
        get() = findViewById(R.id.vpLargeFile)

    private val tabsLargeFileType: SmartTabLayout
        get() = findViewById(R.id.tabsLargeFileType)

    private val progressView: ProgressView
        get() = findViewById(R.id.progressView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.log(TAG, StringCrypto.decrypt(""))
        initView()
        initScanData()

        val context = SmartCleanerApp.getContext()
        AdManager.loadAd(context,
            StringCrypto.decrypt(""), null
        )
    }

    private fun initScanData() {
        when (LargeFileScanner.scanController.status().get()) {
            0 -> startScan()
            1 -> waitScanData()
            2 -> refreshLargeFileData()
        }
        // Called after the branch, but every path reports back through the main-thread scheduler
        // later, so showing the spinner here cannot undo a hide.
        startLoadingAnim()
    }

    private fun initView() {
        setContentView(R.layout.ag)
        val title = "${getString(R.string.ja)} ${getString(R.string.j9)}"
        initActionBar(findViewById<Toolbar>(R.id.toolbar), title)

        vpLargeFile.adapter = LargeFilePagerAdapter(this, supportFragmentManager)
        vpLargeFile.offscreenPageLimit = BaseLargeFile.getFileTypes().size
        tabsLargeFileType.setViewPager(vpLargeFile)
        tabsLargeFileType.visibility = View.GONE

        // Tabs are gone and scrolling is disabled, so page 0 stays the one shown.
        vpLargeFile.currentItem = 0
        vpLargeFile.setScrollable(false)

    }

    private fun refreshLargeFileData() {
        Log.d(TAG, StringCrypto.decrypt(""))
        observables.add(
            Observable.create(ObservableOnSubscribe<Any> { emitter ->
                scanData = LargeFileScanner.scanController.snapshot()
                emitter.onNext(Any())
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    Log.d(TAG, StringCrypto.decrypt(""))
                    EventBus.getDefault().post(
                        ScanResultEvent(
                            scanData as LargeFileScanner.LargeFileSnapshot
                        )
                    )
                    stopLoadingAnim()
                },
                    Consumer { error -> Log.e(TAG, error.localizedMessage) },
                    Action {
                        Log.d(TAG, StringCrypto.decrypt(""))
                    })
        )
    }

    private fun startLoadingAnim() {
        progressView.visibility = View.VISIBLE
    }

    private fun startScan() {
        Log.d(TAG, StringCrypto.decrypt(""))
        observables.add(
            Observable.just(1).observeOn(Schedulers.io())
                .subscribe(Consumer { LargeFileScanner.scanController.scan() })
        )
        // Polling begins without waiting for scan() to finish, so it can observe the status change
        // while scanning is in progress.
        waitScanData()
    }

    private fun stopLoadingAnim() {
        progressView.visibility = View.GONE
    }

    // Polls the scan status every 500 ms, giving up after 30 s.
    private fun waitScanData() {
        Log.d(TAG, StringCrypto.decrypt(""))
        // Ticks start at 500 ms and repeat every 500 ms; after 30 s the stream completes and the
        // completion action hides the spinner whether or not data arrived.
        scanDataDis = Observable.interval(500, 500, TimeUnit.MILLISECONDS).take(30, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
                if (LargeFileScanner.scanController.status().get() == 2) {
                    // Ends the polling so refreshLargeFileData is triggered once; because the
                    // stream is disposed, its completion action never runs and refresh hides the
                    // spinner instead.
                    scanDataDis?.dispose()
                    refreshLargeFileData()
                }
            },
                Consumer { error -> Log.e(TAG, error.localizedMessage) },
                Action { stopLoadingAnim() })
        observables.add(scanDataDis as Disposable)
    }

    override fun onBackPressed() {
        AdManager.showAd(this, StringCrypto.decrypt(""))
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Stops polling and drops any pending snapshot delivery so nothing updates views after
        // destruction.
        if (!observables.isDisposed) {
            observables.dispose()
        }
        super.onDestroy()
    }
}
