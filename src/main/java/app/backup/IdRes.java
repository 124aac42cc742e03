/*
 * View id resource constants, copied into callers as compile-time values.
 */
package app.backup;

public abstract class IdRes {
    public static final int report_drawn = 2131231317;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131231577;
}
