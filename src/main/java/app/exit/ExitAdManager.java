package app.exit;

import android.app.Activity;
import android.content.Context;

import org.litepal.LitePalApplication;

import app.ads.AdConfigReader;
import app.ads.AdManager;

/**
 * The ad shown when the user leaves the main screen: when one may be shown, the first exit shows it
 * and the next one leaves.
 */
public class ExitAdManager {

    private static final ExitAdManager INSTANCE = new ExitAdManager();

    /** True once the exit ad has been shown for the current exit. */
    public boolean showing;

    public static ExitAdManager getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        Context context = LitePalApplication.getContext();
        return !showing && context != null
                && AdManager.INSTANCE.isAdAllowed(context, AdConfigReader.INSTANCE.pickAdSource());
    }

    public void show(Activity activity) {
        showing = true;
        AdManager.INSTANCE.showAd(activity, AdConfigReader.INSTANCE.pickAdSource());
    }
}
