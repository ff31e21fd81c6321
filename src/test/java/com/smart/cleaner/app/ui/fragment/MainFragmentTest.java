package com.smart.cleaner.app.ui.fragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.util.Collections;
import android.app.Activity;
import android.content.Intent;
import androidx.core.app.ActivityCompat;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import com.smart.cleaner.app.ui.genscan.GenScanActivity;
import com.smart.cleaner.app.ui.main.SmartMainActivity;
import com.tool.fast.smart.cleaner.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    // remote settings at their defaults (other tests change them)
    @Before
    public void remoteDefaults() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    // The main screen asks for its permission on every start; the name is hidden (empty) in this build and
    // androidx refuses to pass an empty name on, so the host takes the request and leaves it unanswered.
    @Before
    public void hostTakesPermissionRequests() {
        ActivityCompat.setPermissionCompatDelegate(new ActivityCompat.PermissionCompatDelegate() {
            @Override
            public boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
                return true;
            }

            @Override
            public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                return false;
            }
        });
    }

    @After
    public void reset() {
        ActivityCompat.setPermissionCompatDelegate(null);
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
