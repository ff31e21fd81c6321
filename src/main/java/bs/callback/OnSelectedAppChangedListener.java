/*
 * A one-method listener with no arguments that returns nothing.
 */
package bs.callback;

public interface OnSelectedAppChangedListener {
    void onSelectedAppChanged();
}
