package bs.callback;

/** Set on the app list, a tap on a row toggles its selection. */
public interface OnItemClickListener {
}
