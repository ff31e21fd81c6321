package base.ad;

import base.track.AdTracker;

/** Decides which ad events are reported, and to which tracker. */
public interface AdController {
    AdTracker getTracker();

    boolean shouldReport(String adUnitId, String reportId);
}
