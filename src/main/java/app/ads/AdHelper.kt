package app.ads

import android.app.Activity

/** Shows over a screen the interstitial ad that has loaded, if any (the given slot, else the fallback slots). */
object AdHelper {
    fun showInterstitial(activity: Activity, id: String?) {
        AdManager.showAd(activity, id ?: "")
    }
}
