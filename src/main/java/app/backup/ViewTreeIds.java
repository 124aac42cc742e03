/*
 * Holds one integer id constant, view_tree_view_model_store_owner, in an abstract class with only
 * static fields.
 */
package app.backup;

public abstract class ViewTreeIds {
    public static final int view_tree_view_model_store_owner = 2131231579;
}
