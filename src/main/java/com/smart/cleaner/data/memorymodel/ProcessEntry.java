/*
 * Immutable record of one running process, with its pid, uid and package name set once in the
 * constructor.
 */
package com.smart.cleaner.data.memorymodel;

public class ProcessEntry {
    public final int pid;
    public final int uid;
    private final String packageName;

    public ProcessEntry(int pid, int uid, String packageName) {
        this.pid = pid;
        this.uid = uid;
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
