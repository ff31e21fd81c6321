package remoteconfig;

/** Told when a remote config fetch ends: {@code updated} is true when new values were activated. */
public interface ConfigCallback {
    void onResult(boolean updated);
}
