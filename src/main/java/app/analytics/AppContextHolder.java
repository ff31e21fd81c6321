/*
 * Keeps the application context in a static field, taken through getApplicationContext rather than
 * the passed context itself.
 */
package app.analytics;

import android.content.Context;

import com.smart.cleaner.StringCrypto;

public class AppContextHolder {

    private static Context appContext;

    static {
        StringCrypto.decrypt("");
    }

    public static void setAppContext(Context context) {
        appContext = context.getApplicationContext();
    }
}
