/*
 * Callback interface through which ad events leave the loaders. key, baseKey and baseValue pass
 * through each method unchanged. Each track* default forwards to one on* method, so an implementer
 * only has to supply the eight on* methods. The names differ in places: trackShown maps to
 * onDisplayed and trackLoadFailed maps to onError. Impression data and paid events have no track*
 * alias and arrive only as onImpressionData and onPaidEvent.
 */
package app.bridge;

import android.content.Context;

import app.core.AdImpressionData;
import app.core.AdPaidEvent;

import java.util.Map;

/**
 * Receives the ad lifecycle of every slot: request, load, error, show, impression, click and the
 * paid-event data. The loaders call it under their own names (track*), which map to the same calls.
 */
public interface EventSink {
    void onImpression(Context context, String key, String baseKey, String baseValue, String eventName, String eventAction, Map<String, String> args);

    void onError(Context context, String key, String baseKey, String baseValue, String eventName, Map<String, String> args);

    void onImpressionData(Context context, String key, AdImpressionData impressionData);

    void onLoaded(Context context, String key, String baseKey, String baseValue, Map<String, String> args);

    void onPaidEvent(Context context, String key, AdPaidEvent paidEvent);

    void onClick(Context context, String key, String baseKey, String baseValue, String eventName, String eventAction, Map<String, String> args);

    void onDisplayed(Context context, String key, String baseKey, String baseValue, Map<String, String> args);

    void onRequest(Context context, String key, String baseKey, String baseValue, Map<String, String> args);

    default void trackRequest(Context context, String key, String baseKey, String baseValue, Map<String, String> args) {
        onRequest(context, key, baseKey, baseValue, args);
    }

    default void trackLoaded(Context context, String key, String baseKey, String baseValue, Map<String, String> args) {
        onLoaded(context, key, baseKey, baseValue, args);
    }

    /**
     * A shown ad is reported as onDisplayed.
     */
    default void trackShown(Context context, String key, String baseKey, String baseValue, Map<String, String> args) {
        onDisplayed(context, key, baseKey, baseValue, args);
    }

    /**
     * A failed load is reported as onError and keeps its eventName.
     */
    default void trackLoadFailed(Context context, String key, String baseKey, String baseValue, String eventName, Map<String, String> args) {
        onError(context, key, baseKey, baseValue, eventName, args);
    }

    /** An impression. */
    default void trackImpression(Context context, String key, String baseKey, String baseValue, String eventName, String eventAction, Map<String, String> args) {
        onImpression(context, key, baseKey, baseValue, eventName, eventAction, args);
    }

    /** A click. */
    default void trackClick(Context context, String key, String baseKey, String baseValue, String eventName, String eventAction, Map<String, String> args) {
        onClick(context, key, baseKey, baseValue, eventName, eventAction, args);
    }
}
