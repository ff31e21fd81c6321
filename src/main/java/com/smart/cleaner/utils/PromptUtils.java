package com.smart.cleaner.utils;

/** When to ask the user for notification permission: at most once a day. */
public class PromptUtils {

    private static final String KEY_LAST_PROMPT = "notification_prompt_time";
    private static final long INTERVAL = 24L * 60 * 60 * 1000;

    public static boolean shouldPromptNotification() {
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        long last = prefs.getLong(KEY_LAST_PROMPT, 0L);
        long now = System.currentTimeMillis();
        if (now - last < INTERVAL) {
            return false;
        }
        prefs.putLong(KEY_LAST_PROMPT, now);
        return true;
    }
}
