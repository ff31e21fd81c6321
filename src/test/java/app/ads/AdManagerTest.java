package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import app.adstate.AdStateStore;
import app.callback.AdCallback;
import app.config.AdSlotConfig;
import app.device.DeviceIdManager;
import app.util.StorageUtils;
import base.ad.AdListener;
import sdk.config.NativeViewConfig;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.mp.md.simple.MPR;
import com.simple.mpsdk.adloader.AppLovinAdLoader;
import com.simple.mpsdk.adloader.NativeAdRenderer;
import com.tool.fast.smart.cleaner.R;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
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
        MobileAds.setTestShowFails(false);
    }

    private AdManager.AdListener listener() {
        return new AdManager.AdListener() {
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
            public void onAdLoaded(String slotId, String adId, String source) {
                heard.add("loaded " + slotId + " " + adId);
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
    public void anAdThatFailsToShowReachesOnAdDismissed() {
        MobileAds.setTestFill(true);
        MobileAds.setTestShowFails(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.INSTANCE.loadFallbackAd(activity, "int_main", listener());
        AdManager.INSTANCE.showAd(activity, "int_main");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[completed, dismissed]", heard.toString());
    }

    @Test
    public void anAppLovinAdThatFailsToDisplayEndsWithADismiss() throws Exception {
        // The SDK key under the network's (hidden) names, and an activity in front to load in.
        String key = "k".repeat(86);
        StorageUtils.putString(app, "", "{\"\":{\"\":\"" + key + "\"}}");
        // The loader gets this instance of the SDK, which leaves uncaught exceptions alone (MAX's handler ends the JVM).
        AppLovinSdkSettings settings = new AppLovinSdkSettings(app);
        settings.setExceptionHandlerEnabled(false);
        AppLovinSdk.getInstance(key, settings, app);
        Field registered = MPR.class.getDeclaredField("registered");
        registered.setAccessible(true);
        registered.set(null, null);
        MPR.register(app);
        Robolectric.buildActivity(Activity.class).setup();
        AppLovinAdLoader loader = new AppLovinAdLoader();
        loader.initialize(app, new AdSlotConfig("main", "", "interstitial", "p1", "u1", null));
        loader.setCallback((AdListener) Proxy.newProxyInstance(AdListener.class.getClassLoader(),
                new Class<?>[] {AdListener.class}, (proxy, method, args) -> {
                    heard.add(method.getName());
                    return null;
                }));
        loader.load();
        // Shown before MAX has an ad ready, it fails to display.
        assertTrue(loader.showInterstitial());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard.toString(), heard.contains("onAdDismiss"));
    }

    @Test
    public void aNativeAdShowsWithNoSlotConfig() {
        FrameLayout container = new FrameLayout(app);
        new NativeAdRenderer().render(new NativeViewConfig(0, 1), container, new NativeAd(), null);
        assertEquals(1, container.getChildCount());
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
        AdManager.INSTANCE.preloadAd(app, "");
        assertTrue(AdManager.INSTANCE.isAdAllowed(app, "no_such_slot"));

        AdManager.INSTANCE.loadAd(app, "int_main", new AdCallback() {
            @Override
            public void onAdLoaded(String slotId, String adId, String source) {
                heard.add("loaded");
            }
        });
        assertEquals("[]", heard.toString());
    }
}
