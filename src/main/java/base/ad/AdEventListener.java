/*
 * Maps each EventSink callback to the ad SDK's onAd* name. Implementers write only the onAd*
 * methods; the default methods forward each sink call to one of them unchanged. onImpressionData
 * goes to onAdImpDataMopub and onPaidEvent to onAdImpDataAdmob, so a paid event and an
 * impression-data event arrive under different names.
 */
package base.ad;

import android.content.Context;

import app.bridge.EventSink;
import app.core.AdImpressionData;
import app.core.AdPaidEvent;

import java.util.Map;

/** The app's listener on the ad lifecycle (see TCUtil), under the ad SDK's names for the EventSink calls. */
public interface AdEventListener extends EventSink {
    void onAdImpDataMopub(Context context, String adId, AdImpressionData result);

    void onAdImpDataAdmob(Context context, String adId, AdPaidEvent result);

    void onAdLoaded(Context context, String key, String baseKey, String baseValue, Map<String, String> args);

    void onAdShow(Context context, String key, String baseKey, String baseValue, Map<String, String> args);

    /**
     * Reached through onError, where the sink's eventName is passed as the error argument.
     */
    void onAdLoadFailed(Context context, String key, String baseKey, String baseValue, String error, Map<String, String> args);

    void onAdRequest(Context context, String key, String baseKey, String baseValue, Map<String, String> args);

    void onAdImp(Context context, String key, String baseKey, String baseValue, String eventName, String eventAction, Map<String, String> args);

    void onAdClick(Context context, String key, String baseKey, String baseValue, String eventName, String eventAction, Map<String, String> args);

    @Override
    default void onImpression(Context context, String key, String baseKey, String baseValue, String eventName, String eventAction, Map<String, String> args) {
        onAdImp(context, key, baseKey, baseValue, eventName, eventAction, args);
    }

    @Override
    default void onError(Context context, String key, String baseKey, String baseValue, String eventName, Map<String, String> args) {
        onAdLoadFailed(context, key, baseKey, baseValue, eventName, args);
    }

    @Override
    default void onImpressionData(Context context, String key, AdImpressionData impressionData) {
        onAdImpDataMopub(context, key, impressionData);
    }

    @Override
    default void onLoaded(Context context, String key, String baseKey, String baseValue, Map<String, String> args) {
        onAdLoaded(context, key, baseKey, baseValue, args);
    }

    @Override
    default void onPaidEvent(Context context, String key, AdPaidEvent paidEvent) {
        onAdImpDataAdmob(context, key, paidEvent);
    }

    @Override
    default void onClick(Context context, String key, String baseKey, String baseValue, String eventName, String eventAction, Map<String, String> args) {
        onAdClick(context, key, baseKey, baseValue, eventName, eventAction, args);
    }

    @Override
    default void onDisplayed(Context context, String key, String baseKey, String baseValue, Map<String, String> args) {
        onAdShow(context, key, baseKey, baseValue, args);
    }

    @Override
    default void onRequest(Context context, String key, String baseKey, String baseValue, Map<String, String> args) {
        onAdRequest(context, key, baseKey, baseValue, args);
    }
}
