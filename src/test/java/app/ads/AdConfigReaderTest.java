package app.ads;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.adstate.AdStateStore;
import app.device.DeviceIdManager;
import app.settings.AppSettings;
import app.settings.FirebaseManager;
import app.util.StorageUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdConfigReaderTest {

    @Test
    public void theConfiguredSlotIsPickedOnlyOnceTheIntervalSinceTheLastFetchHasPassed() throws Exception {
        for (Class<?> singleton : new Class<?>[] {AdStateStore.class, DeviceIdManager.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.get().init(app);
        FirebaseManager.remoteConfig = FirebaseRemoteConfig.getInstance();
        // The config's keys are hidden, so all three read the one (empty) key: shown, 1 hour, slot "1".
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("", "{\"\":1}"));
        StorageUtils.putString(app, "1", "{\"name\":\"splash\"}");
        AdManager.INSTANCE.init(app);

        AppSettings.get().putLong("last_fetch_time", System.currentTimeMillis() - 30 * 60 * 1000L);
        assertEquals("", AdConfigReader.INSTANCE.pickAdSource());

        AppSettings.get().putLong("last_fetch_time", System.currentTimeMillis() - 61 * 60 * 1000L);
        assertEquals("1", AdConfigReader.INSTANCE.pickAdSource());
    }
}
