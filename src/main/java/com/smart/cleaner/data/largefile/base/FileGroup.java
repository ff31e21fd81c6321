package com.smart.cleaner.data.largefile.base;

import java.util.concurrent.atomic.AtomicLong;

/** The running total size of the large files of one type. */
public class FileGroup {
    private final AtomicLong size = new AtomicLong();

    public AtomicLong getSize() {
        return size;
    }

    public AtomicLong totalSize() {
        return size;
    }
}
