/*
 * Holds one int resource id constant, set in a static initializer.
 */
package app.backup;

public abstract class LifecycleOwnerTagIds {
    public static final int view_tree_lifecycle_owner;

    static {
        view_tree_lifecycle_owner = 2131231576;
    }
}
