/*
 * A one-method listener whose onRefreshed takes no data and returns nothing.
 */
package bs.callback;

public interface OnRefreshListener {
    void onRefreshed();
}
