/*
 * Integer constants naming drawable resources, for code that loads or compares images by id. Every
 * field is a static final int set to a literal, so the Java compiler copies each value into the
 * classes that use it. A changed value reaches those classes only after they are recompiled too.
 * The class has no methods or state, and its values are distinct and rise in the same order as the
 * names.
 */
package unnamed;

public final class DrawableIds {
    /**
     * The abc_ entries form one unbroken run of 78 values, from this one up to
     * abc_textfield_search_material, each exactly one above the previous.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230812;
    public static final int abc_action_bar_item_background_material = 2131230813;
    public static final int abc_btn_borderless_material = 2131230814;
    public static final int abc_btn_check_material = 2131230815;
    public static final int abc_btn_check_material_anim = 2131230816;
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
    /**
     * Dark and light variants sit on adjacent values, dark first, here and in the other holo pairs
     * below; nothing in the class links them beyond that.
     */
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
    /**
     * The btn_ entries start above the abc_ run and form two blocks of four consecutive values
     * with a gap between the blocks. No id here can be derived by adding an offset to another.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230906;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230907;
    public static final int btn_checkbox_unchecked_mtrl = 2131230908;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230909;
    /**
     * The radio block starts four values after the last checkbox value, so code walking the
     * checkbox ids by increment would not reach it.
     */
    public static final int btn_radio_off_mtrl = 2131230913;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230914;
    public static final int btn_radio_on_mtrl = 2131230915;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230916;
    /**
     * test_level_drawable stands apart from the rest; the two tooltip_frame values that follow are
     * adjacent to each other but not to it.
     */
    public static final int test_level_drawable = 2131232208;
    /**
     * Because these are constant expressions, any of them can serve as a case label in a switch;
     * the values are all distinct, so such labels cannot clash.
     */
    public static final int tooltip_frame_dark = 2131232210;
    public static final int tooltip_frame_light = 2131232211;
}
