/*
 * Checks one fixed permission list. If every entry is held, it calls
 * SmartMainActivity.ensurePermission at once; otherwise it asks the system with request code 0 and
 * calls ensurePermission again from the result callback.
 */
package com.smart.cleaner.app.ui.main;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.smart.cleaner.StringCrypto;

import permissions.dispatcher.PermissionUtils;

final class MainPermissionHelper {
    private static final String[] requiredPermissions = new String[]{
            StringCrypto.decrypt("")
    };

    /**
     * Request permission if necessary.
     */
    static void requestPermissionIfNeeded(@NonNull SmartMainActivity host) {
        if (PermissionUtils.hasSelfPermissions(host, requiredPermissions)) {
            host.ensurePermission();
        } else {
            // Request code 0 is the code onPermissionResult checks for below.
            ActivityCompat.requestPermissions(host, requiredPermissions, 0);
        }
    }

    /**
     * Check the result of permission request.
     */
    static void onPermissionResult(@NonNull SmartMainActivity host, int requestCode, int[] grantResults) {
        // Other codes are ignored, and ensurePermission runs only when PermissionUtils verifies
        // the grant results.
        if (requestCode == 0) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                host.ensurePermission();
            }
        }
    }
}
