/*
 * Checks the settings and about screens. SettingsActivity must host SettingsFragment in its
 * container with the toolbar title set, the shake_level preference must be the custom list
 * preference, and clicking the about entry must open AboutActivity. AboutActivity must show its
 * title and a link whose click starts an activity.
 */
package com.smart.cleaner.app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;

import com.smart.cleaner.app.ui.widgets.preference.ShakeLevelListPreference;
import com.tool.fast.smart.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void settingsShowsThePreferencesAndOpensAbout() {
        // Only create and start run, which is enough for the fragment to be attached and its
        // preferences inflated.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).create().start().get();
        SettingsFragment fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertNotNull(fragment);
        assertEquals(activity.getString(R.string.b0), ((Toolbar) activity.findViewById(R.id.w_)).getTitle());
        assertTrue(fragment.findPreference("shake_level") instanceof ShakeLevelListPreference);

        Preference about = fragment.findPreference("");
        // onPreferenceTreeClick is called directly and must report the click as handled before the
        // launch is checked.
        assertTrue(fragment.onPreferenceTreeClick(about));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aboutShowsItsTitleAndOpensThePrivacyLink() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(activity.getString(R.string.aw), activity.getSupportActionBar().getTitle());
        TextView link = activity.findViewById(R.id.v5);
        assertTrue(link.getText().toString().contains(activity.getString(R.string.ru)));
        link.performClick();
        // Only that some launch happened is checked, not where it leads.
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }
}
