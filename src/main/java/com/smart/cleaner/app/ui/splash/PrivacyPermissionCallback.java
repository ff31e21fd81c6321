/*
 * Handles the result of the consent fragment's permission request by opening SmartSplashActivity
 * and finishing the host activity. It never reads the granted or denied lists.
 */
package com.smart.cleaner.app.ui.splash;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.smart.cleaner.app.ui.permission.PermissionUI;

import java.util.List;

/** After the consent page's permission request: on to the splash screen, whatever the answer. */
class PrivacyPermissionCallback implements PermissionUI.Callback {

    private final PrivacyConfirmFragment fragment;

    PrivacyPermissionCallback(PrivacyConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(List<String> granted, List<String> denied, boolean allGranted) {
        FragmentActivity activity = fragment.getActivity();
        // The fragment may be detached, which makes getActivity return null, or the activity may
        // be finishing when the result arrives. In both cases nothing is started.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.startActivity(new Intent(activity, SmartSplashActivity.class));
        activity.finish();
    }
}
