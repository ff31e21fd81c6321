package app.listener;

/**
 * Callback interface for group item to notify its associated children views
 * about check state changes.
 */
public interface ChildrenCheckUpdater {

  /**
   * Updates all child views in a group with the given check state.
   *
   * @param groupPosition position of the group in the expandable list
   * @param childrenCheckBoxState the check state to set on all children
   */
  void updateChildrenCheckState(int groupPosition, int childrenCheckBoxState);
}
