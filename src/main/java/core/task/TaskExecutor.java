package core.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's background threads. */
public class TaskExecutor {

    private static ExecutorService executor;

    public static synchronized void init() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
        }
    }

    public static void execute(Runnable task) {
        init();
        executor.execute(task);
    }
}
