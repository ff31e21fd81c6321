package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import app.adstate.AdStateStore;
import app.callback.AdCallback;
import app.device.DeviceIdManager;
import app.util.StorageUtils;

import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private Application app;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void startTheAdsAsTheAppDoes() throws Exception {
        for (Class<?> singleton : new Class<?>[] {AdStateStore.class, DeviceIdManager.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
        // An interstitial slot served by the network whose (hidden) name the AdMob loader gives.
        StorageUtils.putString(app, "int_main", "{\"name\":\"main\",\"format\":\"interstitial\",\"placement_id\":\"int_main\",\"unit_id\":\"u1\"}");
        AdManager.INSTANCE.init(app);
    }

    @After
    public void noFill() {
        MobileAds.setTestFill(false);
    }

    private AdManager.AdListener2 listener() {
        return new AdManager.AdListener2() {
            @Override
            public void onAdCompleted() {
                heard.add("completed");
            }

            @Override
            public void onAdDismissed() {
                heard.add("dismissed");
            }
        };
    }

    @Test
    public void aLoadedAdIsShownAndItsCloseReachesTheScreen() {
        MobileAds.setTestFill(true);
        AdManager.INSTANCE.loadAd(app, "int_main", new AdCallback() {
            @Override
            public void onAdLoaded(String triggerTime, String adId, String source) {
                heard.add("loaded " + triggerTime + " " + adId);
            }
        });
        assertEquals("[loaded int_main u1]", heard.toString());
        assertTrue(AdManager.INSTANCE.isAdAllowed(app, "int_main"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.INSTANCE.loadFallbackAd(activity, "int_main", listener());
        AdManager.INSTANCE.showAd(activity, "int_main");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[loaded int_main u1, completed, dismissed]", heard.toString());
        assertFalse("a shown ad is used up", AdManager.INSTANCE.isAdAllowed(app, "int_main"));
    }

    @Test
    public void aFailedLoadReachesOnAdDismissed() {
        AdManager.INSTANCE.loadFallbackAd(app, "int_main", listener());
        assertEquals("[dismissed]", heard.toString());
        assertFalse(AdManager.INSTANCE.isAdAllowed(app, "int_main"));

        AdManager.INSTANCE.loadFallbackAd(app, "no_such_slot", listener());
        assertEquals("[dismissed, dismissed]", heard.toString());
    }

    @Test
    public void aReadyAdUnderTheBlockingIdStopsOtherLoads() {
        StorageUtils.putString(app, "", "{\"name\":\"block\",\"unit_id\":\"u0\"}");
        MobileAds.setTestFill(true);
        AdManager.INSTANCE.markAdShown(app, "");
        assertTrue(AdManager.INSTANCE.isAdAllowed(app, "no_such_slot"));

        AdManager.INSTANCE.loadAd(app, "int_main", new AdCallback() {
            @Override
            public void onAdLoaded(String triggerTime, String adId, String source) {
                heard.add("loaded");
            }
        });
        assertEquals("[]", heard.toString());
    }
}
