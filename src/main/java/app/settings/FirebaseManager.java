package app.settings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/** Holds the Firebase Remote Config instance, set by {@code RemoteConfigClient.init}; read by the ad reporting. */
public final class FirebaseManager {

    public static FirebaseRemoteConfig remoteConfig;

    private FirebaseManager() {
    }
}
