package com.smart.cleaner.app.ui.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and hands the answer to a callback. When none is left to ask the system
 * for (all held, or only names it cannot ask for, such as an empty one) the callback runs at once;
 * otherwise a view-less fragment asks the system and passes the result on.
 */
public class PermissionUI {

    public interface Callback {
        void onResult(List<String> granted, List<String> denied, boolean allGranted);
    }

    private static final String TAG = "PermissionUI";
    private static final int REQUEST_CODE = 0x51;

    public static void requestPermissions(FragmentActivity activity, List<String> permissions, Callback callback) {
        if (activity == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        for (String permission : permissions) {
            if (TextUtils.isEmpty(permission)) {
                denied.add(permission);
            } else if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                toAsk.add(permission);
            }
        }
        if (toAsk.isEmpty()) {
            callback.onResult(granted, denied, denied.isEmpty());
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = toAsk.toArray(new String[0]);
        fragment.granted = granted;
        fragment.denied = denied;
        fragment.callback = callback;
        manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {

        String[] permissions;
        List<String> granted;
        List<String> denied;
        Callback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // recreated by the system without its request: nothing to hand back
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            for (int i = 0; i < names.length; i++) {
                (results[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(names[i]);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            callback.onResult(granted, denied, denied.isEmpty());
        }
    }
}
