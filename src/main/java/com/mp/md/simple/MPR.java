package com.mp.md.simple;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Keeps the activity in front, for the ad SDKs that show full-screen ads over it. */
public final class MPR {
    private static Activity topActivity;
    private static Application registered;

    /** Starts following the app's activities; later calls do nothing. */
    public static synchronized void register(Application application) {
        if (registered != null) {
            return;
        }
        registered = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
    }

    /** The activity in front, or null when none is. */
    public static Activity getTopActivity(Application application) {
        register(application);
        return topActivity;
    }
}
