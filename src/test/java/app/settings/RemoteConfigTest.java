/*
 * Checks the RemoteConfig getters against the FirebaseRemoteConfig client. With empty defaults
 * each getter returns its built-in fallback, and once the client holds a value each getter parses
 * it into its own type.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Test
    public void gettersFallBackToTheirDefaultsThenReadWhatTheClientHolds() {
        RemoteConfig.setup(RuntimeEnvironment.getApplication());
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());

        // With nothing in the client, the fallbacks are 3 opens, 12000 for the scan duration, 4000
        // for the storage permission countdown, and ads off.
        assertEquals(3, RemoteConfig.getRateUsOpenCount());
        assertEquals(12000L, RemoteConfig.getScanDuration());
        assertEquals(4000L, RemoteConfig.getStoragePermissionCountdown());
        assertFalse(RemoteConfig.isAdsEnabled());

        // The keys are hidden strings, which this build reads as "": one value answers every getter.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.<String, Object>singletonMap("", "7"));
        // The single string "7" is read as an int, as a long, and kept as text by the respective
        // getters.
        assertEquals(7, RemoteConfig.getRateUsOpenCount());
        assertEquals(7L, RemoteConfig.getScanDuration());
        assertEquals("7", RemoteConfig.getConfigText());
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.<String, Object>singletonMap("", "true"));
        // The string "true" switches isAdsEnabled on.
        assertTrue(RemoteConfig.isAdsEnabled());
    }
}
