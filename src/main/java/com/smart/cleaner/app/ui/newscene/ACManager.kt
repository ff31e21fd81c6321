package com.smart.cleaner.app.ui.newscene

import android.content.Context
import java.io.File

/**
 * Keeps the app context and measures the junk size the reminder notification tells of:
 * the bytes in the app's cache folders.
 */
object ACManager {

    private var context: Context? = null

    fun initialize(context: Context) {
        this.context = context.applicationContext
    }

    fun getScanSize(): Long {
        val ctx = context ?: return 0L
        return listOfNotNull(ctx.cacheDir, ctx.externalCacheDir).sumOf { sizeOf(it) }
    }

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()
}
