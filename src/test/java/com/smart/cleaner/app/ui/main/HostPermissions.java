package com.smart.cleaner.app.ui.main;

import android.app.Activity;
import android.content.Intent;

import androidx.core.app.ActivityCompat;

/**
 * The main screen asks for its permission on every start; the name is hidden (empty) in this build and
 * androidx refuses to pass an empty name on, so in tests the host takes the request and leaves it unanswered.
 */
public final class HostPermissions {

    public static void takeRequests() {
        ActivityCompat.setPermissionCompatDelegate(new ActivityCompat.PermissionCompatDelegate() {
            @Override
            public boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
                return true;
            }

            @Override
            public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                return false;
            }
        });
    }

    public static void reset() {
        ActivityCompat.setPermissionCompatDelegate(null);
    }
}
