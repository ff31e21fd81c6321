package app.listener;

import android.view.View;

import com.smart.cleaner.app.ui.expandablecheckrecyclerview.models.CheckedExpandableGroup;

/**
 * Callback interface triggered when a group is checked or unchecked.
 */
public interface GroupCheckListener {

  /**
   * Invoked when a group's checked state changes.
   *
   * @param view the view of the group item whose check state has changed
   * @param checked the new checked state of the group
   * @param group the group object that was checked or unchecked
   * @param groupPosition the position of the group
   */
  void onGroupCheckChanged(View view, boolean checked, CheckedExpandableGroup group, int groupPosition);
}
