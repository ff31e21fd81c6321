package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config's value (see FirebaseRemoteConfig): the string form only. */
public interface FirebaseRemoteConfigValue {
    String asString();
}
