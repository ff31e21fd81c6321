/*
 * Compares two list items by fileSize with the arguments swapped; each item must be a
 * BaseLargeFile or the cast throws.
 */
package com.smart.cleaner.app.ui.largefile

import com.smart.cleaner.data.largefile.base.BaseLargeFile

// Orders files by size, largest first
class LargeFileSizeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        o2 as BaseLargeFile
        o1 as BaseLargeFile
        return compareValues(o2.fileSize(), o1.fileSize())
    }
}
