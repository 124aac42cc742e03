/*
 * Holds one fixed int constant, view_tree_saved_state_registry_owner, for other code to use.
 */
package app.backup;

public abstract class ViewTreeIds2 {
  public static final int view_tree_saved_state_registry_owner = 2131231578;
}
