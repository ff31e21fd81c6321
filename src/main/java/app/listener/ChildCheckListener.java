package app.listener;

import android.view.View;

/**
 * Callback interface triggered when a child item is checked or unchecked.
 */
public interface ChildCheckListener {

  /**
   * Invoked when a child item's checked state changes.
   *
   * @param view the view of the child item whose check state has changed
   * @param checked the new checked state of the child
   * @param childPosition the position of the child item within its group
   */
  void onChildCheckChanged(View view, boolean checked, int childPosition);
}
