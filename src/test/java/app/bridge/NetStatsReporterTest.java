/*
 * Checks that NetStatsReporter forwards an ad-load callback both to the analytics channels
 * switched on by applyConfig and to the AdEventListener registered on the app's AdStateStore. The
 * inner Listener records only onAdLoaded calls, as "key baseKey baseValue" strings in the loaded
 * list, and ignores every other callback.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.adstate.AdStateStore;
import app.core.AdImpressionData;
import app.core.AdPaidEvent;
import base.ad.AdEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NetStatsReporterTest {

    private final List<String> loaded = new ArrayList<>();

    @Test
    public void aLoadGoesToTheSwitchedOnChannelsAndToTheAppListener() {
        Application app = RuntimeEnvironment.getApplication();
        AdStateStore.get(app).setListener(new Listener());
        NetStatsReporter reporter = NetStatsReporter.getInstance();
        // Only the fifth of the seven switches is true, and the test expects this setting to leave
        // the AppLog channel on and the FlurryAgent channel off.
        reporter.applyConfig(false, false, false, false, true, false, false);
        // Cleared after setup, so log lines from registering the listener and applying the config
        // are not counted.
        ShadowLog.clear();

        reporter.onLoaded(app, "unit-1", "admob", "splash", Collections.singletonMap("ms", "120"));
        // The second load has an empty key, and both the log and the listener see just one event,
        // so an empty key produces nothing on either path.
        reporter.onLoaded(app, "", "admob", "splash", null);

        List<ShadowLog.LogItem> appLog = ShadowLog.getLogsForTag("AppLog");
        assertEquals(1, appLog.size());
        // The key is logged as value=unit-1 and each args entry as key=value, here ms=120.
        assertTrue(appLog.get(0).msg, appLog.get(0).msg.contains("value=unit-1") && appLog.get(0).msg.contains("ms=120"));
        assertEquals(0, ShadowLog.getLogsForTag("FlurryAgent").size());
        assertEquals(Collections.singletonList("unit-1 admob splash"), loaded);
    }

    private class Listener implements AdEventListener {
        @Override
        public void onAdImpDataMopub(Context context, String adId, AdImpressionData result) {
        }

        @Override
        public void onAdImpDataAdmob(Context context, String adId, AdPaidEvent result) {
        }

        @Override
        public void onAdLoaded(Context context, String key, String baseKey, String baseValue, Map<String, String> args) {
            // Joined with spaces, e.g. "unit-1 admob splash" for the first load.
            loaded.add(key + " " + baseKey + " " + baseValue);
        }

        @Override
        public void onAdShow(Context context, String key, String baseKey, String baseValue, Map<String, String> args) {
        }

        @Override
        public void onAdLoadFailed(Context context, String key, String baseKey, String baseValue, String error, Map<String, String> args) {
        }

        @Override
        public void onAdRequest(Context context, String key, String baseKey, String baseValue, Map<String, String> args) {
        }

        @Override
        public void onAdImp(Context context, String key, String baseKey, String baseValue, String eventName, String eventAction, Map<String, String> args) {
        }

        @Override
        public void onAdClick(Context context, String key, String baseKey, String baseValue, String eventName, String eventAction, Map<String, String> args) {
        }
    }
}
