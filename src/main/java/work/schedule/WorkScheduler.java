package work.schedule;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

/** Enqueues one worker of a kind at a time through WorkManager. */
public final class WorkScheduler {

    private WorkScheduler() {
    }

    public static void schedule(Class<? extends ListenableWorker> worker) {
        scheduleWork(worker);
    }

    public static void scheduleWork(Class<? extends ListenableWorker> worker) {
        scheduleWork(worker, Data.EMPTY);
    }

    public static void scheduleWork(Class<? extends ListenableWorker> worker, Data data) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(worker).setInputData(data).build();
        WorkManager.getInstance().enqueueUniqueWork(worker.getName(), ExistingWorkPolicy.REPLACE, request);
    }
}
