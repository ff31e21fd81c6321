package app.callback;

/**
 * Answers an ad request for a slot. The screens override the form of onAdLoaded they know; the
 * store calls the full form.
 */
public class AdCallback {
    public void onAdFailed(String triggerTime, String reason) {
    }

    public void onAdLoaded(String triggerTime, String adId, String source) {
        onAdLoaded(triggerTime, adId);
    }

    public void onAdLoaded(String triggerTime, String adId) {
        onLoadFinished(triggerTime, adId);
    }

    public void onLoadFinished(String adUnit, String info) {
    }
}
