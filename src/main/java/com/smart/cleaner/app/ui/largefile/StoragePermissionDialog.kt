/*
 * Shows a storage permission dialog that cannot be dismissed by back press or outside taps, and
 * whose cancel button first counts down before it becomes clickable. The caller gets an instance
 * from create() and must set a StoragePermissionListener before the fragment is created; that
 * listener's cancel() runs on a tap of the button or when the countdown ends with auto-cancel on.
 * onViewCreated reads the countdown length from RemoteConfig and either starts a one-second timer
 * that rewrites the button text or enables the button at once. The single timer is shared by the
 * tick, finish, dismiss and view-teardown paths, which cancel it once the dialog goes away.
 */
package com.smart.cleaner.app.ui.largefile

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bytedance.applog.tracker.Tracker
import com.smart.cleaner.StringCrypto
import com.smart.cleaner.utils.ActivityStateUtils
import com.smart.cleaner.utils.TextViewStyler
import com.tool.fast.smart.cleaner.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.settings.RemoteConfig

class StoragePermissionDialog : DialogFragment() {
    /**
     * Created in onViewCreated; it stays null if the view was never created, so every cancel here
     * uses a safe call.
     */
    private var mCountDownTimer: CountDownTimer? = null
    private val mainScope: CoroutineScope = MainScope()

    companion object {
        fun create(): StoragePermissionDialog {
            return StoragePermissionDialog()
        }
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        // The timer is only cancelled here while the activity is alive; onDestroyView cancels it
        // in any case.
        if (!ActivityStateUtils.isActivityDestroyed(getActivity())) {
            mCountDownTimer?.cancel()
        }
    }

    // Styles the cancel button and lets it close the dialog
    fun showCancelButton() {
        // Until this runs, the button has no click listener and only shows the countdown text, so
        // the user cannot cancel early.
        TextViewStyler.applyStyle(
            getActivity(),
            getView()!!.findViewById<TextView?>(R.id.tvCancel),
            intArrayOf(28, 28, 28, 28),
            R.color.bn,
            R.color.bm,
            true,
            R.color.go
        )
        getView()!!.findViewById<TextView>(R.id.tvCancel).text = getString(R.string.lr)
        getView()!!.findViewById<TextView>(R.id.tvCancel).setOnClickListener(
            object:View.OnClickListener {
                override fun onClick(view: View?) {
                    Tracker.onClick(view)
                    storagePermissionListener.cancel()
                    dismissAllowingStateLoss()
                }
            }
        )
    }
    interface StoragePermissionListener {
        fun cancel()
    }

    /**
     * Read without a check in the click and finish paths; onCreate closes the dialog when it was
     * never set.
     */
    private lateinit var storagePermissionListener: StoragePermissionListener

    fun setStoragePermissionListener(storagePermissionListener: StoragePermissionListener) {
        this.storagePermissionListener = storagePermissionListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_TITLE,
            R.style.jr
        )
        // Back press and outside taps cannot close it, so the cancel button and auto-cancel are
        // the only ways out.
        isCancelable = false
        if (!::storagePermissionListener.isInitialized) {
            // re-created by the system (a screen turn) without its listener: it closes, and the screen can open a new one
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so the layout's root size attributes are not applied; onResume
        // sets the window to wrap its content instead.
        return getActivity()?.layoutInflater?.inflate(R.layout.cq, null)
    }

    override fun onDestroyView() {
        mCountDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Both window and dialog are asserted non-null, which holds only while showsDialog is
        // true.
        val window: Window = dialog!!.window!!
        val wlp: WindowManager.LayoutParams = window.attributes

        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = wlp
    }

    @SuppressLint("")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val countdown = RemoteConfig.getStoragePermissionCountdown()
        // Shows the remaining seconds on the cancel button until the countdown ends
        mCountDownTimer = object : CountDownTimer(countdown, 1000) {
            override fun onTick(millis: Long) {
                if (!ActivityStateUtils.isActivityDestroyed(getActivity())) {
                    val textView = getView()!!.findViewById<TextView>(R.id.tvCancel)
                    // Integer division truncates: with 4,700 ms left the button shows 4 between
                    // the label and the two decrypted parts.
                    textView.text = getString(R.string.lr) + StringCrypto.decrypt("") + millis / 1000 + StringCrypto.decrypt("")
                }
            }

            override fun onFinish() {
                if (!ActivityStateUtils.isActivityDestroyed(getActivity())) {
                    // With auto-cancel off, the user must still tap the now-enabled button to
                    // leave.
                    if (RemoteConfig.isStoragePermissionAutoCancel()) {
                        storagePermissionListener.cancel()
                        dismissAllowingStateLoss()
                    } else {
                        showCancelButton()
                    }
                }
            }
        }
        // A countdown of zero or less skips the timer and enables the button at once.
        if (countdown > 0) {
            mCountDownTimer?.start()
        } else {
            showCancelButton()
        }
    }
}
