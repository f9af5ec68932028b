/*
 * Maps drawable names to fixed int values, one public static final field per name, with values
 * strictly rising in declaration order. Most fields are compile-time constants that the language
 * inlines into any class reading them. Thirteen are blank finals set in the static block, so they
 * are read from this class at runtime and cannot serve as switch case labels.
 */
package unnamed;

public final class DrawableResources {
    /**
     * This run rises by exactly one per field from 2131230812, so abc_btn_check_material, three
     * fields later, is 2131230815, and it continues unbroken through abc_vector_test at
     * 2131230890.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230812;
    public static final int abc_action_bar_item_background_material = 2131230813;
    public static final int abc_btn_borderless_material = 2131230814;
    public static final int abc_btn_check_material = 2131230815;
    public static final int abc_btn_check_material_anim = 2131230816;
    /**
     * The _000 and _015 pair takes adjacent values, 2131230817 and 2131230818, as the radio pair
     * below does with 2131230823 and 2131230824.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230817;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230818;
    public static final int abc_btn_colored_material = 2131230819;
    public static final int abc_btn_default_mtrl_shape = 2131230820;
    public static final int abc_btn_radio_material = 2131230821;
    public static final int abc_btn_radio_material_anim = 2131230822;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230823;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230824;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230825;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230826;
    public static final int abc_cab_background_internal_bg = 2131230827;
    public static final int abc_cab_background_top_material = 2131230828;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230829;
    public static final int abc_control_background_material = 2131230830;
    public static final int abc_dialog_material_background = 2131230831;
    public static final int abc_edit_text_material = 2131230832;
    public static final int abc_ic_ab_back_material = 2131230833;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230834;
    public static final int abc_ic_clear_material = 2131230835;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230836;
    public static final int abc_ic_go_search_api_material = 2131230837;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230838;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230839;
    public static final int abc_ic_menu_overflow_material = 2131230840;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230841;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230842;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230843;
    public static final int abc_ic_search_api_material = 2131230844;
    public static final int abc_ic_voice_search_api_material = 2131230845;
    public static final int abc_item_background_holo_dark = 2131230846;
    public static final int abc_item_background_holo_light = 2131230847;
    public static final int abc_list_divider_material = 2131230848;
    public static final int abc_list_divider_mtrl_alpha = 2131230849;
    public static final int abc_list_focused_holo = 2131230850;
    public static final int abc_list_longpressed_holo = 2131230851;
    public static final int abc_list_pressed_holo_dark = 2131230852;
    public static final int abc_list_pressed_holo_light = 2131230853;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230854;
    public static final int abc_list_selector_background_transition_holo_light = 2131230855;
    public static final int abc_list_selector_disabled_holo_dark = 2131230856;
    public static final int abc_list_selector_disabled_holo_light = 2131230857;
    public static final int abc_list_selector_holo_dark = 2131230858;
    public static final int abc_list_selector_holo_light = 2131230859;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230860;
    public static final int abc_popup_background_mtrl_mult = 2131230861;
    public static final int abc_ratingbar_indicator_material = 2131230862;
    public static final int abc_ratingbar_material = 2131230863;
    public static final int abc_ratingbar_small_material = 2131230864;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230865;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230866;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230867;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230868;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230869;
    public static final int abc_seekbar_thumb_material = 2131230870;
    public static final int abc_seekbar_tick_mark_material = 2131230871;
    public static final int abc_seekbar_track_material = 2131230872;
    public static final int abc_spinner_mtrl_am_alpha = 2131230873;
    public static final int abc_spinner_textfield_background_material = 2131230874;
    public static final int abc_star_black_48dp = 2131230875;
    public static final int abc_star_half_black_48dp = 2131230876;
    public static final int abc_switch_thumb_material = 2131230877;
    public static final int abc_switch_track_mtrl_alpha = 2131230878;
    public static final int abc_tab_indicator_material = 2131230879;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230880;
    public static final int abc_text_cursor_material = 2131230881;
    public static final int abc_text_select_handle_left_mtrl = 2131230882;
    public static final int abc_text_select_handle_middle_mtrl = 2131230883;
    public static final int abc_text_select_handle_right_mtrl = 2131230884;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230885;
    public static final int abc_textfield_default_mtrl_alpha = 2131230886;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230887;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230888;
    public static final int abc_textfield_search_material = 2131230889;
    public static final int abc_vector_test = 2131230890;
    /**
     * The value jumps from 2131230890 to 2131230894, so no value here can be computed from a
     * neighbour's value plus its distance in lines.
     */
    public static final int avd_hide_password = 2131230894;
    public static final int avd_show_password = 2131230895;
    /**
     * Another jump, from 2131230895 to 2131230906; the four btn_checkbox fields then rise by one
     * through 2131230909.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230906;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230907;
    public static final int btn_checkbox_unchecked_mtrl = 2131230908;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230909;
    /**
     * The btn_radio fields start at 2131230913, four past the last checkbox value, and run one by
     * one to 2131230916.
     */
    public static final int btn_radio_off_mtrl = 2131230913;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230914;
    public static final int btn_radio_on_mtrl = 2131230915;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230916;
    /**
     * The five design_ fields are consecutive, 2131231054 through 2131231058, even though the
     * middle one gets its value only from the static block.
     */
    public static final int design_fab_background = 2131231054;
    public static final int design_ic_visibility = 2131231055;
    public static final int design_ic_visibility_off = 2131231056;
    /**
     * Declared without initializer, so this is a blank final assigned 2131231057 in the static
     * block, which fills the gap between 2131231056 and 2131231058.
     */
    public static final int design_password_eye;
    public static final int design_snackbar_background = 2131231058;
    /**
     * Blank final set to 2131231166 in the static block, which lies between 2131231058 above and
     * 2131231225 below, so ascending order still holds.
     */
    public static final int ic_arrow_back_black_24;
    /**
     * The six ic_call_ fields form one unbroken run, 2131231225 through 2131231230, with each _low
     * variant one above its base name.
     */
    public static final int ic_call_answer = 2131231225;
    public static final int ic_call_answer_low = 2131231226;
    public static final int ic_call_answer_video = 2131231227;
    public static final int ic_call_answer_video_low = 2131231228;
    public static final int ic_call_decline = 2131231229;
    public static final int ic_call_decline_low = 2131231230;
    public static final int ic_clear_black_24 = 2131231245;
    public static final int ic_clock_black_24dp = 2131231246;
    public static final int ic_keyboard_black_24dp = 2131231349;
    /**
     * The three ic_m3_chip fields take 2131231354 to 2131231356, and the four ic_mtrl fields after
     * them restart at 2131231500.
     */
    public static final int ic_m3_chip_check = 2131231354;
    public static final int ic_m3_chip_checked_circle = 2131231355;
    public static final int ic_m3_chip_close = 2131231356;
    public static final int ic_mtrl_checked_circle = 2131231500;
    public static final int ic_mtrl_chip_checked_black = 2131231501;
    public static final int ic_mtrl_chip_checked_circle = 2131231502;
    public static final int ic_mtrl_chip_close_circle = 2131231503;
    /**
     * Blank final set to 2131231554 in the static block, above 2131231503 and below
     * indeterminate_static's 2131231608.
     */
    public static final int ic_search_black_24;
    /**
     * Blank final set to 2131231608 in the static block, below the 2131231638 that starts the m3
     * fields.
     */
    public static final int indeterminate_static;
    /**
     * The m3 fields run from 2131231638 to 2131231648, and material_cursor_drawable continues the
     * run at 2131231649.
     */
    public static final int m3_avd_hide_password = 2131231638;
    public static final int m3_avd_show_password = 2131231639;
    public static final int m3_bottom_sheet_drag_handle = 2131231640;
    public static final int m3_password_eye = 2131231641;
    public static final int m3_popupmenu_background_overlay = 2131231642;
    public static final int m3_radiobutton_ripple = 2131231643;
    public static final int m3_selection_control_ripple = 2131231644;
    public static final int m3_tabs_background = 2131231645;
    public static final int m3_tabs_line_indicator = 2131231646;
    public static final int m3_tabs_rounded_line_indicator = 2131231647;
    public static final int m3_tabs_transparent_background = 2131231648;
    public static final int material_cursor_drawable = 2131231649;
    /**
     * Blank final set to 2131231650 in the static block, so the material_ run from 2131231649 to
     * 2131231658 has no gap.
     */
    public static final int material_ic_calendar_black_24dp;
    public static final int material_ic_clear_black_24dp = 2131231651;
    /**
     * Blank final set to 2131231652 in the static block, between its neighbours 2131231651 and
     * 2131231653.
     */
    public static final int material_ic_edit_black_24dp;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231653;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231654;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231655;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231656;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231657;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231658;
    /**
     * The mtrl run from 2131231690 to 2131231726 has no gap across 37 fields, six of which take
     * their values from the static block.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231690;
    /**
     * This field and the next two are blank finals, set to 2131231691, 2131231692 and 2131231693,
     * right before the 2131231694 below.
     */
    public static final int mtrl_checkbox_button;
    public static final int mtrl_checkbox_button_checked_unchecked;
    public static final int mtrl_checkbox_button_icon;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231694;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231695;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231696;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231697;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231698;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231699;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231700;
    public static final int mtrl_dialog_background = 2131231701;
    /**
     * Blank final set to 2131231702 in the static block, one above mtrl_dialog_background.
     */
    public static final int mtrl_dropdown_arrow;
    public static final int mtrl_ic_arrow_drop_down = 2131231703;
    public static final int mtrl_ic_arrow_drop_up = 2131231704;
    /**
     * Blank final set to 2131231705 in the static block, between 2131231704 and 2131231706.
     */
    public static final int mtrl_ic_cancel;
    public static final int mtrl_ic_check_mark = 2131231706;
    public static final int mtrl_ic_checkbox_checked = 2131231707;
    public static final int mtrl_ic_checkbox_unchecked = 2131231708;
    public static final int mtrl_ic_error = 2131231709;
    public static final int mtrl_ic_indeterminate = 2131231710;
    /**
     * Blank final set to 2131231711 in the static block, one below mtrl_popupmenu_background's
     * 2131231712.
     */
    public static final int mtrl_navigation_bar_item_background;
    public static final int mtrl_popupmenu_background = 2131231712;
    public static final int mtrl_popupmenu_background_overlay = 2131231713;
    public static final int mtrl_switch_thumb = 2131231714;
    public static final int mtrl_switch_thumb_checked = 2131231715;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231716;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231717;
    public static final int mtrl_switch_thumb_pressed = 2131231718;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231719;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231720;
    public static final int mtrl_switch_thumb_unchecked = 2131231721;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231722;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231723;
    public static final int mtrl_switch_track = 2131231724;
    public static final int mtrl_switch_track_decoration = 2131231725;
    public static final int mtrl_tabs_default_indicator = 2131231726;
    /**
     * Blank final set to 2131231727 in the static block; the next value, 2131231729, is two
     * higher.
     */
    public static final int navigation_empty_icon;
    /**
     * The notification fields rise by one from 2131231729 to 2131231737, then go on from
     * 2131231739 to 2131231742.
     */
    public static final int notification_action_background = 2131231729;
    public static final int notification_bg = 2131231730;
    public static final int notification_bg_low = 2131231731;
    public static final int notification_bg_low_normal = 2131231732;
    public static final int notification_bg_low_pressed = 2131231733;
    public static final int notification_bg_normal = 2131231734;
    public static final int notification_bg_normal_pressed = 2131231735;
    public static final int notification_icon_background = 2131231736;
    public static final int notification_oversize_large_icon_bg = 2131231737;
    public static final int notification_template_icon_bg = 2131231739;
    public static final int notification_template_icon_low_bg = 2131231740;
    public static final int notification_tile_bg = 2131231741;
    public static final int notify_panel_notification_icon_bg = 2131231742;
    /**
     * A large jump to 2131232208; the two tooltip fields follow at 2131232210 and 2131232211.
     */
    public static final int test_level_drawable = 2131232208;
    public static final int tooltip_frame_dark = 2131232210;
    public static final int tooltip_frame_light = 2131232211;

    static {
        // Runs once at class initialization, before any field of this class is read. The language
        // requires each blank final to be assigned exactly once here. No assignment reads another
        // field, so the order of these thirteen lines has no effect.
        design_password_eye = 2131231057;
        ic_arrow_back_black_24 = 2131231166;
        ic_search_black_24 = 2131231554;
        indeterminate_static = 2131231608;
        material_ic_calendar_black_24dp = 2131231650;
        material_ic_edit_black_24dp = 2131231652;
        mtrl_checkbox_button = 2131231691;
        mtrl_checkbox_button_checked_unchecked = 2131231692;
        mtrl_checkbox_button_icon = 2131231693;
        mtrl_dropdown_arrow = 2131231702;
        mtrl_ic_cancel = 2131231705;
        mtrl_navigation_bar_item_background = 2131231711;
        navigation_empty_icon = 2131231727;
    }
}
