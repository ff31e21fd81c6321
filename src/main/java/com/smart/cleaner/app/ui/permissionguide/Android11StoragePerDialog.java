package com.smart.cleaner.app.ui.permissionguide;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.tool.fast.smart.cleaner.R;

/**
 * Asks for all-files access on Android 11+: confirm leads to the settings page, cancel goes on without it.
 */
public class Android11StoragePerDialog extends DialogFragment {

    private final Callback callback;

    /** Used by the system when it re-creates the dialog (a screen turn): with no callback it closes itself. */
    public Android11StoragePerDialog() {
        this(null);
    }

    public Android11StoragePerDialog(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.android11_storage_per)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onConfirm())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.cancel())
                .create();
    }

    public interface Callback {
        void onConfirm();

        void cancel();
    }
}
