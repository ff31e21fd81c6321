/*
 * Reports ad events, each keyed by placement and ad unit. Only failures, revenue and clicks carry
 * extra data: an error code, an eCPM string or a network name.
 */
package base.track;

/** Reports ad events of a placement and unit. */
public interface AdTracker {
    void trackLoadUnavailable(String placementId, String adUnitId);

    void trackNoFill(String placementId, String adUnitId);

    void trackLoadFailed(String placementId, String adUnitId, int error);

    void trackRevenue(String placementId, String adUnitId, String ecpm);

    void trackImpression(String placementId, String adUnitId);

    void trackClick(String placementId, String adUnitId, String network);

    void trackDismiss(String placementId, String adUnitId);

    void trackShow(String placementId, String adUnitId);
}
