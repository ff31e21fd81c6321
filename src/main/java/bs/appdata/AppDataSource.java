package bs.appdata;

import bs.callback.AppFilter;
import bs.callback.AppListCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/** The loaded apps of one list, and the callback told about their loading. */
public class AppDataSource {
    final AppListCallback callback;
    final ArrayList<AppEntry> entries = new ArrayList<>();
    volatile boolean active;

    AppDataSource(AppListCallback callback) {
        this.callback = callback;
    }

    public ArrayList<AppEntry> getEntries() {
        return entries;
    }

    /** The entries the filter keeps, in the comparator's order. */
    public ArrayList<AppEntry> rebuild(AppFilter filter, Comparator<AppEntry> comparator) {
        ArrayList<AppEntry> list = new ArrayList<>();
        for (AppEntry entry : entries) {
            if (filter.filterApp(entry)) {
                list.add(entry);
            }
        }
        Collections.sort(list, comparator);
        return list;
    }
}
