/*
 * Holds the app manager's default app filter and its four sort orders. The name order is ascending
 * by the default-locale collator. The size, install-time and launch-count orders are descending,
 * because each compares b against a.
 */
package bs.appdata;

import android.content.pm.ApplicationInfo;

import bs.callback.AppFilter;

import java.text.Collator;
import java.util.Comparator;

public class AppComparators {

    /** Apps the user installed, and system apps the user updated. */
    public static final AppFilter DEFAULT_FILTER = entry ->
            (entry.info.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                    || (entry.info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;

    public static final Comparator<AppEntry> NAME_COMPARATOR = new Comparator<AppEntry>() {
        // Collator follows the default locale's rules, so case and accents sort as the user's
        // language expects.
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(AppEntry a, AppEntry b) {
            // String.valueOf turns a missing label into the text "null", so a null label sorts as
            // that word instead of throwing.
            return collator.compare(String.valueOf(a.label), String.valueOf(b.label));
        }
    };

    /** Largest first. */
    public static final Comparator<AppEntry> SIZE_COMPARATOR = (a, b) -> Long.compare(b.size, a.size);

    /** Newest install first. */
    public static final Comparator<AppEntry> TIME_COMPARATOR = (a, b) -> Long.compare(b.installTime, a.installTime);

    /** Most launched first. */
    public static final Comparator<AppEntry> USAGE_COMPARATOR = (a, b) -> Integer.compare(b.launchCount, a.launchCount);
}
