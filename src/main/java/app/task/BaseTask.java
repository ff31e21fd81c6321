package app.task;

import android.content.Context;
import android.util.Log;

import core.task.TaskExecutor;

/** A job the app runs once in the background: {@link #start(Context)} hands {@link #runTask()} to the task executor. */
public abstract class BaseTask {
    private static final String TAG = "BaseTask";

    protected Context context;

    public void start(Context context) {
        this.context = context;
        TaskExecutor.execute(() -> {
            try {
                runTask();
            } catch (Exception e) {
                Log.w(TAG, getClass().getSimpleName(), e);
            }
        });
    }

    protected abstract boolean runTask() throws Exception;
}
