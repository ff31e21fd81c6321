package work.schedule;

import android.content.Context;

import androidx.startup.AppInitializer;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkManagerInitializer;

import org.litepal.LitePalApplication;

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
        workManager().enqueueUniqueWork(worker.getName(), ExistingWorkPolicy.REPLACE, request);
    }

    /** WorkManager, started through androidx.startup (what the manifest's InitializationProvider does) if no provider ran yet. */
    private static WorkManager workManager() {
        Context context = LitePalApplication.getContext();
        return AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer.class);
    }
}
