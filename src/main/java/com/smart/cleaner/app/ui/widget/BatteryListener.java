/*
 * Handles battery broadcasts. For one specific action it may post a reminder notification that
 * opens ChargeRemindActivity. For every other action it turns the level and scale extras into a
 * percentage and hands it to the BatteryLevelListener passed to the constructor.
 * BatteryChangeReceiver is an inner class, so it must be created from a BatteryListener instance
 * and uses that instance's listener. shouldRemind gates the notification on a JSON token from
 * RemoteConfig, checking a switch field and a minimum interval since AppSettings' last remind
 * time.
 */
package com.smart.cleaner.app.ui.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import core.log.DebugLog;
import app.settings.AppSettings;
import app.settings.RemoteConfig;

import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.newscene.NotificationHelper;
import com.smart.cleaner.app.ui.newscene.activity.ChargeRemindActivity;

import org.json.JSONObject;

public class BatteryListener {

    private BatteryLevelListener listener;

    public BatteryListener(BatteryLevelListener listener) {
        this.listener = listener;
    }

    private String readRemindConfig() {
        return RemoteConfig.getConfigToken();
    }

    /**
     * Returns false only when the JSON parses and either the switch field doesn't match or too
     * little time has passed since the last reminder. A parse error is printed and falls through
     * to true. Example: last reminder 10 minutes ago with an interval of 3600000 ms gives 600000 <
     * 3600000, so false. When the interval key is absent, optLong gives 0, so the time check does
     * not block.
     */
    private boolean shouldRemind() {
        String remindConfig = readRemindConfig();
        try {
            DebugLog.info(DebugLog.TAG, StringCrypto.decrypt("") + remindConfig);
            JSONObject config =
                    new JSONObject(remindConfig);
            if (!TextUtils.equals(StringCrypto.decrypt(""), config.optString(StringCrypto.decrypt("")))) {
                return false;
            }
            if (System.currentTimeMillis() - AppSettings.getInstance().getLastRemindTime() < config
                    .optLong(StringCrypto.decrypt(""))) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public class BatteryChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            // The reminder action takes the else branch; any other action is read as a level
            // update.
            if (!action.equals(StringCrypto.decrypt(""))) {
                int level = intent.getIntExtra(StringCrypto.decrypt(""), -1);
                int scale = intent.getIntExtra(StringCrypto.decrypt(""), -1);

                // Integer arithmetic truncates the result. For example, level 45 of scale 100
                // gives 4500 / 100 = 45, and level 3 of scale 5 gives 300 / 5 = 60.
                int percentage = level * 100 / scale;
                if (listener != null) {
                    listener.onBatteryLevelChanged(percentage);
                }
            } else if (shouldRemind()) {
                Intent remindIntent = new Intent(context, ChargeRemindActivity.class);
                NotificationHelper.getInstance().show(context, StringCrypto.decrypt(""), remindIntent);
            }
        }
    }

    public interface BatteryLevelListener {
        void onBatteryLevelChanged(int level);
    }

}
