package com.smart.cleaner.app.ui.newscene.activity

import android.app.Activity
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.smart.cleaner.app.ui.newscene.NotificationHelper

/** Opened from a reminder notification: removes that notification and closes, showing what lies beneath. */
class NotificationCleanActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getIntExtra(NotificationHelper.notificationIdExtra, -1)
        if (id != -1) {
            NotificationManagerCompat.from(this).cancel(id)
        }
        finish()
    }
}
