/*
 * Holds integer identifiers for named dimension values as public static final int constants, with
 * no methods or state. Each name has its own value, and values rise strictly from top to bottom in
 * step with the alphabetical order of the names. Runs of consecutive values are separated by gaps
 * that no field in this class uses. Callers read a constant directly, and nothing here maps a
 * value back to its name.
 */
package app.res;

/**
 * Every field is a constant variable: static, final, of primitive type and set to a constant
 * expression. Java compilers therefore copy the number into each class that reads it, so a changed
 * value takes effect in a caller only after that caller is recompiled. The class is final, so it
 * cannot be subclassed, and it declares no members other than the fields.
 */
public final class DimenResources {
    /**
     * Names ordered alphabetically get ascending values. This first run is unbroken from
     * 2131100408 to 2131100488, 81 names for 81 values. An inserted name would shift
     * every later value in the run.
     */
    public static final int abc_action_bar_content_inset_material = 2131100408;
    public static final int abc_action_bar_content_inset_with_nav = 2131100409;
    /**
     * A name's value equals the run's first value plus the name's index in the run. This third
     * name has index 2, so it gets 2131100408 + 2 = 2131100410.
     */
    public static final int abc_action_bar_default_height_material = 2131100410;
    public static final int abc_action_bar_default_padding_end_material = 2131100411;
    public static final int abc_action_bar_default_padding_start_material = 2131100412;
    public static final int abc_action_bar_elevation_material = 2131100413;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131100414;
    public static final int abc_action_bar_overflow_padding_end_material = 2131100415;
    public static final int abc_action_bar_overflow_padding_start_material = 2131100416;
    public static final int abc_action_bar_stacked_max_height = 2131100417;
    public static final int abc_action_bar_stacked_tab_max_width = 2131100418;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131100419;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131100420;
    public static final int abc_action_button_min_height_material = 2131100421;
    public static final int abc_action_button_min_width_material = 2131100422;
    public static final int abc_action_button_min_width_overflow_material = 2131100423;
    public static final int abc_alert_dialog_button_bar_height = 2131100424;
    public static final int abc_alert_dialog_button_dimen = 2131100425;
    public static final int abc_button_inset_horizontal_material = 2131100426;
    public static final int abc_button_inset_vertical_material = 2131100427;
    public static final int abc_button_padding_horizontal_material = 2131100428;
    public static final int abc_button_padding_vertical_material = 2131100429;
    public static final int abc_cascading_menus_min_smallest_width = 2131100430;
    /**
     * The mixed-case name still follows plain character order: "abc_config" comes before
     * "abc_control" because 'f' sorts before 't'. Its value, 2131100431, falls between those of
     * its neighbours.
     */
    public static final int abc_config_prefDialogWidth = 2131100431;
    public static final int abc_control_corner_material = 2131100432;
    public static final int abc_control_inset_material = 2131100433;
    public static final int abc_control_padding_material = 2131100434;
    public static final int abc_dialog_corner_radius_material = 2131100435;
    public static final int abc_dialog_fixed_height_major = 2131100436;
    public static final int abc_dialog_fixed_height_minor = 2131100437;
    public static final int abc_dialog_fixed_width_major = 2131100438;
    public static final int abc_dialog_fixed_width_minor = 2131100439;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131100440;
    public static final int abc_dialog_list_padding_top_no_title = 2131100441;
    public static final int abc_dialog_min_width_major = 2131100442;
    public static final int abc_dialog_min_width_minor = 2131100443;
    public static final int abc_dialog_padding_material = 2131100444;
    public static final int abc_dialog_padding_top_material = 2131100445;
    public static final int abc_dialog_title_divider_material = 2131100446;
    /**
     * "abc_disabled" follows "abc_dialog_title_divider_material" because "dia" sorts before "dis".
     * That is why the value climbs by exactly one, from 2131100446 to 2131100447.
     */
    public static final int abc_disabled_alpha_material_dark = 2131100447;
    public static final int abc_disabled_alpha_material_light = 2131100448;
    public static final int abc_dropdownitem_icon_width = 2131100449;
    public static final int abc_dropdownitem_text_padding_left = 2131100450;
    public static final int abc_dropdownitem_text_padding_right = 2131100451;
    public static final int abc_edit_text_inset_bottom_material = 2131100452;
    public static final int abc_edit_text_inset_horizontal_material = 2131100453;
    public static final int abc_edit_text_inset_top_material = 2131100454;
    public static final int abc_floating_window_z = 2131100455;
    public static final int abc_list_item_height_large_material = 2131100456;
    /**
     * "abc_list_item_height_large_material" sorts before this name because 'l' comes before 'm',
     * and the "small" variant comes after it. So the three height names hold 2131100456,
     * 2131100457 and 2131100458 in that order.
     */
    public static final int abc_list_item_height_material = 2131100457;
    public static final int abc_list_item_height_small_material = 2131100458;
    public static final int abc_list_item_padding_horizontal_material = 2131100459;
    public static final int abc_panel_menu_list_width = 2131100460;
    public static final int abc_progress_bar_height_material = 2131100461;
    public static final int abc_search_view_preferred_height = 2131100462;
    public static final int abc_search_view_preferred_width = 2131100463;
    public static final int abc_seekbar_track_background_height_material = 2131100464;
    public static final int abc_seekbar_track_progress_height_material = 2131100465;
    public static final int abc_select_dialog_padding_start_material = 2131100466;
    public static final int abc_star_big = 2131100467;
    public static final int abc_star_medium = 2131100468;
    public static final int abc_star_small = 2131100469;
    public static final int abc_switch_padding = 2131100470;
    public static final int abc_text_size_body_1_material = 2131100471;
    public static final int abc_text_size_body_2_material = 2131100472;
    public static final int abc_text_size_button_material = 2131100473;
    public static final int abc_text_size_caption_material = 2131100474;
    public static final int abc_text_size_display_1_material = 2131100475;
    public static final int abc_text_size_display_2_material = 2131100476;
    public static final int abc_text_size_display_3_material = 2131100477;
    public static final int abc_text_size_display_4_material = 2131100478;
    public static final int abc_text_size_headline_material = 2131100479;
    public static final int abc_text_size_large_material = 2131100480;
    public static final int abc_text_size_medium_material = 2131100481;
    public static final int abc_text_size_menu_header_material = 2131100482;
    public static final int abc_text_size_menu_material = 2131100483;
    public static final int abc_text_size_small_material = 2131100484;
    public static final int abc_text_size_subhead_material = 2131100485;
    public static final int abc_text_size_subtitle_material_toolbar = 2131100486;
    public static final int abc_text_size_title_material = 2131100487;
    /**
     * When one name is a prefix of another, the shorter name sorts first. Here
     * "abc_text_size_title_material" gets 2131100487 and this longer name gets 2131100488, which
     * ends the first run.
     */
    public static final int abc_text_size_title_material_toolbar = 2131100488;
    /**
     * No field in this class holds any of the 15 values from 2131100489 to 2131100503. A second
     * run starts here: seven compat names from 2131100504 to 2131100510.
     */
    public static final int compat_button_inset_horizontal_material = 2131100504;
    public static final int compat_button_inset_vertical_material = 2131100505;
    public static final int compat_button_padding_horizontal_material = 2131100506;
    public static final int compat_button_padding_vertical_material = 2131100507;
    public static final int compat_control_corner_material = 2131100508;
    public static final int compat_notification_large_icon_max_height = 2131100509;
    public static final int compat_notification_large_icon_max_width = 2131100510;
    /**
     * A gap of 50 values, 2131100511 to 2131100560, comes before this pair. The two names differ
     * only in their last word, and "dark" sorts before "light", so dark gets 2131100561 and light
     * gets 2131100562.
     */
    public static final int disabled_alpha_material_dark = 2131100561;
    public static final int disabled_alpha_material_light = 2131100562;
    /**
     * After a gap of 24 values, highlight and hint names form a single run of seven, from
     * 2131100587 to 2131100593. "highlight" sorts before "hint" because 'g' comes before 'n', and
     * "hint_alpha" comes before "hint_pressed" because 'a' comes before 'p'.
     */
    public static final int highlight_alpha_material_colored = 2131100587;
    public static final int highlight_alpha_material_dark = 2131100588;
    public static final int highlight_alpha_material_light = 2131100589;
    public static final int hint_alpha_material_dark = 2131100590;
    public static final int hint_alpha_material_light = 2131100591;
    public static final int hint_pressed_alpha_material_dark = 2131100592;
    public static final int hint_pressed_alpha_material_light = 2131100593;
    /**
     * The widest gap in the class, 249 values from 2131100594 to 2131100842, ends here. Fifteen
     * names follow in a run from 2131100843 to 2131100857.
     */
    public static final int notification_action_icon_size = 2131100843;
    public static final int notification_action_text_size = 2131100844;
    public static final int notification_big_circle_margin = 2131100845;
    public static final int notification_content_margin_start = 2131100846;
    public static final int notification_large_icon_height = 2131100847;
    public static final int notification_large_icon_width = 2131100848;
    public static final int notification_main_column_padding_top = 2131100849;
    public static final int notification_media_narrow_margin = 2131100850;
    public static final int notification_right_icon_size = 2131100851;
    public static final int notification_right_side_padding_top = 2131100852;
    public static final int notification_small_icon_background_padding = 2131100853;
    public static final int notification_small_icon_size_as_large = 2131100854;
    public static final int notification_subtext_size = 2131100855;
    public static final int notification_top_pad = 2131100856;
    /**
     * "notification_top_pad" is a prefix of this name, so it sorts first and takes 2131100856.
     * This name takes 2131100857, the last value of the run.
     */
    public static final int notification_top_pad_large_text = 2131100857;
    /**
     * After a gap of 25 values, eight tooltip names run from 2131100883 to 2131100890. 2131100890
     * is the largest value in the class, and the class holds 81 + 7 + 2 + 7 + 15 + 8 = 120 fields
     * in all.
     */
    public static final int tooltip_corner_radius = 2131100883;
    public static final int tooltip_horizontal_padding = 2131100884;
    public static final int tooltip_margin = 2131100885;
    /**
     * The two precise_anchor names share a prefix and split on their last word, "extra" before
     * "threshold". They therefore take 2131100886 and 2131100887, in that order.
     */
    public static final int tooltip_precise_anchor_extra_offset = 2131100886;
    public static final int tooltip_precise_anchor_threshold = 2131100887;
    public static final int tooltip_vertical_padding = 2131100888;
    public static final int tooltip_y_offset_non_touch = 2131100889;
    /**
     * "tooltip_y_offset_non_touch" sorts before this name because 'n' comes before 't'. Every
     * value in the class fits well under the int maximum of 2147483647, so each one is positive.
     */
    public static final int tooltip_y_offset_touch = 2131100890;
}
