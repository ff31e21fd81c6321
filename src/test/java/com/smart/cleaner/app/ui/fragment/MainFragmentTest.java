package com.smart.cleaner.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.smart.cleaner.app.ui.genscan.GenScanActivity;
import com.smart.cleaner.app.ui.main.HostPermissions;
import com.smart.cleaner.app.ui.main.SmartMainActivity;
import com.tool.fast.smart.cleaner.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    // remote settings at their defaults (other tests change them)
    @Before
    public void remoteDefaults() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    @Before
    public void hostTakesPermissionRequests() {
        HostPermissions.takeRequests();
    }

    @After
    public void reset() {
        HostPermissions.reset();
    }

    private static MainFragment home(SmartMainActivity activity) {
        return (MainFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainFragment).findFirst().get();
    }

    @Test
    public void aTileOpensItsFeature() {
        SmartMainActivity activity = Robolectric.buildActivity(SmartMainActivity.class).setup().get();
        MainFragment home = home(activity);
        home.onItemClick(home.getView().findViewById(R.id.am));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GenScanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
