package remoteconfig;

import android.app.Application;

import app.device.DeviceIdManager;

/** Runs at start with the remote config (from the app's ad SDK start): loads the ad-slot config store. */
public final class StartupInitializer {

    private StartupInitializer() {
    }

    public static void init(Application application) {
        DeviceIdManager.getInstance(application).init();
    }
}
