/*
 * Holds a fixed table of named int constants, one per dimension-style name, that other code refers
 * to by name instead of by raw number. Every field is a public static final int set from a
 * literal, so each is a compile-time constant that the Java compiler copies into any class that
 * reads it. Callers therefore hold the number itself, not a link back to this class. The fields
 * are listed in ASCII order of their names, and their values rise strictly in that same order,
 * which keeps every value distinct. Nothing changes after class loading, and there is no instance
 * to create.
 */
package com.google.android.material;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated and serves only as a namespace for its constants.
 */
public final class R$dimen {
	/**
	 * Each value is a hexadecimal literal whose top byte, 0x7f, is below 0x80, so every constant
	 * is a positive int; for example, 0x7f070002 is 2131165186 in decimal. Because these are
	 * constant variables, editing a value here reaches only classes recompiled against it, while
	 * already compiled callers keep the old number.
	 */
	public final static int abc_action_bar_content_inset_material = 0x7f070002;
	public final static int abc_action_bar_content_inset_with_nav = 0x7f070003;
	public final static int abc_action_bar_default_height_material = 0x7f070004;
	public final static int abc_action_bar_default_padding_end_material = 0x7f070005;
	public final static int abc_action_bar_default_padding_start_material = 0x7f070006;
	public final static int abc_action_bar_elevation_material = 0x7f070007;
	public final static int abc_action_bar_icon_vertical_padding_material = 0x7f070008;
	public final static int abc_action_bar_overflow_padding_end_material = 0x7f070009;
	public final static int abc_action_bar_overflow_padding_start_material = 0x7f07000a;
	public final static int abc_action_bar_stacked_max_height = 0x7f07000b;
	public final static int abc_action_bar_stacked_tab_max_width = 0x7f07000c;
	public final static int abc_action_bar_subtitle_bottom_margin_material = 0x7f07000d;
	public final static int abc_action_bar_subtitle_top_margin_material = 0x7f07000e;
	public final static int abc_action_button_min_height_material = 0x7f07000f;
	public final static int abc_action_button_min_width_material = 0x7f070010;
	public final static int abc_action_button_min_width_overflow_material = 0x7f070011;
	public final static int abc_alert_dialog_button_bar_height = 0x7f070012;
	public final static int abc_alert_dialog_button_dimen = 0x7f070013;
	public final static int abc_button_inset_horizontal_material = 0x7f070014;
	public final static int abc_button_inset_vertical_material = 0x7f070015;
	public final static int abc_button_padding_horizontal_material = 0x7f070016;
	public final static int abc_button_padding_vertical_material = 0x7f070017;
	public final static int abc_cascading_menus_min_smallest_width = 0x7f070018;
	public final static int abc_config_prefDialogWidth = 0x7f070019;
	public final static int abc_control_corner_material = 0x7f07001a;
	public final static int abc_control_inset_material = 0x7f07001b;
	public final static int abc_control_padding_material = 0x7f07001c;
	public final static int abc_dialog_corner_radius_material = 0x7f07001d;
	public final static int abc_dialog_fixed_height_major = 0x7f07001e;
	public final static int abc_dialog_fixed_height_minor = 0x7f07001f;
	public final static int abc_dialog_fixed_width_major = 0x7f070020;
	public final static int abc_dialog_fixed_width_minor = 0x7f070021;
	public final static int abc_dialog_list_padding_bottom_no_buttons = 0x7f070022;
	public final static int abc_dialog_list_padding_top_no_title = 0x7f070023;
	public final static int abc_dialog_min_width_major = 0x7f070024;
	public final static int abc_dialog_min_width_minor = 0x7f070025;
	public final static int abc_dialog_padding_material = 0x7f070026;
	public final static int abc_dialog_padding_top_material = 0x7f070027;
	public final static int abc_dialog_title_divider_material = 0x7f070028;
	public final static int abc_disabled_alpha_material_dark = 0x7f070029;
	public final static int abc_disabled_alpha_material_light = 0x7f07002a;
	public final static int abc_dropdownitem_icon_width = 0x7f07002b;
	public final static int abc_dropdownitem_text_padding_left = 0x7f07002c;
	public final static int abc_dropdownitem_text_padding_right = 0x7f07002d;
	public final static int abc_edit_text_inset_bottom_material = 0x7f07002e;
	public final static int abc_edit_text_inset_horizontal_material = 0x7f07002f;
	public final static int abc_edit_text_inset_top_material = 0x7f070030;
	public final static int abc_floating_window_z = 0x7f070031;
	public final static int abc_list_item_height_large_material = 0x7f070032;
	public final static int abc_list_item_height_material = 0x7f070033;
	public final static int abc_list_item_height_small_material = 0x7f070034;
	public final static int abc_list_item_padding_horizontal_material = 0x7f070035;
	public final static int abc_panel_menu_list_width = 0x7f070036;
	public final static int abc_progress_bar_height_material = 0x7f070037;
	public final static int abc_search_view_preferred_height = 0x7f070038;
	public final static int abc_search_view_preferred_width = 0x7f070039;
	public final static int abc_seekbar_track_background_height_material = 0x7f07003a;
	public final static int abc_seekbar_track_progress_height_material = 0x7f07003b;
	public final static int abc_select_dialog_padding_start_material = 0x7f07003c;
	/**
	 * The values are not consecutive across the whole table.
	 * abc_select_dialog_padding_start_material above is 0x7f07003c and this one is 0x7f070040, a
	 * step of 4, so code must not derive one constant from another by adding or subtracting an
	 * offset; refer to each field by its name.
	 */
	public final static int abc_switch_padding = 0x7f070040;
	public final static int abc_text_size_body_1_material = 0x7f070041;
	public final static int abc_text_size_body_2_material = 0x7f070042;
	public final static int abc_text_size_button_material = 0x7f070043;
	public final static int abc_text_size_caption_material = 0x7f070044;
	public final static int abc_text_size_display_1_material = 0x7f070045;
	public final static int abc_text_size_display_2_material = 0x7f070046;
	public final static int abc_text_size_display_3_material = 0x7f070047;
	public final static int abc_text_size_display_4_material = 0x7f070048;
	public final static int abc_text_size_headline_material = 0x7f070049;
	public final static int abc_text_size_large_material = 0x7f07004a;
	public final static int abc_text_size_medium_material = 0x7f07004b;
	public final static int abc_text_size_menu_header_material = 0x7f07004c;
	public final static int abc_text_size_menu_material = 0x7f07004d;
	public final static int abc_text_size_small_material = 0x7f07004e;
	public final static int abc_text_size_subhead_material = 0x7f07004f;
	public final static int abc_text_size_subtitle_material_toolbar = 0x7f070050;
	public final static int abc_text_size_title_material = 0x7f070051;
	public final static int abc_text_size_title_material_toolbar = 0x7f070052;
	/**
	 * Another jump sits between the abc_ entries and this one:
	 * abc_text_size_title_material_toolbar is 0x7f070052 and this is 0x7f07005a, eight higher. In
	 * plain ASCII order, abc_ names come before action_ names because 'b' precedes 'c', and the
	 * values follow that order.
	 */
	public final static int action_bar_size = 0x7f07005a;
	public final static int appcompat_dialog_background_inset = 0x7f07005b;
	/**
	 * The cardview_ run starts at 0x7f07009f, which is 0x44 (68) above
	 * appcompat_dialog_background_inset at 0x7f07005b. Its three values then run contiguously to
	 * 0x7f0700a1.
	 */
	public final static int cardview_compat_inset_shadow = 0x7f07009f;
	public final static int cardview_default_elevation = 0x7f0700a0;
	public final static int cardview_default_radius = 0x7f0700a1;
	/**
	 * The compat_ entries form a contiguous run of seven values, from 0x7f0700b6 to 0x7f0700bc.
	 * The next value, default_dimension at 0x7f0700e9, is 45 higher.
	 */
	public final static int compat_button_inset_horizontal_material = 0x7f0700b6;
	public final static int compat_button_inset_vertical_material = 0x7f0700b7;
	public final static int compat_button_padding_horizontal_material = 0x7f0700b8;
	public final static int compat_button_padding_vertical_material = 0x7f0700b9;
	public final static int compat_control_corner_material = 0x7f0700ba;
	public final static int compat_notification_large_icon_max_height = 0x7f0700bb;
	public final static int compat_notification_large_icon_max_width = 0x7f0700bc;
	public final static int default_dimension = 0x7f0700e9;
	/**
	 * The design_ run holds 46 constants with no gaps, from 0x7f0700ea to 0x7f070117, since 0x117
	 * minus 0xea is 45. Neighbours differ by exactly one only inside such a run, so this still
	 * gives no ground for arithmetic between fields.
	 */
	public final static int design_appbar_elevation = 0x7f0700ea;
	public final static int design_bottom_navigation_active_item_max_width = 0x7f0700eb;
	public final static int design_bottom_navigation_active_item_min_width = 0x7f0700ec;
	public final static int design_bottom_navigation_active_text_size = 0x7f0700ed;
	public final static int design_bottom_navigation_elevation = 0x7f0700ee;
	public final static int design_bottom_navigation_height = 0x7f0700ef;
	public final static int design_bottom_navigation_icon_size = 0x7f0700f0;
	public final static int design_bottom_navigation_item_max_width = 0x7f0700f1;
	public final static int design_bottom_navigation_item_min_width = 0x7f0700f2;
	public final static int design_bottom_navigation_margin = 0x7f0700f3;
	public final static int design_bottom_navigation_shadow_height = 0x7f0700f4;
	public final static int design_bottom_navigation_text_size = 0x7f0700f5;
	public final static int design_bottom_sheet_elevation = 0x7f0700f6;
	public final static int design_bottom_sheet_modal_elevation = 0x7f0700f7;
	public final static int design_bottom_sheet_peek_height_min = 0x7f0700f8;
	public final static int design_fab_border_width = 0x7f0700f9;
	public final static int design_fab_elevation = 0x7f0700fa;
	public final static int design_fab_image_size = 0x7f0700fb;
	public final static int design_fab_size_mini = 0x7f0700fc;
	public final static int design_fab_size_normal = 0x7f0700fd;
	public final static int design_fab_translation_z_hovered_focused = 0x7f0700fe;
	public final static int design_fab_translation_z_pressed = 0x7f0700ff;
	public final static int design_navigation_elevation = 0x7f070100;
	public final static int design_navigation_icon_padding = 0x7f070101;
	public final static int design_navigation_icon_size = 0x7f070102;
	public final static int design_navigation_item_horizontal_padding = 0x7f070103;
	public final static int design_navigation_item_icon_padding = 0x7f070104;
	public final static int design_navigation_max_width = 0x7f070105;
	public final static int design_navigation_padding_bottom = 0x7f070106;
	public final static int design_navigation_separator_vertical_padding = 0x7f070107;
	public final static int design_snackbar_action_inline_max_width = 0x7f070108;
	public final static int design_snackbar_action_text_color_alpha = 0x7f070109;
	public final static int design_snackbar_background_corner_radius = 0x7f07010a;
	public final static int design_snackbar_elevation = 0x7f07010b;
	public final static int design_snackbar_extra_spacing_horizontal = 0x7f07010c;
	public final static int design_snackbar_max_width = 0x7f07010d;
	public final static int design_snackbar_min_width = 0x7f07010e;
	public final static int design_snackbar_padding_horizontal = 0x7f07010f;
	public final static int design_snackbar_padding_vertical = 0x7f070110;
	public final static int design_snackbar_padding_vertical_2lines = 0x7f070111;
	public final static int design_snackbar_text_size = 0x7f070112;
	public final static int design_tab_max_width = 0x7f070113;
	public final static int design_tab_scrollable_min_width = 0x7f070114;
	public final static int design_tab_text_size = 0x7f070115;
	public final static int design_tab_text_size_2line = 0x7f070116;
	public final static int design_textinput_caption_translate_y = 0x7f070117;
	/**
	 * These two names share their suffix with abc_disabled_alpha_material_dark and _light, yet
	 * carry different values: 0x7f070126 and 0x7f070127 here, against 0x7f070029 and 0x7f07002a
	 * there. The pairs are separate constants, not aliases, so swapping one for the other changes
	 * the number a caller passes on.
	 */
	public final static int disabled_alpha_material_dark = 0x7f070126;
	public final static int disabled_alpha_material_light = 0x7f070127;
	/**
	 * The three fastscroll_ values run contiguously from 0x7f070133 to 0x7f070135, after a step of
	 * 12 from disabled_alpha_material_light.
	 */
	public final static int fastscroll_default_thickness = 0x7f070133;
	public final static int fastscroll_margin = 0x7f070134;
	public final static int fastscroll_minimum_range = 0x7f070135;
	/**
	 * The highlight_ and hint_ entries together make one contiguous run of seven values, from
	 * 0x7f07013e to 0x7f070144. Within each light/dark pair, _dark gets the lower value only
	 * because 'd' sorts before 'l'.
	 */
	public final static int highlight_alpha_material_colored = 0x7f07013e;
	public final static int highlight_alpha_material_dark = 0x7f07013f;
	public final static int highlight_alpha_material_light = 0x7f070140;
	public final static int hint_alpha_material_dark = 0x7f070141;
	public final static int hint_alpha_material_light = 0x7f070142;
	public final static int hint_pressed_alpha_material_dark = 0x7f070143;
	public final static int hint_pressed_alpha_material_light = 0x7f070144;
	/**
	 * The item_touch_helper_ values start at 0x7f07017d, which is 0x39 (57) above
	 * hint_pressed_alpha_material_light at 0x7f070144.
	 */
	public final static int item_touch_helper_max_drag_scroll_per_frame = 0x7f07017d;
	public final static int item_touch_helper_swipe_escape_max_velocity = 0x7f07017e;
	public final static int item_touch_helper_swipe_escape_velocity = 0x7f07017f;
	/**
	 * This is the widest jump in the table. item_touch_helper_swipe_escape_velocity is 0x7f07017f
	 * and this is 0x7f0702be, a difference of 0x13f (319).
	 */
	public final static int material_emphasis_disabled = 0x7f0702be;
	public final static int material_emphasis_high_type = 0x7f0702bf;
	public final static int material_emphasis_medium = 0x7f0702c0;
	public final static int material_text_view_test_line_height = 0x7f0702c1;
	public final static int material_text_view_test_line_height_override = 0x7f0702c2;
	/**
	 * The mtrl_ entries make one unbroken run of 145 values, from 0x7f070300 to 0x7f070390, since
	 * 0x390 minus 0x300 is 144.
	 */
	public final static int mtrl_alert_dialog_background_inset_bottom = 0x7f070300;
	public final static int mtrl_alert_dialog_background_inset_end = 0x7f070301;
	public final static int mtrl_alert_dialog_background_inset_start = 0x7f070302;
	public final static int mtrl_alert_dialog_background_inset_top = 0x7f070303;
	public final static int mtrl_alert_dialog_picker_background_inset = 0x7f070304;
	public final static int mtrl_badge_horizontal_edge_offset = 0x7f070305;
	public final static int mtrl_badge_long_text_horizontal_padding = 0x7f070306;
	public final static int mtrl_badge_radius = 0x7f070307;
	public final static int mtrl_badge_text_horizontal_edge_offset = 0x7f070308;
	public final static int mtrl_badge_text_size = 0x7f070309;
	public final static int mtrl_badge_with_text_radius = 0x7f07030a;
	/**
	 * This name sorts before mtrl_bottomappbar_fab_bottom_margin because uppercase 'O' (0x4F)
	 * comes before '_' (0x5F) in ASCII. A case-insensitive comparison would use 'o' (0x6F) and
	 * place it after the fab_ entries, breaking the match between name order and value order.
	 */
	public final static int mtrl_bottomappbar_fabOffsetEndMode = 0x7f07030b;
	public final static int mtrl_bottomappbar_fab_bottom_margin = 0x7f07030c;
	public final static int mtrl_bottomappbar_fab_cradle_margin = 0x7f07030d;
	public final static int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f07030e;
	public final static int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f07030f;
	public final static int mtrl_bottomappbar_height = 0x7f070310;
	public final static int mtrl_btn_corner_radius = 0x7f070311;
	public final static int mtrl_btn_dialog_btn_min_width = 0x7f070312;
	public final static int mtrl_btn_disabled_elevation = 0x7f070313;
	public final static int mtrl_btn_disabled_z = 0x7f070314;
	public final static int mtrl_btn_elevation = 0x7f070315;
	public final static int mtrl_btn_focused_z = 0x7f070316;
	public final static int mtrl_btn_hovered_z = 0x7f070317;
	public final static int mtrl_btn_icon_btn_padding_left = 0x7f070318;
	public final static int mtrl_btn_icon_padding = 0x7f070319;
	public final static int mtrl_btn_inset = 0x7f07031a;
	public final static int mtrl_btn_letter_spacing = 0x7f07031b;
	public final static int mtrl_btn_padding_bottom = 0x7f07031c;
	public final static int mtrl_btn_padding_left = 0x7f07031d;
	public final static int mtrl_btn_padding_right = 0x7f07031e;
	public final static int mtrl_btn_padding_top = 0x7f07031f;
	public final static int mtrl_btn_pressed_z = 0x7f070320;
	public final static int mtrl_btn_stroke_size = 0x7f070321;
	public final static int mtrl_btn_text_btn_icon_padding = 0x7f070322;
	public final static int mtrl_btn_text_btn_padding_left = 0x7f070323;
	public final static int mtrl_btn_text_btn_padding_right = 0x7f070324;
	public final static int mtrl_btn_text_size = 0x7f070325;
	public final static int mtrl_btn_z = 0x7f070326;
	/**
	 * The mtrl_calendar_ entries take 41 contiguous values, from 0x7f070327 to 0x7f07034f.
	 */
	public final static int mtrl_calendar_action_height = 0x7f070327;
	public final static int mtrl_calendar_action_padding = 0x7f070328;
	public final static int mtrl_calendar_bottom_padding = 0x7f070329;
	public final static int mtrl_calendar_content_padding = 0x7f07032a;
	public final static int mtrl_calendar_day_corner = 0x7f07032b;
	public final static int mtrl_calendar_day_height = 0x7f07032c;
	public final static int mtrl_calendar_day_horizontal_padding = 0x7f07032d;
	public final static int mtrl_calendar_day_today_stroke = 0x7f07032e;
	public final static int mtrl_calendar_day_vertical_padding = 0x7f07032f;
	public final static int mtrl_calendar_day_width = 0x7f070330;
	public final static int mtrl_calendar_days_of_week_height = 0x7f070331;
	public final static int mtrl_calendar_dialog_background_inset = 0x7f070332;
	public final static int mtrl_calendar_header_content_padding = 0x7f070333;
	public final static int mtrl_calendar_header_content_padding_fullscreen = 0x7f070334;
	public final static int mtrl_calendar_header_divider_thickness = 0x7f070335;
	public final static int mtrl_calendar_header_height = 0x7f070336;
	public final static int mtrl_calendar_header_height_fullscreen = 0x7f070337;
	public final static int mtrl_calendar_header_selection_line_height = 0x7f070338;
	public final static int mtrl_calendar_header_text_padding = 0x7f070339;
	public final static int mtrl_calendar_header_toggle_margin_bottom = 0x7f07033a;
	public final static int mtrl_calendar_header_toggle_margin_top = 0x7f07033b;
	public final static int mtrl_calendar_landscape_header_width = 0x7f07033c;
	public final static int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f07033d;
	public final static int mtrl_calendar_month_horizontal_padding = 0x7f07033e;
	public final static int mtrl_calendar_month_vertical_padding = 0x7f07033f;
	public final static int mtrl_calendar_navigation_bottom_padding = 0x7f070340;
	public final static int mtrl_calendar_navigation_height = 0x7f070341;
	public final static int mtrl_calendar_navigation_top_padding = 0x7f070342;
	public final static int mtrl_calendar_pre_l_text_clip_padding = 0x7f070343;
	public final static int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f070344;
	public final static int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f070345;
	public final static int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f070346;
	public final static int mtrl_calendar_selection_text_baseline_to_top = 0x7f070347;
	public final static int mtrl_calendar_text_input_padding_top = 0x7f070348;
	public final static int mtrl_calendar_title_baseline_to_top = 0x7f070349;
	public final static int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f07034a;
	public final static int mtrl_calendar_year_corner = 0x7f07034b;
	public final static int mtrl_calendar_year_height = 0x7f07034c;
	public final static int mtrl_calendar_year_horizontal_padding = 0x7f07034d;
	public final static int mtrl_calendar_year_vertical_padding = 0x7f07034e;
	public final static int mtrl_calendar_year_width = 0x7f07034f;
	public final static int mtrl_card_checked_icon_margin = 0x7f070350;
	public final static int mtrl_card_checked_icon_size = 0x7f070351;
	/**
	 * Since every field is a constant expression, any of them can serve as a switch case label.
	 * The strictly rising values mean two of these constants in one switch never collide as
	 * duplicate labels.
	 */
	public final static int mtrl_card_corner_radius = 0x7f070352;
	public final static int mtrl_card_dragged_z = 0x7f070353;
	public final static int mtrl_card_elevation = 0x7f070354;
	public final static int mtrl_card_spacing = 0x7f070355;
	public final static int mtrl_chip_pressed_translation_z = 0x7f070356;
	public final static int mtrl_chip_text_size = 0x7f070357;
	public final static int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f070358;
	public final static int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f070359;
	public final static int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f07035a;
	public final static int mtrl_extended_fab_bottom_padding = 0x7f07035b;
	public final static int mtrl_extended_fab_corner_radius = 0x7f07035c;
	public final static int mtrl_extended_fab_disabled_elevation = 0x7f07035d;
	public final static int mtrl_extended_fab_disabled_translation_z = 0x7f07035e;
	public final static int mtrl_extended_fab_elevation = 0x7f07035f;
	public final static int mtrl_extended_fab_end_padding = 0x7f070360;
	public final static int mtrl_extended_fab_end_padding_icon = 0x7f070361;
	public final static int mtrl_extended_fab_icon_size = 0x7f070362;
	public final static int mtrl_extended_fab_icon_text_spacing = 0x7f070363;
	public final static int mtrl_extended_fab_min_height = 0x7f070364;
	public final static int mtrl_extended_fab_min_width = 0x7f070365;
	public final static int mtrl_extended_fab_start_padding = 0x7f070366;
	public final static int mtrl_extended_fab_start_padding_icon = 0x7f070367;
	public final static int mtrl_extended_fab_top_padding = 0x7f070368;
	public final static int mtrl_extended_fab_translation_z_base = 0x7f070369;
	public final static int mtrl_extended_fab_translation_z_hovered_focused = 0x7f07036a;
	public final static int mtrl_extended_fab_translation_z_pressed = 0x7f07036b;
	public final static int mtrl_fab_elevation = 0x7f07036c;
	public final static int mtrl_fab_min_touch_target = 0x7f07036d;
	public final static int mtrl_fab_translation_z_hovered_focused = 0x7f07036e;
	public final static int mtrl_fab_translation_z_pressed = 0x7f07036f;
	public final static int mtrl_high_ripple_default_alpha = 0x7f070370;
	public final static int mtrl_high_ripple_focused_alpha = 0x7f070371;
	public final static int mtrl_high_ripple_hovered_alpha = 0x7f070372;
	public final static int mtrl_high_ripple_pressed_alpha = 0x7f070373;
	public final static int mtrl_large_touch_target = 0x7f070374;
	public final static int mtrl_low_ripple_default_alpha = 0x7f070375;
	public final static int mtrl_low_ripple_focused_alpha = 0x7f070376;
	public final static int mtrl_low_ripple_hovered_alpha = 0x7f070377;
	public final static int mtrl_low_ripple_pressed_alpha = 0x7f070378;
	public final static int mtrl_min_touch_target_size = 0x7f070379;
	public final static int mtrl_navigation_elevation = 0x7f07037a;
	public final static int mtrl_navigation_item_horizontal_padding = 0x7f07037b;
	public final static int mtrl_navigation_item_icon_padding = 0x7f07037c;
	public final static int mtrl_navigation_item_icon_size = 0x7f07037d;
	public final static int mtrl_navigation_item_shape_horizontal_margin = 0x7f07037e;
	public final static int mtrl_navigation_item_shape_vertical_margin = 0x7f07037f;
	/**
	 * The order large, medium, small comes from spelling alone: 0x7f070380, 0x7f070381 and
	 * 0x7f070382 follow the letters 'l', 'm' and 's'. Comparing these ints therefore says nothing
	 * about any size the names mention.
	 */
	public final static int mtrl_shape_corner_size_large_component = 0x7f070380;
	public final static int mtrl_shape_corner_size_medium_component = 0x7f070381;
	public final static int mtrl_shape_corner_size_small_component = 0x7f070382;
	public final static int mtrl_snackbar_action_text_color_alpha = 0x7f070383;
	public final static int mtrl_snackbar_background_corner_radius = 0x7f070384;
	public final static int mtrl_snackbar_background_overlay_color_alpha = 0x7f070385;
	public final static int mtrl_snackbar_margin = 0x7f070386;
	public final static int mtrl_switch_thumb_elevation = 0x7f070387;
	public final static int mtrl_textinput_box_corner_radius_medium = 0x7f070388;
	public final static int mtrl_textinput_box_corner_radius_small = 0x7f070389;
	public final static int mtrl_textinput_box_label_cutout_padding = 0x7f07038a;
	public final static int mtrl_textinput_box_stroke_width_default = 0x7f07038b;
	public final static int mtrl_textinput_box_stroke_width_focused = 0x7f07038c;
	public final static int mtrl_textinput_end_icon_margin_start = 0x7f07038d;
	public final static int mtrl_textinput_outline_box_expanded_padding = 0x7f07038e;
	public final static int mtrl_textinput_start_icon_margin_end = 0x7f07038f;
	public final static int mtrl_toolbar_default_height = 0x7f070390;
	/**
	 * The notification_ run starts at 0x7f070392, two above mtrl_toolbar_default_height at
	 * 0x7f070390, and then runs contiguously to 0x7f0703a0.
	 */
	public final static int notification_action_icon_size = 0x7f070392;
	public final static int notification_action_text_size = 0x7f070393;
	public final static int notification_big_circle_margin = 0x7f070394;
	public final static int notification_content_margin_start = 0x7f070395;
	public final static int notification_large_icon_height = 0x7f070396;
	public final static int notification_large_icon_width = 0x7f070397;
	public final static int notification_main_column_padding_top = 0x7f070398;
	public final static int notification_media_narrow_margin = 0x7f070399;
	public final static int notification_right_icon_size = 0x7f07039a;
	public final static int notification_right_side_padding_top = 0x7f07039b;
	public final static int notification_small_icon_background_padding = 0x7f07039c;
	public final static int notification_small_icon_size_as_large = 0x7f07039d;
	public final static int notification_subtext_size = 0x7f07039e;
	public final static int notification_top_pad = 0x7f07039f;
	public final static int notification_top_pad_large_text = 0x7f0703a0;
	/**
	 * This value, 0x7f0703fe, is 0x5e (94) above notification_top_pad_large_text. Its camel-case
	 * tail keeps ASCII order because it is the only test_ entry.
	 */
	public final static int test_mtrl_calendar_day_cornerSize = 0x7f0703fe;
	/**
	 * The tooltip_ entries close the table with eight contiguous values, from 0x7f070403 to
	 * 0x7f07040a. The highest, 0x7f07040a, is 2131166218 in decimal, so all the constants fall
	 * between 2131165186 and 2131166218.
	 */
	public final static int tooltip_corner_radius = 0x7f070403;
	public final static int tooltip_horizontal_padding = 0x7f070404;
	public final static int tooltip_margin = 0x7f070405;
	public final static int tooltip_precise_anchor_extra_offset = 0x7f070406;
	public final static int tooltip_precise_anchor_threshold = 0x7f070407;
	public final static int tooltip_vertical_padding = 0x7f070408;
	public final static int tooltip_y_offset_non_touch = 0x7f070409;
	public final static int tooltip_y_offset_touch = 0x7f07040a;
	/**
	 * Only code inside the class could call this no-argument constructor, and none does, so no
	 * instance ever exists and all access goes through the static fields.
	 */
	private R$dimen() {}
}
