/*
 * Starts the permission guide for notification access (permType 0) as a sub-activity when first
 * created, then passes the guide's result code back to its own caller. On success it first opens
 * the notification cleaner.
 */
package com.smart.cleaner.app.ui.permissionguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.base.BaseActivity;
import com.smart.cleaner.app.ui.notificationcleaner.notificationclean.NotificationCleanerActivity;
import com.smart.cleaner.data.permissionguide.PermissionGuideInfo;

/**
 * Guides the user to grant notification access through {@link PermissionGuideActivity}; once granted,
 * opens the notification cleaner. Returns the guide's result.
 */
public class NotificationGuideActivity extends BaseActivity {

    private static final int REQUEST_GUIDE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start. After a recreation the guide is already on the stack and its
        // result still comes back to onActivityResult, so launching it again would stack a second
        // guide.
        if (savedInstanceState == null) {
            PermissionGuideInfo info = new PermissionGuideInfo();
            info.permType = 0;
            Intent intent = new Intent(this, PermissionGuideActivity.class);
            intent.putExtra(StringCrypto.decrypt(""), info);
            startActivityForResult(intent, REQUEST_GUIDE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GUIDE) {
            if (resultCode == Activity.RESULT_OK) {
                // The cleaner opens only when the guide reports RESULT_OK.
                startActivity(new Intent(this, NotificationCleanerActivity.class));
            }
            // The caller gets the guide's own result code, OK or not, and this activity closes in
            // either case.
            setResult(resultCode);
            finish();
        }
    }
}
