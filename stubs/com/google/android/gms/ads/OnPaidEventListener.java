package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served here). */
public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
