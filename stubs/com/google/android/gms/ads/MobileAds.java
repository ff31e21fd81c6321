package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for Google Mobile Ads (not served here). It serves no real ads: every load fails with
 * no fill, as with no network, unless a test calls {@link #setTestFill(boolean)}; then a load
 * delivers a plain ad with no content, and {@link #setTestShowFails(boolean)} makes its show fail.
 */
public class MobileAds {
    static final int ERROR_CODE_NO_FILL = 3;
    private static boolean testFill;
    private static boolean testShowFails;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus());
        }
    }

    /** For tests only: whether loads deliver an ad. */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    public static boolean fills() {
        return testFill;
    }

    /** For tests only: whether a loaded full-screen ad fails to show. */
    public static void setTestShowFails(boolean fails) {
        testShowFails = fails;
    }

    public static boolean showFails() {
        return testShowFails;
    }

    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "no ad to show");
    }
}
