/*
 * Starts an activity for a package from a decrypted action, a URI prefix plus the package name,
 * and an extra set to true, expecting its result under requestCode.
 */
package com.smart.cleaner.app.ui.appmanager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.smart.cleaner.StringCrypto;

public class AppSettingsLauncher {
    /**
     * Public and mutable; the result arrives under whatever value this holds at launch.
     */
    public static int requestCode = 1;

    public static void openAppSettings(Activity activity, String packageName) {
        Intent intent = new Intent(StringCrypto.decrypt(""));
        intent.setData(Uri.parse(StringCrypto.decrypt("") + packageName));
        intent.putExtra(StringCrypto.decrypt(""), true);
        activity.startActivityForResult(intent, requestCode);
    }
}
