/*
 * Shows a title-less dialog with one large file's name, last-modified date, formatted size and
 * path, plus a cancel action and a view action that calls the file's own open method. The file
 * travels as a Parcelable in the fragment arguments, set by newInstance and read back in
 * onViewCreated, so the dialog has to be built through newInstance for the fields to fill.
 * onResume then sizes the window to a fixed width and content height.
 */
package com.smart.cleaner.app.ui.largefile

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bytedance.applog.tracker.Tracker
import com.smart.cleaner.StringCrypto
import com.smart.cleaner.data.largefile.base.BaseLargeFile
import com.smart.cleaner.utils.DeviceUtils
import com.smart.cleaner.utils.FileSizeFormatter
import com.tool.fast.smart.cleaner.R
import java.text.DateFormat
import java.util.Date

class LargeFileDetailDialog : DialogFragment() {

    companion object {
        private val TAG = LargeFileDetailDialog::class.java.simpleName
        private val EXTRA_LARGE_FILE = StringCrypto.decrypt("")

        /**
         * Stores the file in the arguments bundle rather than a constructor parameter, so it is
         * still there when the system re-creates the fragment.
         */
        fun newInstance(file: BaseLargeFile): LargeFileDetailDialog {
            val fragment = LargeFileDetailDialog()
            val args = Bundle()
            args.putParcelable(StringCrypto.decrypt(""), file)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Filled in onViewCreated; if no file was passed it stays null and each text view falls back
     * to a default.
     */
    private var largeFile: BaseLargeFile? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.jr)
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with a null parent, so the root's XML layout params are not applied; the window
        // size is set in onResume instead.
        return activity?.layoutInflater?.inflate(R.layout.cm, null)
    }

    // 设置对话框的宽和高
    override fun onResume() {
        super.onResume()
        // Get existing layout params for the window
        val params = dialog!!.window!!.attributes
        // Window attributes are only reachable once the dialog exists, so the width is set here,
        // to 280 dp converted to pixels, on every resume.
        params.width = DeviceUtils.dpToPx(context, 280F)
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG, StringCrypto.decrypt(""))
        super.onViewCreated(view, savedInstanceState)
        this.largeFile = arguments?.getParcelable(EXTRA_LARGE_FILE)
        requireView().findViewById<TextView>(R.id.tvFileName).text = largeFile?.getName()
        // A missing file falls back to 0L, which formats as the epoch date rather than leaving the
        // field blank.
        requireView().findViewById<TextView>(R.id.tvDate).text = DateFormat.getDateInstance().format(Date(largeFile?.getLastModified()
                ?: 0L))
        requireView().findViewById<TextView>(R.id.tvSizeInfo).text = FileSizeFormatter.format(largeFile?.getSize()
                ?: 0L)
        requireView().findViewById<TextView>(R.id.tvPath).text = largeFile?.getPath() ?: ""
        requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            Tracker.onClick(it)
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvView).setOnClickListener {
            Tracker.onClick(it)
            // The file is opened before dismiss, while the fragment is still attached to its
            // context.
            largeFile?.open(context!!)
            dismiss()
        }
    }
}
