/*
 * Holds named int constants for drawables, one public static final field per name, grouped into
 * runs of consecutive values. Names appear in ASCII order and each value is larger than the one
 * before it, so the order of the fields follows the numbers. The class is abstract and has only
 * static fields, so code reads the constants directly rather than creating instances.
 */
package app.backup;

/**
 * Each field is static final with a literal initializer, so it is a compile-time constant that
 * Java copies into any class that reads it; a changed value here does not reach callers that were
 * compiled earlier until they are rebuilt.
 */
public abstract class DrawableResources {
    /**
     * First run: 2131165224 through 2131165301, which is 78 consecutive values, one per field,
     * ending with abc_textfield_search_material.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165224;
    public static final int abc_action_bar_item_background_material = 2131165225;
    public static final int abc_btn_borderless_material = 2131165226;
    public static final int abc_btn_check_material = 2131165227;
    public static final int abc_btn_check_material_anim = 2131165228;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165229;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165230;
    public static final int abc_btn_colored_material = 2131165231;
    public static final int abc_btn_default_mtrl_shape = 2131165232;
    public static final int abc_btn_radio_material = 2131165233;
    public static final int abc_btn_radio_material_anim = 2131165234;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165235;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165236;
    /**
     * abc_btn_switch_to_on_mtrl_00001 and abc_btn_switch_to_on_mtrl_00012 sit at the adjacent
     * values 2131165237 and 2131165238, because numbering follows name order alone.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165237;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165238;
    public static final int abc_cab_background_internal_bg = 2131165239;
    public static final int abc_cab_background_top_material = 2131165240;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165241;
    public static final int abc_control_background_material = 2131165242;
    public static final int abc_dialog_material_background = 2131165243;
    public static final int abc_edit_text_material = 2131165244;
    public static final int abc_ic_ab_back_material = 2131165245;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165246;
    public static final int abc_ic_clear_material = 2131165247;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165248;
    public static final int abc_ic_go_search_api_material = 2131165249;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165250;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165251;
    public static final int abc_ic_menu_overflow_material = 2131165252;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165253;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165254;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165255;
    public static final int abc_ic_search_api_material = 2131165256;
    public static final int abc_ic_voice_search_api_material = 2131165257;
    public static final int abc_item_background_holo_dark = 2131165258;
    public static final int abc_item_background_holo_light = 2131165259;
    public static final int abc_list_divider_material = 2131165260;
    public static final int abc_list_divider_mtrl_alpha = 2131165261;
    public static final int abc_list_focused_holo = 2131165262;
    public static final int abc_list_longpressed_holo = 2131165263;
    public static final int abc_list_pressed_holo_dark = 2131165264;
    public static final int abc_list_pressed_holo_light = 2131165265;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165266;
    public static final int abc_list_selector_background_transition_holo_light = 2131165267;
    public static final int abc_list_selector_disabled_holo_dark = 2131165268;
    public static final int abc_list_selector_disabled_holo_light = 2131165269;
    public static final int abc_list_selector_holo_dark = 2131165270;
    public static final int abc_list_selector_holo_light = 2131165271;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165272;
    public static final int abc_popup_background_mtrl_mult = 2131165273;
    public static final int abc_ratingbar_indicator_material = 2131165274;
    public static final int abc_ratingbar_material = 2131165275;
    public static final int abc_ratingbar_small_material = 2131165276;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165277;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165278;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165279;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165280;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165281;
    public static final int abc_seekbar_thumb_material = 2131165282;
    public static final int abc_seekbar_tick_mark_material = 2131165283;
    public static final int abc_seekbar_track_material = 2131165284;
    public static final int abc_spinner_mtrl_am_alpha = 2131165285;
    public static final int abc_spinner_textfield_background_material = 2131165286;
    public static final int abc_star_black_48dp = 2131165287;
    public static final int abc_star_half_black_48dp = 2131165288;
    public static final int abc_switch_thumb_material = 2131165289;
    public static final int abc_switch_track_mtrl_alpha = 2131165290;
    public static final int abc_tab_indicator_material = 2131165291;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165292;
    public static final int abc_text_cursor_material = 2131165293;
    /**
     * The three text_select_handle fields take 2131165294 to 2131165296 in left, middle, right
     * order, which is also their alphabetical order.
     */
    public static final int abc_text_select_handle_left_mtrl = 2131165294;
    public static final int abc_text_select_handle_middle_mtrl = 2131165295;
    public static final int abc_text_select_handle_right_mtrl = 2131165296;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165297;
    public static final int abc_textfield_default_mtrl_alpha = 2131165298;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165299;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165300;
    public static final int abc_textfield_search_material = 2131165301;
    /**
     * The run restarts at 2131165327, so the 25 values 2131165302 through 2131165326 are not
     * declared in this class; the next four fields take 2131165327 to 2131165330.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165327;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165328;
    public static final int btn_checkbox_unchecked_mtrl = 2131165329;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165330;
    /**
     * Two values, 2131165331 and 2131165332, are skipped before this run of four, 2131165333 to
     * 2131165336.
     */
    public static final int btn_radio_off_mtrl = 2131165333;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165334;
    public static final int btn_radio_on_mtrl = 2131165335;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165336;
    /**
     * The largest gap comes here: 273 values, 2131165337 through 2131165609, are skipped, and the
     * last three fields take 2131165610 to 2131165612.
     */
    public static final int test_level_drawable = 2131165610;
    public static final int tooltip_frame_dark = 2131165611;
    /**
     * No two fields share a value, so a number read from any of these fields maps back to exactly
     * one name in this class.
     */
    public static final int tooltip_frame_light = 2131165612;
}
