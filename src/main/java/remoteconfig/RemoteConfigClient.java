package remoteconfig;

import android.content.Context;

import app.settings.FirebaseManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

/** The app's wrapper over Firebase Remote Config: {@link #init} once, then {@link #fetch} and {@link #getValue}. */
public final class RemoteConfigClient {

    private RemoteConfigClient() {
    }

    public static void init(Context context) {
        FirebaseManager.remoteConfig = FirebaseRemoteConfig.getInstance();
    }

    public static void fetch(final ConfigCallback callback) {
        FirebaseManager.remoteConfig.fetchAndActivate().addOnCompleteListener(
                task -> callback.onResult(task.isSuccessful() && Boolean.TRUE.equals(task.getResult())));
    }

    public static FirebaseRemoteConfigValue getValue(String key) {
        return FirebaseManager.remoteConfig.getValue(key);
    }
}
