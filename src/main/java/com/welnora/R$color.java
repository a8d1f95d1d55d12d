/*
 * Assigns one fixed int value to each name so that other code can refer to that name instead of
 * writing the number. Every field is a public static final int initialised with a literal, so it
 * is a compile-time constant: the Java compiler copies the value into each class that reads it,
 * and those classes keep the old number until they are recompiled. The class holds no mutable
 * state and has no methods. All values share the upper half 0x7f0e, and their lower halves run
 * without gaps from 0x0000 to 0x008d.
 */
package com.welnora;

/**
 * Holds 142 constants with 142 distinct values. Because they are constant expressions, they can
 * serve as case labels in a switch, and two fields can never share a label by accident.
 */
public final class R$color {
    /**
     * The first two entries take 0x7f0e0080 and 0x7f0e0081, which are above 0x7f0e007f, the value
     * of yellow at the end of the list. The fourteen values 0x80 to 0x8d are spread through the
     * alphabetical list, so numeric order does not follow name order.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0e0080;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0e0081;
    public static final int abc_color_highlight_material = 0x7f0e0082;
    /**
     * This field holds the lowest value, 0x7f0e0000. It starts the run 0x0000 to 0x007f, which
     * follows the alphabetical order of the other 127 names one step at a time.
     */
    public static final int abc_input_method_navigation_guard = 0x7f0e0000;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0e0083;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0e0084;
    public static final int abc_primary_text_material_dark = 0x7f0e0085;
    public static final int abc_primary_text_material_light = 0x7f0e0086;
    /**
     * abc_search_url_text (0x0087) and the three abc_search_url_text_* fields (0x0001 to 0x0003)
     * are separate constants. A shared name prefix implies no shared or derived value.
     */
    public static final int abc_search_url_text = 0x7f0e0087;
    public static final int abc_search_url_text_normal = 0x7f0e0001;
    public static final int abc_search_url_text_pressed = 0x7f0e0002;
    public static final int abc_search_url_text_selected = 0x7f0e0003;
    public static final int abc_secondary_text_material_dark = 0x7f0e0088;
    public static final int abc_secondary_text_material_light = 0x7f0e0089;
    public static final int accent_material_dark = 0x7f0e0004;
    public static final int accent_material_light = 0x7f0e0005;
    public static final int add_address = 0x7f0e0006;
    public static final int all_brand = 0x7f0e0007;
    public static final int asset_center = 0x7f0e0008;
    public static final int background = 0x7f0e0009;
    public static final int background_floating_material_dark = 0x7f0e000a;
    public static final int background_floating_material_light = 0x7f0e000b;
    public static final int background_material_dark = 0x7f0e000c;
    public static final int background_material_light = 0x7f0e000d;
    /**
     * Callers bind to these exact identifiers, so renaming any field breaks each use at compile
     * time. Changing only its value reaches just the callers that are compiled afterwards.
     */
    public static final int bark_brone = 0x7f0e000e;
    public static final int bgChet = 0x7f0e000f;
    public static final int bgOriginal = 0x7f0e0010;
    public static final int bgQuailty = 0x7f0e0011;
    public static final int biaozhun_bai = 0x7f0e0012;
    public static final int black = 0x7f0e0013;
    public static final int black_title = 0x7f0e0014;
    public static final int brand_bottom = 0x7f0e0015;
    public static final int bright_foreground_disabled_material_dark = 0x7f0e0016;
    public static final int bright_foreground_disabled_material_light = 0x7f0e0017;
    public static final int bright_foreground_inverse_material_dark = 0x7f0e0018;
    public static final int bright_foreground_inverse_material_light = 0x7f0e0019;
    public static final int bright_foreground_material_dark = 0x7f0e001a;
    public static final int bright_foreground_material_light = 0x7f0e001b;
    public static final int brone = 0x7f0e001c;
    public static final int btn_bg = 0x7f0e001d;
    public static final int button_material_dark = 0x7f0e001e;
    public static final int button_material_light = 0x7f0e001f;
    public static final int car_brand = 0x7f0e0020;
    public static final int cardview_dark_background = 0x7f0e0021;
    public static final int cardview_light_background = 0x7f0e0022;
    public static final int cardview_shadow_end_color = 0x7f0e0023;
    public static final int cardview_shadow_start_color = 0x7f0e0024;
    public static final int category = 0x7f0e0025;
    public static final int child_bg = 0x7f0e0026;
    public static final int colorAccent = 0x7f0e0027;
    public static final int colorPrimary = 0x7f0e0028;
    public static final int colorPrimaryDark = 0x7f0e0029;
    public static final int color_jian = 0x7f0e002a;
    public static final int cpb_default_color = 0x7f0e002b;
    /**
     * dark_gre (0x002c) and dark_grey (0x002d) are two distinct constants, and writing one where
     * the other is meant selects a different value.
     */
    public static final int dark_gre = 0x7f0e002c;
    public static final int dark_grey = 0x7f0e002d;
    public static final int default_circle_indicator_fill_color = 0x7f0e002e;
    public static final int default_circle_indicator_page_color = 0x7f0e002f;
    public static final int default_circle_indicator_stroke_color = 0x7f0e0030;
    public static final int default_line_indicator_selected_color = 0x7f0e0031;
    public static final int default_line_indicator_unselected_color = 0x7f0e0032;
    public static final int default_title_indicator_footer_color = 0x7f0e0033;
    public static final int default_title_indicator_selected_color = 0x7f0e0034;
    public static final int default_title_indicator_text_color = 0x7f0e0035;
    public static final int default_underline_indicator_selected_color = 0x7f0e0036;
    public static final int detailColor = 0x7f0e0037;
    public static final int dim_foreground_disabled_material_dark = 0x7f0e0038;
    public static final int dim_foreground_disabled_material_light = 0x7f0e0039;
    public static final int dim_foreground_material_dark = 0x7f0e003a;
    public static final int dim_foreground_material_light = 0x7f0e003b;
    public static final int edit_color = 0x7f0e003c;
    public static final int foreground_material_dark = 0x7f0e003d;
    public static final int foreground_material_light = 0x7f0e003e;
    public static final int grey = 0x7f0e003f;
    public static final int half_black = 0x7f0e0040;
    public static final int highlighted_text_material_dark = 0x7f0e0041;
    public static final int highlighted_text_material_light = 0x7f0e0042;
    public static final int hint_color = 0x7f0e0043;
    public static final int hint_foreground_material_dark = 0x7f0e0044;
    public static final int hint_foreground_material_light = 0x7f0e0045;
    public static final int home_bottom = 0x7f0e0046;
    public static final int home_text_bottom = 0x7f0e0047;
    public static final int jifeng_color = 0x7f0e0048;
    public static final int list_head = 0x7f0e0049;
    /**
     * The material_* names are ordered as text, not by their numeric suffix. For example,
     * material_grey_50 (0x0051) comes after material_grey_300 (0x0050), so read each value by its
     * exact name rather than inferring it from its neighbours.
     */
    public static final int material_blue_grey_800 = 0x7f0e004a;
    public static final int material_blue_grey_900 = 0x7f0e004b;
    public static final int material_blue_grey_950 = 0x7f0e004c;
    public static final int material_deep_teal_200 = 0x7f0e004d;
    public static final int material_deep_teal_500 = 0x7f0e004e;
    public static final int material_grey_100 = 0x7f0e004f;
    public static final int material_grey_300 = 0x7f0e0050;
    public static final int material_grey_50 = 0x7f0e0051;
    public static final int material_grey_600 = 0x7f0e0052;
    public static final int material_grey_800 = 0x7f0e0053;
    public static final int material_grey_850 = 0x7f0e0054;
    public static final int material_grey_900 = 0x7f0e0055;
    public static final int new_black = 0x7f0e0056;
    public static final int new_step = 0x7f0e0057;
    public static final int next_color = 0x7f0e0058;
    public static final int orange = 0x7f0e0059;
    public static final int person_bg = 0x7f0e005a;
    public static final int pop_beijing_pay = 0x7f0e005b;
    public static final int pop_three_list = 0x7f0e005c;
    public static final int primary_dark_material_dark = 0x7f0e005d;
    public static final int primary_dark_material_light = 0x7f0e005e;
    public static final int primary_material_dark = 0x7f0e005f;
    public static final int primary_material_light = 0x7f0e0060;
    public static final int primary_text_default_material_dark = 0x7f0e0061;
    public static final int primary_text_default_material_light = 0x7f0e0062;
    public static final int primary_text_disabled_material_dark = 0x7f0e0063;
    public static final int primary_text_disabled_material_light = 0x7f0e0064;
    public static final int red = 0x7f0e0065;
    public static final int redText = 0x7f0e0066;
    public static final int ripple_material_dark = 0x7f0e0067;
    public static final int ripple_material_light = 0x7f0e0068;
    public static final int secondary_text_default_material_dark = 0x7f0e0069;
    public static final int secondary_text_default_material_light = 0x7f0e006a;
    public static final int secondary_text_disabled_material_dark = 0x7f0e006b;
    public static final int secondary_text_disabled_material_light = 0x7f0e006c;
    public static final int switch_thumb_disabled_material_dark = 0x7f0e006d;
    public static final int switch_thumb_disabled_material_light = 0x7f0e006e;
    /**
     * The sequential run breaks here: switch_thumb_material_dark and _light take 0x008a and
     * 0x008b, while the fields around them continue from 0x006e to 0x006f. Adjacent fields
     * therefore cannot be assumed to differ by one.
     */
    public static final int switch_thumb_material_dark = 0x7f0e008a;
    public static final int switch_thumb_material_light = 0x7f0e008b;
    public static final int switch_thumb_normal_material_dark = 0x7f0e006f;
    public static final int switch_thumb_normal_material_light = 0x7f0e0070;
    public static final int textColor = 0x7f0e0071;
    public static final int text_content = 0x7f0e0072;
    public static final int titleColor = 0x7f0e0073;
    public static final int transparent = 0x7f0e0074;
    public static final int vpi__background_holo_dark = 0x7f0e0075;
    public static final int vpi__background_holo_light = 0x7f0e0076;
    public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f0e0077;
    public static final int vpi__bright_foreground_disabled_holo_light = 0x7f0e0078;
    public static final int vpi__bright_foreground_holo_dark = 0x7f0e0079;
    public static final int vpi__bright_foreground_holo_light = 0x7f0e007a;
    public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f0e007b;
    public static final int vpi__bright_foreground_inverse_holo_light = 0x7f0e007c;
    /**
     * vpi__dark_theme (0x008c) and vpi__light_theme (0x008d) hold the two highest values in this
     * class.
     */
    public static final int vpi__dark_theme = 0x7f0e008c;
    public static final int vpi__light_theme = 0x7f0e008d;
    /**
     * white, white_half and yellow close the sequential run at 0x007f. Since the highest value is
     * 0x7f0e008d, a range test from 0x7f0e0000 to 0x7f0e008d inclusive covers every constant here.
     */
    public static final int white = 0x7f0e007d;
    public static final int white_half = 0x7f0e007e;
    public static final int yellow = 0x7f0e007f;
}
