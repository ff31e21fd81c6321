package bs.callback;

/** Told when an app is selected or unselected. */
public interface AppManagerCallback {
    void onPackageStateChanged(String pkgName);
}
