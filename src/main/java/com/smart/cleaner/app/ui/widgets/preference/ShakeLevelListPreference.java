package com.smart.cleaner.app.ui.widgets.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

/** The shake-boost level list; its summary shows the chosen level's text. */
public class ShakeLevelListPreference extends ListPreference {

    public ShakeLevelListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentValue(String text) {
        setSummary(text);
    }
}
