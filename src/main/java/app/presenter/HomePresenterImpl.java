/*
 * Reads the device's memory in use off the main thread and hands it, with a status refresh, to
 * whichever home view is bound. refresh() runs the query on the TaskExecutor and posts the result
 * back through a main-looper handler. The view field is shared by both threads and may be cleared
 * by detach() between those two steps, so each view call checks for null.
 */
package app.presenter;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.home.HomePresenter;
import app.home.HomeView;
import core.task.TaskExecutor;

/** Reads the memory in use off the main thread and hands it, and a status refresh, to the home view. */
public class HomePresenterImpl implements HomePresenter {

    private final Context context;
    /**
     * Posts results to the main thread, where the view may be touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HomeView view;

    public HomePresenterImpl(Context context) {
        // The application context is kept so a bound activity is not held by the presenter.
        this.context = context.getApplicationContext();
    }

    @Override
    public void init() {
        TaskExecutor.init();
    }

    @Override
    public void bindView(HomeView view) {
        this.view = view;
    }

    @Override
    public void detach() {
        view = null;
    }

    @Override
    public void release() {
        // Drops every post still pending, so a refresh that finishes later never reaches the view.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void updateStatusInfo() {
        if (view != null) {
            view.updateStatusInfo();
        }
    }

    @Override
    public void refresh() {
        // The system memory query runs on the executor so it does not block the main thread.
        TaskExecutor.execute(() -> {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(info);
            // Bytes in use: with totalMem 4,000,000,000 and availMem 1,500,000,000, used is
            // 2,500,000,000.
            long used = info.totalMem - info.availMem;
            mainHandler.post(() -> {
                // The view may have been detached while the query ran.
                if (view != null) {
                    view.updateCheckInfo(used);
                    view.updateStatusInfo();
                }
            });
        });
    }
}
