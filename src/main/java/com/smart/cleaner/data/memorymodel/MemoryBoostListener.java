/*
 * Callback interface for a memory boost, with start, memory, progress and finish notifications.
 */
package com.smart.cleaner.data.memorymodel;

public interface MemoryBoostListener {
    void onBoostStart();

    void onBoostInProgress(int totalMemory, int remainingMemory);

    void onBoostProgress(int done, int count);

    void onBoostFinished();
}
