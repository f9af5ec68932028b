/*
 * Holds integer identifiers for string resources: app-compat action bar, menu shortcut, search
 * view and share labels, a search menu title, a notification overflow label, and the ucrop image
 * editing screens. Code uses these constants to look the strings up.
 */
package unnamed;

public final class StringResourceIds {
    /**
     * Each value must match the id in the app's resource table; a changed number makes the lookup
     * return a different string or fail.
     */
    public static final int abc_action_bar_home_description = 2131952694;
    public static final int abc_action_bar_up_description = 2131952695;
    public static final int abc_action_menu_overflow_description = 2131952696;
    public static final int abc_action_mode_done = 2131952697;
    public static final int abc_activity_chooser_view_see_all = 2131952698;
    public static final int abc_activitychooserview_choose_application = 2131952699;
    public static final int abc_capital_off = 2131952700;
    public static final int abc_capital_on = 2131952701;
    public static final int abc_menu_alt_shortcut_label = 2131952702;
    public static final int abc_menu_ctrl_shortcut_label = 2131952703;
    public static final int abc_menu_delete_shortcut_label = 2131952704;
    public static final int abc_menu_enter_shortcut_label = 2131952705;
    public static final int abc_menu_function_shortcut_label = 2131952706;
    public static final int abc_menu_meta_shortcut_label = 2131952707;
    public static final int abc_menu_shift_shortcut_label = 2131952708;
    public static final int abc_menu_space_shortcut_label = 2131952709;
    public static final int abc_menu_sym_shortcut_label = 2131952710;
    public static final int abc_prepend_shortcut_label = 2131952711;
    public static final int abc_search_hint = 2131952712;
    public static final int abc_searchview_description_clear = 2131952713;
    public static final int abc_searchview_description_query = 2131952714;
    public static final int abc_searchview_description_search = 2131952715;
    public static final int abc_searchview_description_submit = 2131952716;
    public static final int abc_searchview_description_voice = 2131952717;
    public static final int abc_shareactionprovider_share_with = 2131952718;
    public static final int abc_shareactionprovider_share_with_application = 2131952719;
    public static final int abc_toolbar_collapse_description = 2131952720;
    /**
     * The ids are not contiguous across groups: the abc block runs consecutively, then a gap, so
     * never compute one id from another by offset.
     */
    public static final int search_menu_title = 2131953858;
    public static final int status_bar_notification_info_overflow = 2131953885;
    /**
     * The ucrop ids run consecutively from ucrop_crop to ucrop_scale.
     */
    public static final int ucrop_crop = 2131953909;
    public static final int ucrop_error_input_data_is_absent = 2131953910;
    public static final int ucrop_label_edit_photo = 2131953911;
    public static final int ucrop_label_original = 2131953912;
    public static final int ucrop_menu_crop = 2131953913;
    public static final int ucrop_mutate_exception_hint = 2131953914;
    public static final int ucrop_rotate = 2131953915;
    public static final int ucrop_scale = 2131953916;

}
