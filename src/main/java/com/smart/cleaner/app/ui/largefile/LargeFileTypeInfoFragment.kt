/*
 * Shows the large files of one category, taken from a shared scan snapshot, and lets the user
 * select and delete them. The category comes from the fragment arguments in onCreate. Once the
 * view exists, initView builds the adapter and click handlers, and initLargeFileData then observes
 * the snapshot and refills the sorted list. Selection is a set of list positions shared with the
 * adapter, and totalCleanSize is kept in step by select-all and onSelectChange. Confirming the
 * clean dialog deletes the selected files on an IO thread, lowers the size totals and opens the
 * result screen.
 */
package com.smart.cleaner.app.ui.largefile

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.functions.Consumer

import app.analytics.Analytics
import com.bytedance.applog.tracker.Tracker
import com.smart.cleaner.StringCrypto
import com.smart.cleaner.app.ui.cleanresult.CleanResultActivity
import com.smart.cleaner.app.ui.largefile.viewmodel.LargeFileViewModle
import com.smart.cleaner.data.largefile.LargeFileScanner
import com.smart.cleaner.data.largefile.base.BaseLargeFile
import com.smart.cleaner.data.largefile.base.FileGroup
import com.smart.cleaner.utils.ActivityStateUtils
import com.smart.cleaner.utils.FileSizeFormatter
import com.tool.fast.smart.cleaner.R

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LargeFileTypeInfoFragment : Fragment(), LargeFileTypeInfoAdapter.LargeFileActionListener {
    companion object {
        private val LARGE_FILE_TYPE = StringCrypto.decode("")
        val TAG = LargeFileTypeInfoFragment::class.java.simpleName
        /**
         * The category code is stored in the arguments Bundle so it survives fragment recreation;
         * initData reads it back.
         */
        fun newInstance(type: Int): LargeFileTypeInfoFragment {
            val fragment = LargeFileTypeInfoFragment()
            val args = Bundle()
            args.putInt(StringCrypto.decode(""), type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Files of this category, largest first; positions in selectedFiles and in adapter callbacks
     * index into this list.
     */
    private var largeFileData: MutableList<BaseLargeFile> = mutableListOf()
    private lateinit var adapter: LargeFileTypeInfoAdapter
    private var type: Int = BaseLargeFile.TYPE_OTHER
    /**
     * Byte total across every category in the snapshot, whereas totalTypeSize covers only this
     * fragment's category.
     */
    private var totalSize: Long = 0
    private var totalTypeSize: Long = 0
    private var isSelectAll = false
    /**
     * The same HashSet instance is handed to the adapter, so both sides see one selection.
     */
    private val selectedFiles = HashSet<Int>()
    /**
     * Sum of the sizes of the selected files; it drives the clean button's label and enabled
     * state.
     */
    private var totalCleanSize: Long = 0
    private var sumData: FileGroup? = null

    private fun initData() {
        val args = arguments
        // Without arguments the category falls back to TYPE_OTHER.
        type = args?.getInt(LARGE_FILE_TYPE) ?: BaseLargeFile.TYPE_OTHER
    }

    @SuppressLint("SetTextI18n")
    private fun initLargeFileData() {
        // Observes with viewLifecycleOwner, so this must run after the view exists; if the view
        // model returns null, no observer is registered and the list stays empty.
        LargeFileViewModle.getLargeFileData()?.observe(
            viewLifecycleOwner,
            object : Observer<LargeFileScanner.LargeFileSnapshot> {
                override fun onChanged(t: LargeFileScanner.LargeFileSnapshot) {
                    // A category missing from the snapshot leaves sumData null, so totalTypeSize
                    // becomes 0.
                    sumData = t.sumByType[type]
                    largeFileData =
                        t.filesByType[type]?.values?.toMutableList() ?: mutableListOf()
                    if (largeFileData.size > 1) {
                        largeFileData.sortWith(LargeFileSizeComparator())
                    }
                    // Sums every group, e.g. groups of 300 and 200 bytes give a totalSize of 500.
                    totalSize = 0

                    t.sumByType.values.forEach {
                        totalSize += it.size.get()
                    }
                    totalTypeSize = sumData?.size?.get() ?: 0L
                    // Old selection positions refer to the previous list, so the selection is
                    // cleared before the adapter gets the new data.
                    resetCleanData()
                    updateCheckAll()
                    updateBtnClean()
                    refreshSizeData()
                    adapter.updateData(largeFileData)
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // type must be known before onViewCreated, since the adapter and the icon depend on it.
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.d2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must come before initLargeFileData because onChanged calls the lateinit
        // adapter.
        initView(view)
        initLargeFileData()
    }

    @SuppressLint("SetTextI18n")
    private fun initView(view: View) {
        adapter = LargeFileTypeInfoAdapter(
            context as Context,
            mutableListOf<BaseLargeFile>(),
            type,
            this,
            selectedFiles
        )
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)

        // Any other category, including TYPE_OTHER, uses the fallback icon.
        val typeIcon = when (type) {
            BaseLargeFile.TYPE_VIDEO -> R.drawable.n0
            BaseLargeFile.TYPE_IMAGE -> R.drawable.my
            BaseLargeFile.TYPE_AUDIO -> R.drawable.mw
            BaseLargeFile.TYPE_DOCUMENT -> R.drawable.mx
            else -> R.drawable.mz
        }
        requireView().findViewById<ImageView>(R.id.ivLargeFileType).setImageResource(typeIcon)

        // With nothing selected, totalCleanSize is 0, so the button starts disabled.
        updateBtnClean()
        requireView().findViewById<LinearLayout>(R.id.selectAllContainer).setOnClickListener {
            Tracker.onClick(it)
            // Toggles the selection: select-all adds every position and sums the sizes, e.g. files
            // of 10, 20 and 30 bytes give positions 0 to 2 and a totalCleanSize of 60; deselect
            // clears the set and leaves the size at 0.
            isSelectAll = !isSelectAll
            totalCleanSize = 0
            if (isSelectAll) {
                for (i in 0 until largeFileData.size) {
                    selectedFiles.add(i)
                    totalCleanSize += largeFileData[i].fileSize()
                }
            } else {
                selectedFiles.clear()
            }
            updateCheckAll()
            updateBtnClean()
            // A full refresh makes every row redraw its checkbox from the shared set.
            adapter.notifyDataSetChanged()
        }

        requireView().findViewById<Button>(R.id.btnClean).setOnClickListener {
            Tracker.onClick(it)
            AlertDialog.Builder(context as Context)
                .setTitle(R.string.hj)
                .setMessage(R.string.rm)
                .setPositiveButton(
                    getString(R.string.hi),
                    DialogInterface.OnClickListener { dialog, which ->
                        Tracker.onClick(dialog, which)
                        // cleanSelectedFiles runs when this Observable is subscribed, on the
                        // Android main thread, because it updates views after starting the
                        // deletion.
                        Observable.create(
                            object : ObservableOnSubscribe<Any> {
                                @SuppressLint("CheckResult")
                                override fun subscribe(emitter: ObservableEmitter<Any>) {
                                    cleanSelectedFiles()
                                }
                            }
                        ).subscribeOn(AndroidSchedulers.mainThread()).subscribe()
                    }
                ).setNegativeButton(
                    getString(R.string.g7),
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                ).create().show()
            // The analytics event is sent as soon as the dialog is shown, whatever the user later
            // chooses.
            val eventName = when (type) {
                BaseLargeFile.TYPE_VIDEO -> StringCrypto.decode("")
                BaseLargeFile.TYPE_IMAGE -> StringCrypto.decode("")
                BaseLargeFile.TYPE_AUDIO -> StringCrypto.decode("")
                BaseLargeFile.TYPE_DOCUMENT -> StringCrypto.decode("")
                BaseLargeFile.TYPE_OTHER -> StringCrypto.decode("")
                else -> StringCrypto.decode("")
            }
            Analytics.sendEvent(context, eventName)
        }
    }

    @SuppressLint("CheckResult")
    private fun cleanSelectedFiles() {
        // Files are captured by position now, before the selection and the list are reset further
        // down.
        val deleteList = mutableListOf<BaseLargeFile>()
        selectedFiles.forEach {
            deleteList.add(largeFileData[it])
        }
        // Deletion runs on an IO thread, while the rest of this method continues on the calling
        // thread without waiting for it.
        Observable.just(1).observeOn(Schedulers.io())
            .subscribe(
                Consumer<Int> {
                    deleteList.forEach {
                        // If a deletion throws, the loop stops and the error consumer logs the
                        // error, so later files in deleteList are not tried.
                        it.delete()
                        // Videos and images are also removed from the media store
                        if (type == BaseLargeFile.TYPE_VIDEO || type == BaseLargeFile.TYPE_IMAGE) {
                            context!!.contentResolver.delete(
                                if (type == BaseLargeFile.TYPE_VIDEO) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                StringCrypto.decode(""),
                                arrayOf<String>(it.filePath())
                            )
                        }
                    }
                },
                Consumer<Throwable> { Log.e(TAG, it.localizedMessage) }
            )

        // The totals are lowered before resetCleanData zeroes totalCleanSize, e.g. a total of 500
        // with 60 cleaned shows 440.
        totalSize -= totalCleanSize
        totalTypeSize -= totalCleanSize
        refreshSizeData()

        // The message is built before the reset for the same reason.
        val cleanMessage =
            getString(R.string.j5, FileSizeFormatter.format(totalCleanSize))
        Toast.makeText(context, cleanMessage, Toast.LENGTH_SHORT).show()
        showCleanResultActivity(cleanMessage)
        resetCleanData()
        updateCheckAll()
        updateBtnClean()

        // Files are removed by object rather than by position, since the positions have already
        // been cleared; the adapter then gets the shorter list.
        deleteList.forEach { largeFileData.remove(it) }
        adapter.updateData(largeFileData)
    }

    private fun resetCleanData() {
        totalCleanSize = 0
        selectedFiles.clear()
        // Callers follow this with updateCheckAll and updateBtnClean so the views match.
        isSelectAll = false
    }


    private fun updateCheckAll() {
        requireView().findViewById<AppCompatCheckBox>(R.id.ivCheckAll).isChecked = isSelectAll
    }

    private fun updateBtnClean() {
        requireView().findViewById<Button>(R.id.btnClean).text =
            getString(R.string.j4, FileSizeFormatter.format(totalCleanSize))
        requireView().findViewById<Button>(R.id.btnClean).isEnabled = totalCleanSize > 0
    }

    private fun refreshSizeData() {
        // formatParts splits the size into a number and a unit, which are shown in separate views.
        val typeSize = FileSizeFormatter.formatParts(totalTypeSize)
        requireView().findViewById<TextView>(R.id.tvFileSizeNumber).text = typeSize[0]
        requireView().findViewById<TextView>(R.id.tvFileSizeUnit).text = typeSize[1]

        val sumTotal = FileSizeFormatter.format(totalSize)
        requireView().findViewById<TextView>(R.id.tvTotalSize).text = String.format(getString(R.string.j_), sumTotal)
    }

    /**
     * Listener callback for a row toggle at position; totalCleanSize moves by that file's
     * fileSize. The select-all box is unchecked once the shared set is empty, but it is not
     * checked again when every row is picked one by one.
     */
    override fun onSelectChange(isSelect: Boolean, position: Int) {
        if (isSelect) {
            totalCleanSize += largeFileData[position].fileSize()
        } else {
            totalCleanSize -= largeFileData[position].fileSize()
        }
        updateBtnClean()
        if (selectedFiles.isEmpty()) {
            isSelectAll = false
            updateCheckAll()
        }
    }

    override fun onLargeFileViewClick(item: BaseLargeFile) {
        val largeFileDialog = LargeFileDetailDialog.newInstance(item)
        // No dialog is shown when fragmentManager is null.
        fragmentManager?.let {
            largeFileDialog.show(it, LargeFileTypeInfoFragment.TAG)
        }
    }

    private fun showCleanResultActivity(cleanMessage: String) {
        // The result screen opens only when ActivityStateUtils does not report the host activity
        // as invalid.
        if (!ActivityStateUtils.isInvalid(activity)) {
            val intent = Intent(activity, CleanResultActivity::class.java)
            intent.putExtra(StringCrypto.decode(""), 4)
            intent.putExtra(StringCrypto.decode(""), cleanMessage)
            startActivity(intent)
        }
    }
}
