/*
 * Holds sixteen int constants under one class.
 */
package app.backup;

public abstract class ScrollHandleIds {
    /**
     * These four are assigned in the static block, so they are not compile-time constants. Other
     * classes read them at run time, which initializes this class. The fields initialized in their
     * declarations are inlined into calling code by javac.
     */
    public static final int default_scroll_handle_bottom;
    public static final int default_scroll_handle_left;
    public static final int default_scroll_handle_right;
    public static final int default_scroll_handle_top;
    public static final int notification_action_background = 2131165591;
    public static final int notification_bg = 2131165592;
    public static final int notification_bg_low = 2131165593;
    public static final int notification_bg_low_normal = 2131165594;
    public static final int notification_bg_low_pressed = 2131165595;
    public static final int notification_bg_normal = 2131165596;
    public static final int notification_bg_normal_pressed = 2131165597;
    public static final int notification_icon_background = 2131165598;
    public static final int notification_template_icon_bg = 2131165600;
    public static final int notification_template_icon_low_bg = 2131165601;
    public static final int notification_tile_bg = 2131165602;
    public static final int notify_panel_notification_icon_bg = 2131165603;

    static {
        default_scroll_handle_bottom = 2131165350;
        default_scroll_handle_left = 2131165351;
        default_scroll_handle_right = 2131165352;
        default_scroll_handle_top = 2131165353;
    }
}
