package bs.appdata;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

/** One installed app as the app manager shows it. */
public class AppEntry {
    public final ApplicationInfo info;
    public CharSequence label;
    public Drawable icon;
    public long installTime;
    public CharSequence date;
    public long size;
    public String sizeText;
    public int launchCount;

    public AppEntry(ApplicationInfo info) {
        this.info = info;
    }
}
