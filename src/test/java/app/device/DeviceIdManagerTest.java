/*
 * Checks that DeviceIdManager exposes no stored values until RemoteConfig.setup runs, after which
 * it serves plain values, network configs and ad config entries read through StorageUtils. The
 * @Before method clears the static instance field by reflection, so each test's getInstance builds
 * a fresh store.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import app.settings.RemoteConfig;
import app.util.StorageUtils;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdManagerTest {

    @Before
    public void forgetTheStoreOfAnEarlierTest() throws Exception {
        Field instance = DeviceIdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void theAppStartLoadsTheStoredAdConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The network config is stored under the first 8 characters of the hashed package name.
        // Its JSON holds one object, "max", and one plain string, "note", and only the object
        // becomes a network entry, giving size 1.
        String appKey = StorageUtils.hash(app.getPackageName()).substring(0, 8);
        StorageUtils.putString(app, appKey, "{\"max\":{\"sdk_key\":\"k1\"},\"note\":\"skipped\"}");
        StorageUtils.putString(app, "slot", "{\"name\":\"splash\",\"unit_id\":\"u1\"}");
        StorageUtils.putString(app, "flag", "true");
        DeviceIdManager store = DeviceIdManager.getInstance(app);
        // Before setup, getValue returns null even though the value is already in storage.
        assertNull(store.getValue("flag"));

        RemoteConfig.setup(app);

        assertEquals("true", store.getValue("flag"));
        Map<String, Map<String, String>> networks = store.getNetworkConfigs();
        assertEquals(1, networks.size());
        assertEquals("k1", networks.get("max").get("sdk_key"));
        assertEquals("u1", store.getConfigEntry("slot").getAdUnitId());
        // An unknown slot name yields null rather than an entry.
        assertNull(store.getConfigEntry("missing"));
    }
}
