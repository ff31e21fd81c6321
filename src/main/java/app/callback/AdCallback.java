package app.callback;

/**
 * Answers an ad request for a slot. The screens override the form of onAdLoaded they know; the
 * store calls the full form.
 */
public class AdCallback {
    public void onAdFailed(String slotId, String reason) {
    }

    public void onAdLoaded(String slotId, String adId, String source) {
        onAdLoaded(slotId, adId);
    }

    public void onAdLoaded(String slotId, String adId) {
        onLoadFinished(slotId, adId);
    }

    public void onLoadFinished(String slotId, String adId) {
    }
}
