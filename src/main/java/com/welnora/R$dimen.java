/*
 * Assigns one fixed int value to each name in the same style as R$color, but every value has the
 * upper half 0x7f0a. All 158 fields are public static final int literals, so they are compile-time
 * constants that the compiler inlines into callers, and changing one takes effect only where
 * callers are rebuilt. The lower halves cover 0x0000 to 0x009d without gaps or repeats. Value
 * order matches the alphabetical order of the names only from 0x0044 onward, because the first
 * eighteen values go to names found in various places in the list.
 */
package com.welnora;

/**
 * Holds no state and no methods. Every member is a distinct int constant that can be used as a
 * switch case label.
 */
public final class R$dimen {
    /**
     * Values 0x0000 to 0x0011 are scattered: this field takes 0x000d, while the line after it
     * takes 0x0001. Alphabetical position says nothing about the number for these entries.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f0a000d;
    public static final int abc_action_bar_default_height_material = 0x7f0a0001;
    public static final int abc_action_bar_default_padding_end_material = 0x7f0a000e;
    public static final int abc_action_bar_default_padding_start_material = 0x7f0a000f;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0a0012;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f0a0013;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f0a0014;
    public static final int abc_action_bar_progress_bar_size = 0x7f0a0002;
    public static final int abc_action_bar_stacked_max_height = 0x7f0a0015;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f0a0016;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0a0017;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0a0018;
    public static final int abc_action_button_min_height_material = 0x7f0a0019;
    public static final int abc_action_button_min_width_material = 0x7f0a001a;
    public static final int abc_action_button_min_width_overflow_material = 0x7f0a001b;
    /**
     * abc_alert_dialog_button_bar_height holds the lowest value in the class, 0x7f0a0000, even
     * though it is not the first name alphabetically.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f0a0000;
    public static final int abc_button_inset_horizontal_material = 0x7f0a001c;
    public static final int abc_button_inset_vertical_material = 0x7f0a001d;
    public static final int abc_button_padding_horizontal_material = 0x7f0a001e;
    public static final int abc_button_padding_vertical_material = 0x7f0a001f;
    public static final int abc_config_prefDialogWidth = 0x7f0a0005;
    public static final int abc_control_corner_material = 0x7f0a0020;
    public static final int abc_control_inset_material = 0x7f0a0021;
    public static final int abc_control_padding_material = 0x7f0a0022;
    public static final int abc_dialog_fixed_height_major = 0x7f0a0006;
    public static final int abc_dialog_fixed_height_minor = 0x7f0a0007;
    public static final int abc_dialog_fixed_width_major = 0x7f0a0008;
    public static final int abc_dialog_fixed_width_minor = 0x7f0a0009;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f0a0023;
    public static final int abc_dialog_min_width_major = 0x7f0a000a;
    public static final int abc_dialog_min_width_minor = 0x7f0a000b;
    public static final int abc_dialog_padding_material = 0x7f0a0024;
    public static final int abc_dialog_padding_top_material = 0x7f0a0025;
    public static final int abc_disabled_alpha_material_dark = 0x7f0a0026;
    public static final int abc_disabled_alpha_material_light = 0x7f0a0027;
    public static final int abc_dropdownitem_icon_width = 0x7f0a0028;
    public static final int abc_dropdownitem_text_padding_left = 0x7f0a0029;
    public static final int abc_dropdownitem_text_padding_right = 0x7f0a002a;
    public static final int abc_edit_text_inset_bottom_material = 0x7f0a002b;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f0a002c;
    public static final int abc_edit_text_inset_top_material = 0x7f0a002d;
    public static final int abc_floating_window_z = 0x7f0a002e;
    public static final int abc_list_item_padding_horizontal_material = 0x7f0a002f;
    public static final int abc_panel_menu_list_width = 0x7f0a0030;
    public static final int abc_search_view_preferred_width = 0x7f0a0031;
    public static final int abc_search_view_text_min_width = 0x7f0a000c;
    public static final int abc_seekbar_track_background_height_material = 0x7f0a0032;
    public static final int abc_seekbar_track_progress_height_material = 0x7f0a0033;
    public static final int abc_select_dialog_padding_start_material = 0x7f0a0034;
    /**
     * abc_switch_padding (0x0010) and activity_horizontal_margin (0x0011) are the last two entries
     * of the scattered low block.
     */
    public static final int abc_switch_padding = 0x7f0a0010;
    public static final int abc_text_size_body_1_material = 0x7f0a0035;
    public static final int abc_text_size_body_2_material = 0x7f0a0036;
    public static final int abc_text_size_button_material = 0x7f0a0037;
    public static final int abc_text_size_caption_material = 0x7f0a0038;
    public static final int abc_text_size_display_1_material = 0x7f0a0039;
    public static final int abc_text_size_display_2_material = 0x7f0a003a;
    public static final int abc_text_size_display_3_material = 0x7f0a003b;
    public static final int abc_text_size_display_4_material = 0x7f0a003c;
    public static final int abc_text_size_headline_material = 0x7f0a003d;
    public static final int abc_text_size_large_material = 0x7f0a003e;
    public static final int abc_text_size_medium_material = 0x7f0a003f;
    public static final int abc_text_size_menu_material = 0x7f0a0040;
    public static final int abc_text_size_small_material = 0x7f0a0041;
    public static final int abc_text_size_subhead_material = 0x7f0a0042;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f0a0003;
    public static final int abc_text_size_title_material = 0x7f0a0043;
    public static final int abc_text_size_title_material_toolbar = 0x7f0a0004;
    public static final int activity_horizontal_margin = 0x7f0a0011;
    /**
     * activity_vertical_margin takes 0x0044, far from activity_horizontal_margin's 0x0011, so
     * names that look paired need not have neighbouring values. From here to sp_22, each line's
     * value is one more than the line before it.
     */
    public static final int activity_vertical_margin = 0x7f0a0044;
    public static final int cardview_compat_inset_shadow = 0x7f0a0045;
    public static final int cardview_default_elevation = 0x7f0a0046;
    public static final int cardview_default_radius = 0x7f0a0047;
    public static final int cpb_default_stroke_width = 0x7f0a0048;
    public static final int default_circle_indicator_radius = 0x7f0a0049;
    public static final int default_circle_indicator_stroke_width = 0x7f0a004a;
    public static final int default_line_indicator_gap_width = 0x7f0a004b;
    public static final int default_line_indicator_line_width = 0x7f0a004c;
    public static final int default_line_indicator_stroke_width = 0x7f0a004d;
    public static final int default_title_indicator_clip_padding = 0x7f0a004e;
    public static final int default_title_indicator_footer_indicator_height = 0x7f0a004f;
    public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f0a0050;
    public static final int default_title_indicator_footer_line_height = 0x7f0a0051;
    public static final int default_title_indicator_footer_padding = 0x7f0a0052;
    public static final int default_title_indicator_text_size = 0x7f0a0053;
    public static final int default_title_indicator_title_padding = 0x7f0a0054;
    public static final int default_title_indicator_top_padding = 0x7f0a0055;
    public static final int disabled_alpha_material_dark = 0x7f0a0056;
    public static final int disabled_alpha_material_light = 0x7f0a0057;
    public static final int header_footer_left_right_padding = 0x7f0a0058;
    public static final int header_footer_top_bottom_padding = 0x7f0a0059;
    public static final int highlight_alpha_material_colored = 0x7f0a005a;
    public static final int highlight_alpha_material_dark = 0x7f0a005b;
    public static final int highlight_alpha_material_light = 0x7f0a005c;
    public static final int indicator_corner_radius = 0x7f0a005d;
    public static final int indicator_internal_padding = 0x7f0a005e;
    public static final int indicator_right_padding = 0x7f0a005f;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0a0060;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0a0061;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0a0062;
    public static final int notification_large_icon_height = 0x7f0a0063;
    public static final int notification_large_icon_width = 0x7f0a0064;
    public static final int notification_subtext_size = 0x7f0a0065;
    /**
     * The 45 qp_dp* fields take 0x0066 to 0x0092 in text order, not numeric order. For example,
     * qp_dp1 is 0x0071, qp_dp10 is 0x0072, qp_dp19 is 0x007b and qp_dp2 is 0x007c, so the digits
     * in a name do not predict its value.
     */
    public static final int qp_dp = 0x7f0a0066;
    public static final int qp_dp01 = 0x7f0a0067;
    public static final int qp_dp016 = 0x7f0a0068;
    public static final int qp_dp02 = 0x7f0a0069;
    public static final int qp_dp028 = 0x7f0a006a;
    public static final int qp_dp03 = 0x7f0a006b;
    public static final int qp_dp04 = 0x7f0a006c;
    public static final int qp_dp048 = 0x7f0a006d;
    public static final int qp_dp05 = 0x7f0a006e;
    public static final int qp_dp06 = 0x7f0a006f;
    public static final int qp_dp07 = 0x7f0a0070;
    /**
     * qp_dp1 (0x0071) follows qp_dp07 (0x0070), because names with a leading zero sort before it.
     */
    public static final int qp_dp1 = 0x7f0a0071;
    public static final int qp_dp10 = 0x7f0a0072;
    public static final int qp_dp11 = 0x7f0a0073;
    public static final int qp_dp12 = 0x7f0a0074;
    public static final int qp_dp13 = 0x7f0a0075;
    public static final int qp_dp14 = 0x7f0a0076;
    public static final int qp_dp15 = 0x7f0a0077;
    public static final int qp_dp16 = 0x7f0a0078;
    public static final int qp_dp17 = 0x7f0a0079;
    public static final int qp_dp18 = 0x7f0a007a;
    public static final int qp_dp19 = 0x7f0a007b;
    /**
     * qp_dp2 (0x007c) comes after the whole qp_dp1x group, which ends at 0x007b.
     */
    public static final int qp_dp2 = 0x7f0a007c;
    public static final int qp_dp20 = 0x7f0a007d;
    public static final int qp_dp21 = 0x7f0a007e;
    public static final int qp_dp22 = 0x7f0a007f;
    public static final int qp_dp23 = 0x7f0a0080;
    public static final int qp_dp24 = 0x7f0a0081;
    public static final int qp_dp25 = 0x7f0a0082;
    public static final int qp_dp26 = 0x7f0a0083;
    public static final int qp_dp27 = 0x7f0a0084;
    public static final int qp_dp28 = 0x7f0a0085;
    public static final int qp_dp29 = 0x7f0a0086;
    public static final int qp_dp3 = 0x7f0a0087;
    public static final int qp_dp30 = 0x7f0a0088;
    public static final int qp_dp31 = 0x7f0a0089;
    /**
     * There is no qp_dp32, yet the values stay gapless: qp_dp31 is 0x0089 and qp_dp33 is 0x008a.
     * Adding a name in the middle of this list would shift the value of every entry after it.
     */
    public static final int qp_dp33 = 0x7f0a008a;
    public static final int qp_dp4 = 0x7f0a008b;
    public static final int qp_dp5 = 0x7f0a008c;
    public static final int qp_dp6 = 0x7f0a008d;
    public static final int qp_dp68 = 0x7f0a008e;
    public static final int qp_dp7 = 0x7f0a008f;
    public static final int qp_dp8 = 0x7f0a0090;
    public static final int qp_dp80 = 0x7f0a0091;
    public static final int qp_dp9 = 0x7f0a0092;
    /**
     * The eleven sp_* fields take 0x0093 to 0x009d. sp_08 sorts first because of its leading zero.
     */
    public static final int sp_08 = 0x7f0a0093;
    public static final int sp_10 = 0x7f0a0094;
    public static final int sp_11 = 0x7f0a0095;
    public static final int sp_12 = 0x7f0a0096;
    public static final int sp_13 = 0x7f0a0097;
    public static final int sp_14 = 0x7f0a0098;
    public static final int sp_15 = 0x7f0a0099;
    public static final int sp_16 = 0x7f0a009a;
    public static final int sp_18 = 0x7f0a009b;
    public static final int sp_20 = 0x7f0a009c;
    /**
     * sp_22 holds the highest value, 0x7f0a009d. A range test from 0x7f0a0000 to 0x7f0a009d
     * inclusive therefore covers every constant in this class.
     */
    public static final int sp_22 = 0x7f0a009d;
}
