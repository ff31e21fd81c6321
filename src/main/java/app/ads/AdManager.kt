/*
 * Wraps AdStateStore with ad-slot calls in which two decoded priority ids take precedence over the
 * id passed in. Readiness checks, preloads, load requests and shows all consult those two first.
 * Preloading and plain loading are skipped while either priority id is ready. Showing picks the
 * first ready one of the two before trying the caller's id. init sets up the store through its own
 * init call.
 */
package app.ads

import android.app.Activity
import android.content.Context
import app.adstate.AdStateStore
import app.callback.AdCallback
import com.smart.cleaner.StringCrypto

object AdManager {

    private var adLoadLock = javaClass.simpleName

    /**
     * Callback pair for loadAdWithListener: completed follows a successful load and dismissed
     * follows a failure.
     */
    open class AdListener {
        open fun onAdCompleted() {}
        open fun onAdDismissed() {}
    }
    
    fun init(context: Context) {
        AdStateStore.get(context).init()
    }

    /**
     * True when either priority id is ready; only when neither is ready does the answer depend on
     * the given id.
     */
    fun isAdAllowed(context: Context, id: String): Boolean {
        return if (AdStateStore.get(context).isAdReady(StringCrypto.decode(""))||AdStateStore.get(context).isAdReady(StringCrypto.decode("")))
            true
        else
            AdStateStore.get(context).isAdReady(id)
    }

    /**
     * Preloads the given id only when neither priority id is ready.
     */
    fun preloadAd(context: Context, id: String) {
        if (!AdStateStore.get(context).isAdReady(StringCrypto.decode("")) && !AdStateStore.get(context).isAdReady(StringCrypto.decode(""))) {
        AdStateStore.get(context).preloadAd(id)}
    }

    fun loadAd(context: Context, id: String, callback: AdCallback?) {
        if (!AdStateStore.get(context).isAdReady(StringCrypto.decode("")) && !AdStateStore.get(context).isAdReady(StringCrypto.decode(""))) {
            // A null callback is replaced with one that ignores failures, so the store receives a
            // non-null callback in this branch.
            if (callback == null) {
                AdStateStore.get(context).requestAd(id, object : AdCallback() {
                    override fun onAdFailed(slotId: String, reason: String) {}
                })
            } else {
                AdStateStore.get(context).requestAd(id, callback)
            }
        }
    }

    /**
     * Adapts AdCallback to AdListener: a load success calls onAdCompleted and a failure calls
     * onAdDismissed, after the base-class handlers run; a null listener leaves only the base
     * calls.
     */
    fun loadAdWithListener(context: Context, id: String, adListener: AdListener?) {
        AdStateStore.get(context).requestAdListener(id, object : AdCallback() {
            override fun onAdFailed(slotId: String, reason: String) {
                super.onAdFailed(slotId, reason)
                if (adListener != null)
                    adListener.onAdDismissed()
            }

            override fun onAdLoaded(slotId: String, adId: String, source: String) {
                super.onAdLoaded(slotId, adId, source)
                if (adListener != null)
                    adListener.onAdCompleted()
            }

        })
    }

    /**
     * Requests the first ready priority id in order and falls back to the given id when neither is
     * ready.
     */
    fun loadFallbackAd(context: Context, id: String, adListener: AdListener?) {
        if (AdStateStore.get(context).isAdReady(StringCrypto.decode(""))) {
            loadAdWithListener(context, StringCrypto.decode(""), adListener)
        } else if (AdStateStore.get(context).isAdReady(StringCrypto.decode(""))) {
            loadAdWithListener(context, StringCrypto.decode(""), adListener)
        } else {
            loadAdWithListener(context, id, adListener)
        }
    }

    fun showAd(activity: Activity, id: String) {
        if (AdStateStore.get(activity).isAdReady(StringCrypto.decode(""))) {
            AdStateStore.get(activity).showAd(StringCrypto.decode(""))
        } else if (AdStateStore.get(activity).isAdReady(StringCrypto.decode(""))) {
            AdStateStore.get(activity).showAd(StringCrypto.decode(""))
        } else if (id != StringCrypto.decode("") && id != StringCrypto.decode("")) {
            if (AdStateStore.get(activity).isAdReady(id)) {
                AdStateStore.get(activity).showAd(id)
            }
        }

    }

}
