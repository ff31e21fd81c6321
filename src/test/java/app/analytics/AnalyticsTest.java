/*
 * Checks, under Robolectric, that the Analytics facade routes plain events, screen aliases,
 * permission-guide starts and user properties to its SDK channels, which show up as log lines
 * under the "AppLog" and "FlurryAgent" tags. setUp clears the shared ShadowLog before each test,
 * so every size assertion counts only the calls that test makes. The events helper turns one tag's
 * log items into their message strings, in the order they were logged.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.smart.cleaner.data.permissionguide.PermissionGuideInfo;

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
public class AnalyticsTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // ShadowLog is static for the whole Robolectric run, so without clearing it, lines from an
        // earlier test would inflate the counts below.
        ShadowLog.clear();
    }

    private static List<String> events(String sdkTag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(sdkTag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void eventWithParamsReachesTheSdksThroughTheRouter() {
        Map<String, Object> params = new HashMap<>();
        params.put("size", "12");
        Analytics.sendEventWithParams(context, "clean_done", "junk", params);

        // The AppLog line starts with the event name and a space, then carries each map entry as
        // key=value and the label as value=..., e.g. "clean_done ... size=12 ... value=junk".
        List<String> appLog = events("AppLog");
        assertEquals(1, appLog.size());
        assertTrue(appLog.get(0), appLog.get(0).startsWith("clean_done "));
        assertTrue(appLog.get(0), appLog.get(0).contains("size=12"));
        assertTrue(appLog.get(0), appLog.get(0).contains("value=junk"));
        // The same event reaches the FlurryAgent tag once with its parameter, but the test does
        // not require the label there.
        List<String> flurry = events("FlurryAgent");
        assertEquals(1, flurry.size());
        assertTrue(flurry.get(0), flurry.get(0).startsWith("clean_done ") && flurry.get(0).contains("size=12"));
    }

    @Test
    public void screenAliasesSendTheWrittenEvents() {
        Analytics.logEventValue(context, "privacy", "agree");
        Analytics.logEvent(context, "guide_show");

        List<String> appLog = events("AppLog");
        assertEquals(2, appLog.size());
        assertTrue(appLog.get(0), appLog.get(0).startsWith("privacy ") && appLog.get(0).contains("value=agree"));
        assertTrue(appLog.get(1), appLog.get(1).startsWith("guide_show "));
    }

    @Test
    public void permissionGuideSendsItsTypeEventAndTheAllEventWithTheGuideDetail() {
        PermissionGuideInfo info = new PermissionGuideInfo();
        info.guideType = 1;
        info.detail = "usage";
        // With guideType 1 and detail "usage", one call yields two AppLog lines, for the type
        // event and the all-guides event, and both must carry the detail.
        Analytics.sendPermissionGuideStart(context, info);

        List<String> appLog = events("AppLog");
        assertEquals(2, appLog.size());
        for (String line : appLog) {
            assertTrue(line, line.contains("usage"));
        }
    }

    @Test
    public void keyValueIsRecordedAsAUserProperty() {
        Analytics.logKeyValue("notification_access", "granted");

        List<String> appLog = events("AppLog");
        assertEquals(1, appLog.size());
        // The property is logged as the quoted JSON pair "notification_access":"granted" inside
        // the message, not as key=value.
        assertTrue(appLog.get(0), appLog.get(0).contains("\"notification_access\":\"granted\""));
    }
}
