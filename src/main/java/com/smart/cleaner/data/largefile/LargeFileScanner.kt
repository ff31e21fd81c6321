package com.smart.cleaner.data.largefile

import android.os.Environment
import com.smart.cleaner.data.largefile.base.BaseLargeFile
import com.smart.cleaner.data.largefile.base.FileGroup
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** Walks the shared storage for large files and keeps what it found, by type. */
object LargeFileScanner {
    /** Files of at least this many bytes count as large. */
    const val MIN_SIZE = 10L * 1024 * 1024

    // 0 = not started, 1 = scanning, 2 = finished
    private val state = AtomicInteger(0)
    private val found = ConcurrentHashMap<String, BaseLargeFile>()

    /** The same scanner, under the name the single-type screens use. */
    val scanController: LargeFileScanner
        get() = this

    fun state(): AtomicInteger = state

    fun status(): AtomicInteger = state

    fun scan() {
        if (state.getAndSet(1) == 1) return
        found.clear()
        Environment.getExternalStorageDirectory().walkTopDown()
            .filter { it.isFile && it.length() >= MIN_SIZE }
            .forEach { found[it.absolutePath] = BaseLargeFile(it) }
        state.set(2)
    }

    /** What the last scan found, less the files deleted since. */
    fun snapshot(): LargeFileSnapshot {
        val sumByType = HashMap<Int, FileGroup>()
        val filesByType = HashMap<Int, ConcurrentHashMap<String, BaseLargeFile>>()
        for (type in BaseLargeFile.getTypeList()) {
            sumByType[type] = FileGroup()
            filesByType[type] = ConcurrentHashMap()
        }
        for ((path, file) in found) {
            if (!File(path).exists()) {
                found.remove(path)
                continue
            }
            filesByType[file.type]!![path] = file
            sumByType[file.type]!!.size.addAndGet(file.size)
        }
        return LargeFileSnapshot(sumByType, filesByType)
    }

    class LargeFileSnapshot(
        val sumByType: Map<Int, FileGroup>,
        val filesByType: Map<Int, ConcurrentHashMap<String, BaseLargeFile>>
    ) {
        fun groups(): Map<Int, FileGroup> = sumByType

        fun filesByCategory(): Map<Int, ConcurrentHashMap<String, BaseLargeFile>> = filesByType
    }
}
