/*
 * Holds int ids named after dimension resources, grouped by name prefix (abc_, compat_,
 * notification_, tooltip_, ucrop_ and a few alpha entries). Most fields are compile-time constants
 * with inline initializers. The ten ucrop fields without initializers are blank finals set in the
 * static block, so they are not constant variables.
 */
package unnamed;

public final class DimenIds {

    /**
     * The abc_ run rises by exactly one per line, from 2131165245 to 2131165325, so the listing
     * order matches numeric order.
     */
    public static final int abc_action_bar_content_inset_material = 2131165245;
    public static final int abc_action_bar_content_inset_with_nav = 2131165246;
    public static final int abc_action_bar_default_height_material = 2131165247;
    public static final int abc_action_bar_default_padding_end_material = 2131165248;
    public static final int abc_action_bar_default_padding_start_material = 2131165249;
    public static final int abc_action_bar_elevation_material = 2131165250;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165251;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165252;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165253;
    public static final int abc_action_bar_stacked_max_height = 2131165254;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165255;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165256;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165257;
    public static final int abc_action_button_min_height_material = 2131165258;
    public static final int abc_action_button_min_width_material = 2131165259;
    public static final int abc_action_button_min_width_overflow_material = 2131165260;
    public static final int abc_alert_dialog_button_bar_height = 2131165261;
    public static final int abc_alert_dialog_button_dimen = 2131165262;
    public static final int abc_button_inset_horizontal_material = 2131165263;
    public static final int abc_button_inset_vertical_material = 2131165264;
    public static final int abc_button_padding_horizontal_material = 2131165265;
    public static final int abc_button_padding_vertical_material = 2131165266;
    public static final int abc_cascading_menus_min_smallest_width = 2131165267;
    public static final int abc_config_prefDialogWidth = 2131165268;
    public static final int abc_control_corner_material = 2131165269;
    public static final int abc_control_inset_material = 2131165270;
    public static final int abc_control_padding_material = 2131165271;
    public static final int abc_dialog_corner_radius_material = 2131165272;
    public static final int abc_dialog_fixed_height_major = 2131165273;
    public static final int abc_dialog_fixed_height_minor = 2131165274;
    public static final int abc_dialog_fixed_width_major = 2131165275;
    public static final int abc_dialog_fixed_width_minor = 2131165276;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165277;
    public static final int abc_dialog_list_padding_top_no_title = 2131165278;
    public static final int abc_dialog_min_width_major = 2131165279;
    public static final int abc_dialog_min_width_minor = 2131165280;
    public static final int abc_dialog_padding_material = 2131165281;
    public static final int abc_dialog_padding_top_material = 2131165282;
    public static final int abc_dialog_title_divider_material = 2131165283;
    public static final int abc_disabled_alpha_material_dark = 2131165284;
    public static final int abc_disabled_alpha_material_light = 2131165285;
    public static final int abc_dropdownitem_icon_width = 2131165286;
    public static final int abc_dropdownitem_text_padding_left = 2131165287;
    public static final int abc_dropdownitem_text_padding_right = 2131165288;
    public static final int abc_edit_text_inset_bottom_material = 2131165289;
    public static final int abc_edit_text_inset_horizontal_material = 2131165290;
    public static final int abc_edit_text_inset_top_material = 2131165291;
    public static final int abc_floating_window_z = 2131165292;
    public static final int abc_list_item_height_large_material = 2131165293;
    public static final int abc_list_item_height_material = 2131165294;
    public static final int abc_list_item_height_small_material = 2131165295;
    public static final int abc_list_item_padding_horizontal_material = 2131165296;
    public static final int abc_panel_menu_list_width = 2131165297;
    public static final int abc_progress_bar_height_material = 2131165298;
    public static final int abc_search_view_preferred_height = 2131165299;
    public static final int abc_search_view_preferred_width = 2131165300;
    public static final int abc_seekbar_track_background_height_material = 2131165301;
    public static final int abc_seekbar_track_progress_height_material = 2131165302;
    public static final int abc_select_dialog_padding_start_material = 2131165303;
    public static final int abc_star_big = 2131165304;
    public static final int abc_star_medium = 2131165305;
    public static final int abc_star_small = 2131165306;
    public static final int abc_switch_padding = 2131165307;
    public static final int abc_text_size_body_1_material = 2131165308;
    public static final int abc_text_size_body_2_material = 2131165309;
    public static final int abc_text_size_button_material = 2131165310;
    public static final int abc_text_size_caption_material = 2131165311;
    public static final int abc_text_size_display_1_material = 2131165312;
    public static final int abc_text_size_display_2_material = 2131165313;
    public static final int abc_text_size_display_3_material = 2131165314;
    public static final int abc_text_size_display_4_material = 2131165315;
    public static final int abc_text_size_headline_material = 2131165316;
    public static final int abc_text_size_large_material = 2131165317;
    public static final int abc_text_size_medium_material = 2131165318;
    public static final int abc_text_size_menu_header_material = 2131165319;
    public static final int abc_text_size_menu_material = 2131165320;
    public static final int abc_text_size_small_material = 2131165321;
    public static final int abc_text_size_subhead_material = 2131165322;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165323;
    public static final int abc_text_size_title_material = 2131165324;
    public static final int abc_text_size_title_material_toolbar = 2131165325;
    /**
     * The compat_ values run consecutively from 2131165723 to 2131165729.
     */
    public static final int compat_button_inset_horizontal_material = 2131165723;
    public static final int compat_button_inset_vertical_material = 2131165724;
    public static final int compat_button_padding_horizontal_material = 2131165725;
    public static final int compat_button_padding_vertical_material = 2131165726;
    public static final int compat_control_corner_material = 2131165727;
    public static final int compat_notification_large_icon_max_height = 2131165728;
    public static final int compat_notification_large_icon_max_width = 2131165729;
    /**
     * These two alpha entries take the consecutive values 2131165933 and 2131165934.
     */
    public static final int disabled_alpha_material_dark = 2131165933;
    public static final int disabled_alpha_material_light = 2131165934;
    /**
     * The highlight_ values run 2131166189 to 2131166191, and hint_ starts at 2131166193, so
     * 2131166192 is used by no field here.
     */
    public static final int highlight_alpha_material_colored = 2131166189;
    public static final int highlight_alpha_material_dark = 2131166190;
    public static final int highlight_alpha_material_light = 2131166191;
    public static final int hint_alpha_material_dark = 2131166193;
    public static final int hint_alpha_material_light = 2131166194;
    public static final int hint_pressed_alpha_material_dark = 2131166195;
    public static final int hint_pressed_alpha_material_light = 2131166196;
    /**
     * The notification_ values are consecutive except that 2131167127 is skipped and the run jumps
     * from 2131167129 to 2131167138.
     */
    public static final int notification_action_icon_size = 2131167121;
    public static final int notification_action_text_size = 2131167122;
    public static final int notification_big_circle_margin = 2131167123;
    public static final int notification_content_margin_start = 2131167124;
    public static final int notification_large_icon_height = 2131167125;
    public static final int notification_large_icon_width = 2131167126;
    public static final int notification_main_column_padding_top = 2131167128;
    public static final int notification_media_narrow_margin = 2131167129;
    public static final int notification_right_icon_size = 2131167138;
    public static final int notification_right_side_padding_top = 2131167139;
    public static final int notification_small_icon_background_padding = 2131167140;
    public static final int notification_small_icon_size_as_large = 2131167141;
    public static final int notification_subtext_size = 2131167142;
    public static final int notification_top_pad = 2131167143;
    public static final int notification_top_pad_large_text = 2131167144;
    /**
     * The tooltip_ values run consecutively from 2131168057 to 2131168064.
     */
    public static final int tooltip_corner_radius = 2131168057;
    public static final int tooltip_horizontal_padding = 2131168058;
    public static final int tooltip_margin = 2131168059;
    public static final int tooltip_precise_anchor_extra_offset = 2131168060;
    public static final int tooltip_precise_anchor_threshold = 2131168061;
    public static final int tooltip_vertical_padding = 2131168062;
    public static final int tooltip_y_offset_non_touch = 2131168063;
    public static final int tooltip_y_offset_touch = 2131168064;
    /**
     * This is a blank final with no initializer, so Java's definite-assignment rule requires the
     * static block to assign it exactly once or the class fails to compile.
     */
    public static final int ucrop_default_crop_frame_stoke_width;
    public static final int ucrop_default_crop_grid_stoke_width;
    /**
     * The inline ucrop values interleave with the blank finals. Together they fill 2131168077 to
     * 2131168098 with no gaps, one per field in name order.
     */
    public static final int ucrop_default_crop_logo_size = 2131168079;
    public static final int ucrop_default_crop_rect_corner_touch_area_line_length;
    public static final int ucrop_default_crop_rect_corner_touch_threshold;
    public static final int ucrop_default_crop_rect_min_size;
    public static final int ucrop_height_crop_aspect_ratio_text = 2131168083;
    public static final int ucrop_height_divider_shadow = 2131168084;
    public static final int ucrop_height_horizontal_wheel_progress_line;
    public static final int ucrop_height_wrapper_controls = 2131168086;
    public static final int ucrop_height_wrapper_states = 2131168087;
    public static final int ucrop_margin_horizontal_wheel_progress_line;
    public static final int ucrop_margin_top_controls_text = 2131168089;
    public static final int ucrop_margin_top_widget_text = 2131168090;
    public static final int ucrop_padding_crop_frame = 2131168091;
    public static final int ucrop_progress_size = 2131168092;
    public static final int ucrop_size_dot_scale_text_view;
    public static final int ucrop_size_wrapper_rotate_button = 2131168094;
    public static final int ucrop_text_size_controls_text = 2131168095;
    public static final int ucrop_text_size_widget_text = 2131168096;
    public static final int ucrop_width_horizontal_wheel_progress_line;
    public static final int ucrop_width_middle_wheel_progress_line;

    static {
        // The static block runs at class initialization. Because these fields are not constant
        // variables, other classes read them from here at run time. Inline constants, by contrast,
        // are copied into referencing classes when they compile, so a changed inline value reaches
        // them only after they are recompiled.
        ucrop_default_crop_frame_stoke_width = 2131168077;
        ucrop_default_crop_grid_stoke_width = 2131168078;
        ucrop_default_crop_rect_corner_touch_area_line_length = 2131168080;
        ucrop_default_crop_rect_corner_touch_threshold = 2131168081;
        ucrop_default_crop_rect_min_size = 2131168082;
        ucrop_height_horizontal_wheel_progress_line = 2131168085;
        ucrop_margin_horizontal_wheel_progress_line = 2131168088;
        ucrop_size_dot_scale_text_view = 2131168093;
        ucrop_width_horizontal_wheel_progress_line = 2131168097;
        ucrop_width_middle_wheel_progress_line = 2131168098;
    }
}
