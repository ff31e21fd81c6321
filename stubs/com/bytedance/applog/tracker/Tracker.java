package com.bytedance.applog.tracker;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;

/** Stand-in for AppLog's auto-tracking hooks (the SDK records clicks from them); they record nothing here. */
public class Tracker {

    public static void onClick(View view) {
    }

    public static void onClick(DialogInterface dialog, int which) {
    }

    public static void onCheckedChanged(CompoundButton button, boolean isChecked) {
    }
}
