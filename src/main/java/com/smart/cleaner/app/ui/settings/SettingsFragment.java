/*
 * Builds the settings screen from an XML preference resource kept in a named SharedPreferences
 * file, and reacts to edits. onResume copies several switch states from AppSettings and then
 * registers this fragment as the change listener; onPause unregisters it, so edits are handled
 * only while the fragment is resumed. onSharedPreferenceChanged branches on the key: it posts
 * EventBus events, shows or hides the shake-level list, sends analytics, or stores a timestamp.
 * Clicking one keyed preference opens AboutActivity, and both divider setters are overridden so no
 * divider shows.
 */
package com.smart.cleaner.app.ui.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import app.settings.AppSettings;

import app.analytics.Analytics;

import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.widgets.preference.ShakeLevelListPreference;
import com.tool.fast.smart.cleaner.R;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * These keys must match the keys in the XML resource, because findPreference returns null for
     * a key it can't find.
     */
    private static final String KEY_SMART_LOCK = StringCrypto.decrypt("");
    private static final String KEY_ENABLE_AUTO_BOOST = StringCrypto.decrypt("");
    private static final String KEY_ENABLE_CREATE_SHORTCUT = StringCrypto.decrypt("");
    private static final String KEY_ENABLE_NOTIFICATION = StringCrypto.decrypt("");
    private static final String KEY_NOTIFICATION_CLEANER = StringCrypto.decrypt("");
    private static final String KEY_LOCK_TIP = StringCrypto.decrypt("");
    private static final String KEY_SHAKE_BOOST = StringCrypto.decrypt("");
    private static final String KEY_SHAKE_LEVEL = StringCrypto.decrypt("");
    private static final String KEY_UNINSTALL_CLEAN = StringCrypto.decrypt("");
    private static final String KEY_INSTALL_APPLOCK = StringCrypto.decrypt("");
    private static int RESULT_ACTION_USAGE_ACCESS_SETTINGS = 101;
    private static int RESULT_ACTION_OVERLAY_ACCESS_SETTINGS = 102;
    public final static String TAG = StringCrypto.decrypt("");
    private boolean doEventChange = false;
    private boolean doUsageChange = false;
    private AppSettings settingHelper;

    private Toast mToast = null;
    /**
     * The handler is bound to the looper of the thread that constructs the fragment, so its
     * messages are handled on that thread.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    SettingsFragment.this.getActivity();
                    break;
                case 1:

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The file name is set before addPreferencesFromResource so that the inflated preferences
        // read and write this file instead of the default one.
        getPreferenceManager().setSharedPreferencesName(StringCrypto.decrypt(""));
        addPreferencesFromResource(R.xml.g);
        settingHelper = AppSettings.getInstance();
        // A missing lock-tip preference is skipped rather than dereferenced.
        if (getPreferenceManager().findPreference(KEY_LOCK_TIP) != null) {
            getPreferenceManager().findPreference(KEY_LOCK_TIP).setVisible(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // White is applied only when the superclass returns a view; otherwise the superclass is
        // called a second time and its result is returned as is.
        View ret = super.onCreateView(inflater, container, savedInstanceState);
        if (ret != null) {
            ret.setBackgroundColor(Color.WHITE);
            return ret;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with the registration at the end of onResume, so change callbacks stop while
        // the fragment is paused.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        String key = preference.getKey();
        // Only the preference with this one key opens AboutActivity. Clicks on any other
        // preference, including one with a null key, fall through to the superclass.
        if (key != null && key.equals(StringCrypto.decrypt(""))) {
            Intent intent = new Intent(getActivity(), AboutActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onPreferenceTreeClick(preference);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppSettings settings = AppSettings.getInstance();
        // Switch states are copied from AppSettings on every resume, so changes made elsewhere
        // appear when the screen returns. Each cast requires that key's preference to be a
        // SwitchPreferenceCompat.
        if (settings != null) {
            ListPreference listPre = getPreferenceManager().findPreference(KEY_SHAKE_LEVEL);
            // The shake-level list is visible only while shake boost is on.
            if (settings.isShakeBoostEnabled()) {
                ((SwitchPreferenceCompat) getPreferenceManager().findPreference(KEY_SHAKE_BOOST)).setChecked(true);

                if (listPre != null) {
                    listPre.setVisible(true);
                }
            } else {
                ((SwitchPreferenceCompat) getPreferenceManager().findPreference(KEY_SHAKE_BOOST)).setChecked(false);
                if (listPre != null) {
                    listPre.setVisible(false);
                }
            }
            ((SwitchPreferenceCompat) getPreferenceManager().findPreference(KEY_UNINSTALL_CLEAN)).setChecked(settings.isUninstallCleanEnabled());
            ((SwitchPreferenceCompat) getPreferenceManager().findPreference(KEY_LOCK_TIP)).setChecked(settings.isLockTipEnabled());
            ((SwitchPreferenceCompat) getPreferenceManager().findPreference(KEY_ENABLE_AUTO_BOOST)).setChecked(settings.isAutoBoostEnabled());
        }
        // Registration happens after the setChecked calls above, so the values they write do not
        // trigger onSharedPreferenceChanged.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals(KEY_ENABLE_NOTIFICATION)) {
            EventBus.getDefault().post(new NotificationToggleEvent());
        } else if (key.equalsIgnoreCase(KEY_SHAKE_BOOST)) {
            // The new switch value is read with a default of false. The level list is shown only
            // when the switch is on, and turning it off sends an analytics event.
            boolean isChecked = sharedPreferences.getBoolean(key, false);
            ShakeLevelListPreference listPreference = getPreferenceManager().findPreference(KEY_SHAKE_LEVEL);
            if (listPreference != null) {
                listPreference.setVisible(isChecked);
            }
            if (!isChecked) {
                Analytics.sendEventFromG(getContext());
            }
        } else if (key.equalsIgnoreCase(KEY_SHAKE_LEVEL)) {
            ShakeLevelListPreference shakePreference = getPreferenceManager().findPreference(KEY_SHAKE_LEVEL);
            // The index defaults to 1 when the stored value doesn't parse as an integer. The index
            // then selects an entry of the string array; for example, a value of "2" picks the
            // array's third entry.
            int index = 1;
            try {
                index = Integer.parseInt(shakePreference.getValue());
            } catch (Exception e) {
            }
            // setCurrentValue is called only when resources are available; if they aren't, the
            // displayed level is left unchanged.
            if (getResources() != null)
                shakePreference.setCurrentValue(getResources().getStringArray(R.array.e)[index]);
        } else if (key.equalsIgnoreCase(StringCrypto.decrypt(""))) {
            // For this key, an analytics event is sent and the current time in epoch milliseconds
            // is stored through AppSettings.
            Analytics.sendEvent(getContext(), StringCrypto.decrypt(""));
            AppSettings.getInstance().putLong(StringCrypto.decrypt(""), new Date().getTime());
        }
        // This is a separate if rather than an else-if, so this key is checked for
        // PreferenceChangedEvent whether or not a branch above ran.
        if (key.equals(StringCrypto.decrypt(""))) {
            EventBus.getDefault().post(new PreferenceChangedEvent());
        }
    }

    @Override
    public void setDivider(Drawable divider) {
        // The passed drawable is ignored and a transparent one is installed in its place, so no
        // visible divider is drawn.
        super.setDivider(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void setDividerHeight(int height) {
        // The argument is ignored and the divider height is forced to zero.
        super.setDividerHeight(0);
    }
}
