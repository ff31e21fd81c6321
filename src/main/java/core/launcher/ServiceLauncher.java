package core.launcher;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/** Starts one of the app's services in the foreground; where the system refuses, the app goes on without it. */
public class ServiceLauncher {

    public static void launch(Context context, Class<? extends Service> serviceClass) {
        try {
            ContextCompat.startForegroundService(context, new Intent(context, serviceClass));
        } catch (RuntimeException ignored) {
        }
    }
}
