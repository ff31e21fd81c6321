/*
 * Tracks the app manager's selected package names in one process-wide instance. It notifies
 * listeners only when the selection actually changes. getInstance() does not use its context
 * argument.
 */
package bs.appdata;

import android.content.Context;

import bs.callback.AppManagerCallback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The apps chosen in the app manager, by package name. */
public class AppSelectionManager {
    private static AppSelectionManager instance;
    /**
     * A linked set keeps the order of selection and ignores duplicates.
     */
    private final Set<String> selected = new LinkedHashSet<>();
    private final Set<AppManagerCallback> listeners = new LinkedHashSet<>();

    private AppSelectionManager() {
    }

    public static synchronized AppSelectionManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppSelectionManager();
        }
        return instance;
    }

    public boolean isSelected(String packageName) {
        return selected.contains(packageName);
    }

    public List<String> getSelected() {
        // Returns a copy, so callers cannot change the selection through it.
        return new ArrayList<>(selected);
    }

    public void select(String packageName) {
        // add() returns false for a package already selected, so a repeated select sends no
        // notice.
        if (selected.add(packageName)) {
            notifyChanged(packageName);
        }
    }

    public void unselect(String packageName) {
        // Unselecting a package that is not selected does nothing and sends no notice.
        if (selected.remove(packageName)) {
            notifyChanged(packageName);
        }
    }

    public void addListener(AppManagerCallback listener) {
        listeners.add(listener);
    }

    public void removeListener(AppManagerCallback listener) {
        listeners.remove(listener);
    }

    private void notifyChanged(String packageName) {
        // Iterates over a copy, so a listener may add or remove listeners while it is being
        // notified.
        for (AppManagerCallback listener : new ArrayList<>(listeners)) {
            listener.onPackageStateChanged(packageName);
        }
    }
}
