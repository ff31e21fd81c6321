/*
 * Tests TCUtil, which turns ad revenue into analytics events logged under the "AppLog" tag. It
 * covers daily LTV thresholds, a running total that is reported when it reaches a configured sum,
 * and impression and click events fed from the AdStateStore listener. setUp initialises
 * AppSettings, which holds TCUtil's running values, and points FirebaseManager at the
 * remote-config client. The remoteConfig helper writes alternating key and value strings as that
 * client's defaults.
 */
package com.fast.clean.ad.taichi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.adstate.AdStateStore;
import app.core.AdImpressionData;
import app.core.AdPaidEvent;
import app.settings.AppSettings;
import app.settings.FirebaseManager;

import com.google.android.gms.ads.AdValue;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TCUtilTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppSettings.get().init(app);
        FirebaseManager.remoteConfig = FirebaseRemoteConfig.getInstance();
    }

    private void remoteConfig(String... keyValues) {
        Map<String, Object> values = new HashMap<>();
        // Arguments are read in pairs, so an odd count would fail on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            values.put(keyValues[i], keyValues[i + 1]);
        }
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
    }

    /** The events that reached the ByteDance channel, with their parameters. */
    private static List<String> sent() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLog")) {
            events.add(item.msg);
        }
        return events;
    }

    @Test
    public void eachDailyThresholdFiresOnceWhenTheDayTotalCrossesIt() {
        // Thresholds are 0.1, 0.2 and 0.5, and the day total starts at 0.15. The first 0.1 makes
        // 0.25 and crosses 0.2 (Top40), the second makes 0.35 and crosses nothing, 0.2 makes 0.55
        // and crosses 0.5 (Top30), and -1.0 adds nothing, so the total stays 0.55.
        remoteConfig("c_e_value", "0.1|0.2|0.5");
        AppSettings.get().putFloat(TCUtil.INSTANCE.getEcpmOneDayKey(), 0.15f);

        TCUtil.INSTANCE.reportAdLtv(app, 0.1);
        TCUtil.INSTANCE.reportAdLtv(app, 0.1);
        TCUtil.INSTANCE.reportAdLtv(app, 0.2);
        TCUtil.INSTANCE.reportAdLtv(app, -1.0);

        List<String> sent = sent();
        assertEquals(2, sent.size());
        assertEquals("AdLTV_OneDay_Top40Percent", sent.get(0).split(" ")[0]);
        assertEquals("AdLTV_OneDay_Top30Percent", sent.get(1).split(" ")[0]);
        assertEquals(0.55f, AppSettings.get().getFloat(TCUtil.INSTANCE.getEcpmOneDayKey(), 0f), 1e-6);
    }

    @Test
    public void theRunningTotalIsReportedWhenItReachesTheConfiguredSumAndStartsOver() {
        remoteConfig();
        TCUtil.INSTANCE.reportAdLtv(app, 0.03);
        // Without g_t_e_value, revenue is not accumulated in TaichiTroasCache at all.
        assertEquals("no configured sum: nothing kept", 0f, AppSettings.get().getFloat("TaichiTroasCache", 0f), 0);

        remoteConfig("g_t_e_value", "0.05");
        // 0.03 stays below the 0.05 sum, so it is only stored and nothing is sent.
        TCUtil.INSTANCE.reportAdLtv(app, 0.03);
        assertEquals(0.03f, AppSettings.get().getFloat("TaichiTroasCache", 0f), 1e-6);
        assertEquals(0, sent().size());

        // 0.03 + 0.03 reaches 0.05, so one Total_Ads_Revenue_001 event in USD is sent and the
        // cache resets to 0. The logged value begins 0.059 because it is the float sum of the two
        // amounts.
        TCUtil.INSTANCE.reportAdLtv(app, 0.03);
        assertEquals(1, sent().size());
        String total = sent().get(0);
        assertTrue(total, total.startsWith("Total_Ads_Revenue_001 ") && total.contains("currency=USD") && total.contains("value=0.059"));
        assertEquals(0f, AppSettings.get().getFloat("TaichiTroasCache", 0f), 0);
    }

    @Test
    public void impressionsFromTheStoreAreReportedAndTheirClicksReuseThem() {
        remoteConfig();
        TCUtil.INSTANCE.initMopubListener(app);
        AdStateStore store = AdStateStore.get(app);

        // An AdMob paid event: 50000 micros, reported at once.
        store.getListener().onPaidEvent(app, "u1", new AdPaidEvent(new AdValue("USD", 50_000), "inter", "p1", "main", "dev", null));
        // A mediated impression waits for the revenue handed to sendImpData under the network's placement.
        TCUtil.sendImpData(app, "{\"adunit_format\":\"inter\",\"adunit_id\":\"p2\",\"publisher_revenue\":30}");
        // Unit u2 on placement p2 takes the 30 left by sendImpData and records an ecpm of 0.03,
        // i.e. 30 / 1000. The pending entry is then removed, so it serves only one impression.
        store.getListener().onImpressionData(app, "u2", new AdImpressionData("splash", "inter", "2", "p2", 0.001));
        assertNull("the revenue serves one impression", TCUtil.INSTANCE.getPendingAdDataValue().get("p2"));

        store.getListener().onClick(app, "main", "", "p1", "u1", null, null);
        // A click whose id has no recorded impression sends nothing, which keeps the total at
        // three events.
        store.getListener().onClick(app, "main", "", "p1", "unknown", null, null);

        List<String> sent = sent();
        assertEquals(sent.toString(), 3, sent.size());
        assertEquals("w_ad_imp", sent.get(0).split(" ")[0]);
        // The AdMob value of 50000 micros becomes 50000 / 1,000,000 = 0.05.
        assertEquals(0.05, TCUtil.INSTANCE.getImpAdDataValue().get("u1").getMDoubleEcpm(), 1e-9);
        assertEquals(0.03, TCUtil.INSTANCE.getImpAdDataValue().get("u2").getMDoubleEcpm(), 1e-9);
        assertEquals("w_ad_click", sent.get(2).split(" ")[0]);
        // Everything after the event name must match, so the click carries exactly the parameters
        // of u1's impression.
        assertEquals(sent.get(0).substring("w_ad_imp".length()), sent.get(2).substring("w_ad_click".length()));
    }
}
