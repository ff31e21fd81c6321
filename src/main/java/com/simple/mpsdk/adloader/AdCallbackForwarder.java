/*
 * Forwards ad lifecycle callbacks to the AdTracker held by an AdController, tagging each event
 * with the placement and ad unit ids given at construction. The tracker is fetched from the
 * controller on every callback, and a null controller means no event is tracked. Load failures are
 * tracked whenever a tracker exists, while revenue, impression, click, dismiss and show need the
 * controller's shouldReport check to pass as well.
 */
package com.simple.mpsdk.adloader;

import base.ad.AdController;
import base.ad.AdEvent;
import base.ad.AdListener;
import base.track.AdTracker;

public class AdCallbackForwarder implements AdListener {
    private String adUnitId;
    private String placementId;
    private String reportId;
    private AdController adController;

    /**
     * placementId comes before adUnitId here, the reverse of the field order, so callers must keep
     * this argument order.
     */
    public AdCallbackForwarder(String placementId, String adUnitId, String reportId, AdController controller) {
        this.adUnitId = adUnitId;
        this.placementId = placementId;
        this.reportId = reportId;
        this.adController = controller;
    }

    private AdTracker getTracker() {
        if (adController != null) {
            return adController.getTracker();
        }

        return null;
    }

    private boolean canReport() {
        if (adController != null) {
            return adController.shouldReport(adUnitId, reportId);
        }

        return false;
    }

    @Override
    public void onAdLoadFailed(int error) {
        if (getTracker() != null) {
            // Error code 3 is tracked only as unavailable; every other code is tracked twice, once
            // as a no-fill and once as a failure carrying the code.
            if (error == 3) {
                getTracker().trackLoadUnavailable(placementId, adUnitId);
            } else {
                getTracker().trackNoFill(placementId, adUnitId);
                getTracker().trackLoadFailed(placementId, adUnitId, error);
            }
        }
    }

    @Override
    public void onAdRevenue(String ecpm) {
        // This and the later callbacks also require canReport, so a false shouldReport result
        // drops the event with no trace.
        if (getTracker() != null && canReport()) {
            getTracker().trackRevenue(placementId, adUnitId, ecpm);
        }
    }

    @Override
    public void onAdImpression(AdEvent event) {
        if (getTracker() != null && canReport()) {
            getTracker().trackImpression(placementId, adUnitId);
        }
    }

    @Override
    public void onAdClick(String network) {
        if (getTracker() != null && canReport()) {
            getTracker().trackClick(placementId, adUnitId, network);
        }
    }

    @Override
    public void onAdDismiss() {
        if (getTracker() != null && canReport()) {
            getTracker().trackDismiss(placementId, adUnitId);
        }
    }

    @Override
    public void onAdShow() {
        if (getTracker() != null && canReport()) {
            getTracker().trackShow(placementId, adUnitId);
        }
    }
}
