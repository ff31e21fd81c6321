package bs.callback;

import bs.appdata.AppEntry;

/** Which apps a list shows. */
public interface AppFilter {
    boolean filterApp(AppEntry entry);
}
