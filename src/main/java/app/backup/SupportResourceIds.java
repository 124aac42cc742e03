/*
 * Holds named int constants and no behaviour; being abstract, the class cannot be instantiated
 * directly. Because the fields are compile-time constants, their values are copied into each class
 * that reads them, so a changed value reaches a caller only once that caller is recompiled.
 */
package app.backup;

public abstract class SupportResourceIds {
    /**
     * Names that share a prefix sit on consecutive values; for example, the seven compat_ names
     * run from 2131099741 to 2131099747.
     */
    public static final int compat_button_inset_horizontal_material = 2131099741;
    public static final int compat_button_inset_vertical_material = 2131099742;
    public static final int compat_button_padding_horizontal_material = 2131099743;
    public static final int compat_button_padding_vertical_material = 2131099744;
    public static final int compat_control_corner_material = 2131099745;
    public static final int compat_notification_large_icon_max_height = 2131099746;
    public static final int compat_notification_large_icon_max_width = 2131099747;
    public static final int fastscroll_default_thickness = 2131099799;
    public static final int fastscroll_margin = 2131099800;
    public static final int fastscroll_minimum_range = 2131099801;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099811;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131099812;
    public static final int item_touch_helper_swipe_escape_velocity = 2131099813;
    public static final int notification_action_icon_size = 2131100431;
    public static final int notification_action_text_size = 2131100432;
    public static final int notification_big_circle_margin = 2131100433;
    public static final int notification_content_margin_start = 2131100434;
    public static final int notification_large_icon_height = 2131100435;
    public static final int notification_large_icon_width = 2131100436;
    public static final int notification_main_column_padding_top = 2131100437;
    public static final int notification_media_narrow_margin = 2131100438;
    public static final int notification_right_icon_size = 2131100439;
    public static final int notification_right_side_padding_top = 2131100440;
    public static final int notification_small_icon_background_padding = 2131100441;
    public static final int notification_small_icon_size_as_large = 2131100442;
    public static final int notification_subtext_size = 2131100443;
    public static final int notification_top_pad = 2131100444;
    public static final int notification_top_pad_large_text = 2131100445;

    public SupportResourceIds() {
    }
}
