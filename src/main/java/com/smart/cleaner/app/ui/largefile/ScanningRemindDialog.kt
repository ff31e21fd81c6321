/*
 * Shows a two-button dialog in which Cancel only dismisses, while Stop calls the StopListener and
 * then dismisses. The host must call setScanningRemindListener before Stop is tapped, because the
 * listener is lateinit and reading it unset throws.
 */
package com.smart.cleaner.app.ui.largefile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bytedance.applog.tracker.Tracker
import com.smart.cleaner.utils.DeviceUtils
import com.tool.fast.smart.cleaner.R

class ScanningRemindDialog: DialogFragment() {

    interface StopListener {
        fun stop()
    }

    companion object {
        fun create(): ScanningRemindDialog {
            return ScanningRemindDialog()
        }
    }

    private lateinit var scanningRemindListener: StopListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.jr)
        // Back dismisses the dialog without calling the listener.
        setCancelable(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so the root's layout size is ignored; the real size is set in
        // onResume.
        return activity?.layoutInflater?.inflate(R.layout.cn, null)
    }

    override fun onResume() {
        super.onResume()
        // The dialog window exists by onResume, so width is forced here to 280 dp converted to
        // pixels, with height wrapping the content.
        val window = dialog!!.window
        val lp = window!!.attributes
        lp.width = DeviceUtils.dpToPx(context, 280F)
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = lp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getView()!!.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            Tracker.onClick(it)
            dismiss()
        }
        getView()!!.findViewById<TextView>(R.id.tvStop).setOnClickListener {
            Tracker.onClick(it)
            scanningRemindListener.stop()
            dismiss()
        }
    }

    fun setScanningRemindListener(scanningRemindListener: StopListener) {
        this.scanningRemindListener = scanningRemindListener
    }

}
