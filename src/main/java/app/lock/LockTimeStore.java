package app.lock;

/** The auto-lock delay chosen in the app-lock settings and the last app unlocked, read by the lock worker. */
public final class LockTimeStore {
    private static volatile long delayTime;
    private static volatile boolean delayEnabled;
    private static volatile String unlockedPackage;
    private static volatile long unlockTime;

    private LockTimeStore() {
    }

    public static long getDelayTime() {
        return delayTime;
    }

    public static void setDelayTime(long time) {
        delayTime = time;
    }

    public static boolean isDelayEnabled() {
        return delayEnabled;
    }

    public static void setDelayEnabled(boolean enabled) {
        delayEnabled = enabled;
    }

    public static void setUnlocked(String packageName, long time) {
        unlockedPackage = packageName;
        unlockTime = time;
    }

    /** An app stays open after its password was entered: until the delay passes, or for good when no delay is set. */
    public static boolean isUnlocked(String packageName, long now) {
        return packageName.equals(unlockedPackage) && (!delayEnabled || now - unlockTime < delayTime);
    }
}
