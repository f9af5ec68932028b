/*
 * Declares int resource ids as public static final fields, one per resource name. The names are in
 * alphabetical order, and their values rise in the same order. Most fields are compile-time
 * constants set where they are declared. The three com_facebook_profilepictureview_preset_size
 * fields are blank finals filled by the static block, so the compiler does not inline them into
 * other classes and they cannot serve as switch case labels.
 */
package unnamed;

public final class ResourceIds
{
    /**
     * The thirteen abc_action_bar entries run without gaps from 2131165245 to 2131165257, each
     * exactly one above the previous in name order.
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
    /**
     * The overflow variant, 2131165260, is its own id, one above the plain minimum width at
     * 2131165259, and is not derived from it.
     */
    public static final int abc_action_button_min_height_material = 2131165258;
    public static final int abc_action_button_min_width_material = 2131165259;
    public static final int abc_action_button_min_width_overflow_material = 2131165260;
    public static final int abc_alert_dialog_button_bar_height = 2131165261;
    public static final int abc_alert_dialog_button_dimen = 2131165262;
    /**
     * The four abc_button inset and padding ids, 2131165263 to 2131165266, have matching
     * compat_button names further down in a different range that starts at 2131165723.
     */
    public static final int abc_button_inset_horizontal_material = 2131165263;
    public static final int abc_button_inset_vertical_material = 2131165264;
    public static final int abc_button_padding_horizontal_material = 2131165265;
    public static final int abc_button_padding_vertical_material = 2131165266;
    public static final int abc_cascading_menus_min_smallest_width = 2131165267;
    public static final int abc_config_prefDialogWidth = 2131165268;
    /**
     * The control corner, inset and padding ids take 2131165269 to 2131165271;
     * compat_control_corner_material below is a separate id, 2131165727.
     */
    public static final int abc_control_corner_material = 2131165269;
    public static final int abc_control_inset_material = 2131165270;
    public static final int abc_control_padding_material = 2131165271;
    /**
     * The abc_dialog entries span 2131165272 to 2131165283 with no gaps, covering corner radius,
     * fixed and minimum sizes, list and content padding, and the title divider.
     */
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
    /**
     * This pair, 2131165284 and 2131165285, is distinct from the unprefixed disabled_alpha pair at
     * 2131165933 and 2131165934.
     */
    public static final int abc_disabled_alpha_material_dark = 2131165284;
    public static final int abc_disabled_alpha_material_light = 2131165285;
    public static final int abc_dropdownitem_icon_width = 2131165286;
    public static final int abc_dropdownitem_text_padding_left = 2131165287;
    public static final int abc_dropdownitem_text_padding_right = 2131165288;
    /**
     * The three edit text insets take 2131165289 to 2131165291, and the list item ids that follow
     * continue the same unbroken run.
     */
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
    /**
     * This value is 2131165307, four above the previous 2131165303, so 2131165304 to 2131165306
     * are skipped. Values here are not always consecutive, and none should be computed from a
     * neighbour.
     */
    public static final int abc_switch_padding = 2131165307;
    /**
     * The eighteen abc_text_size entries form a gap-free run from 2131165308 to 2131165325,
     * ordered alphabetically, so body_1 precedes body_2 and display_1 to display_4 follow caption.
     */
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
     * A new range starts at 2131165408, well after the abc entries end at 2131165325.
     */
    public static final int browser_actions_context_menu_max_width = 2131165408;
    public static final int browser_actions_context_menu_min_padding = 2131165409;
    /**
     * The three cardview ids are consecutive, from 2131165429 to 2131165431.
     */
    public static final int cardview_compat_inset_shadow = 2131165429;
    public static final int cardview_default_elevation = 2131165430;
    public static final int cardview_default_radius = 2131165431;
    /**
     * The com_facebook entries from auth_dialog_corner_radius to likeview_text_size run from
     * 2131165682 to 2131165694 without gaps.
     */
    public static final int com_facebook_auth_dialog_corner_radius = 2131165682;
    public static final int com_facebook_auth_dialog_corner_radius_oversized = 2131165683;
    public static final int com_facebook_button_corner_radius = 2131165684;
    public static final int com_facebook_button_login_corner_radius = 2131165685;
    public static final int com_facebook_likeboxcountview_border_radius = 2131165686;
    public static final int com_facebook_likeboxcountview_border_width = 2131165687;
    public static final int com_facebook_likeboxcountview_caret_height = 2131165688;
    public static final int com_facebook_likeboxcountview_caret_width = 2131165689;
    public static final int com_facebook_likeboxcountview_text_padding = 2131165690;
    public static final int com_facebook_likeboxcountview_text_size = 2131165691;
    public static final int com_facebook_likeview_edge_padding = 2131165692;
    public static final int com_facebook_likeview_internal_padding = 2131165693;
    public static final int com_facebook_likeview_text_size = 2131165694;
    /**
     * These three are declared without an initializer, so each is read from this class when it is
     * initialized rather than copied into the classes that use it.
     */
    public static final int com_facebook_profilepictureview_preset_size_large;
    public static final int com_facebook_profilepictureview_preset_size_normal;
    public static final int com_facebook_profilepictureview_preset_size_small;
    /**
     * The seven compat entries run from 2131165723 to 2131165729.
     */
    public static final int compat_button_inset_horizontal_material = 2131165723;
    public static final int compat_button_inset_vertical_material = 2131165724;
    public static final int compat_button_padding_horizontal_material = 2131165725;
    public static final int compat_button_padding_vertical_material = 2131165726;
    public static final int compat_control_corner_material = 2131165727;
    public static final int compat_notification_large_icon_max_height = 2131165728;
    public static final int compat_notification_large_icon_max_width = 2131165729;
    public static final int disabled_alpha_material_dark = 2131165933;
    public static final int disabled_alpha_material_light = 2131165934;
    /**
     * The highlight_alpha ids take 2131166189 to 2131166191, and hint_alpha then starts at
     * 2131166193, so 2131166192 is skipped.
     */
    public static final int highlight_alpha_material_colored = 2131166189;
    public static final int highlight_alpha_material_dark = 2131166190;
    public static final int highlight_alpha_material_light = 2131166191;
    public static final int hint_alpha_material_dark = 2131166193;
    public static final int hint_alpha_material_light = 2131166194;
    public static final int hint_pressed_alpha_material_dark = 2131166195;
    public static final int hint_pressed_alpha_material_light = 2131166196;
    /**
     * The notification entries begin at 2131167121. The run breaks twice: 2131167127 is skipped
     * before main_column_padding_top, and 2131167130 to 2131167137 are skipped before
     * right_icon_size.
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
     * The eight tooltip ids are consecutive, from 2131168057 to 2131168064, and are the highest
     * values in this class.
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
     * Runs once when the class is initialized and is the only place the three preset_size fields
     * receive values. As blank finals, each must be assigned exactly once here or the class does
     * not compile.
     */
    static
    {
        // Large, normal and small get 2131165695, 2131165696 and 2131165697, continuing directly
        // after the com_facebook run that ends at 2131165694.
        com_facebook_profilepictureview_preset_size_large = 2131165695;
        com_facebook_profilepictureview_preset_size_normal = 2131165696;
        com_facebook_profilepictureview_preset_size_small = 2131165697;
    }
}
