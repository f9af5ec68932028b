/*
 * Table of named int constants with no methods. 99 of them are given a literal in their
 * declaration, and the other 13 are blank finals assigned in the static block. The inline values
 * rise strictly in declaration order, so no two fields share a value.
 */
package unnamed;

/**
 * Holds only static fields, so instances carry nothing.
 */
public final class ColorResources2 {
    /**
     * Blank static final: because it is not a compile-time constant, readers load it from this
     * class at run time, and the first read triggers the class's static initialization. It also
     * cannot serve as a switch case label or an annotation argument.
     */
    public static final int ucrop_color_active_controls_color;
    public static final int ucrop_color_crop_background;
    public static final int ucrop_color_default_crop_frame;
    public static final int ucrop_color_default_crop_grid;
    public static final int ucrop_color_default_dimmed;
    public static final int ucrop_color_default_logo;
    public static final int ucrop_color_progress_wheel_line;
    public static final int ucrop_color_statusbar;
    public static final int ucrop_color_toolbar;
    public static final int ucrop_color_toolbar_widget;
    public static final int ucrop_color_widget;
    public static final int ucrop_color_widget_active;
    public static final int ucrop_color_widget_rotate_mid_line;
    /**
     * Constant variable with a literal initializer: javac copies the literal into every class that
     * uses it, so changing the value here has no effect on those classes until they are
     * recompiled.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099667;
    public static final int abc_background_cache_hint_selector_material_light = 2131099668;
    public static final int abc_btn_colored_borderless_text_material = 2131099669;
    public static final int abc_btn_colored_text_material = 2131099670;
    public static final int abc_color_highlight_material = 2131099671;
    public static final int abc_decor_view_status_guard = 2131099672;
    public static final int abc_decor_view_status_guard_light = 2131099673;
    public static final int abc_hint_foreground_material_dark = 2131099674;
    public static final int abc_hint_foreground_material_light = 2131099675;
    public static final int abc_primary_text_disable_only_material_dark = 2131099676;
    public static final int abc_primary_text_disable_only_material_light = 2131099677;
    public static final int abc_primary_text_material_dark = 2131099678;
    public static final int abc_primary_text_material_light = 2131099679;
    public static final int abc_search_url_text = 2131099680;
    public static final int abc_search_url_text_normal = 2131099681;
    public static final int abc_search_url_text_pressed = 2131099682;
    public static final int abc_search_url_text_selected = 2131099683;
    public static final int abc_secondary_text_material_dark = 2131099684;
    public static final int abc_secondary_text_material_light = 2131099685;
    public static final int abc_tint_btn_checkable = 2131099686;
    public static final int abc_tint_default = 2131099687;
    public static final int abc_tint_edittext = 2131099688;
    public static final int abc_tint_seek_thumb = 2131099689;
    public static final int abc_tint_spinner = 2131099690;
    public static final int abc_tint_switch_track = 2131099691;
    public static final int accent_material_dark = 2131099692;
    public static final int accent_material_light = 2131099693;
    /**
     * The inline values have gaps, for example from 2131099693 to 2131099695; the sequence is
     * ascending but not contiguous.
     */
    public static final int androidx_core_ripple_material_light = 2131099695;
    public static final int androidx_core_secondary_text_default_material_light = 2131099696;
    public static final int background_floating_material_dark = 2131099698;
    public static final int background_floating_material_light = 2131099699;
    public static final int background_material_dark = 2131099700;
    public static final int background_material_light = 2131099701;
    public static final int bright_foreground_disabled_material_dark = 2131099721;
    public static final int bright_foreground_disabled_material_light = 2131099722;
    public static final int bright_foreground_inverse_material_dark = 2131099723;
    public static final int bright_foreground_inverse_material_light = 2131099724;
    public static final int bright_foreground_material_dark = 2131099725;
    public static final int bright_foreground_material_light = 2131099726;
    public static final int button_material_dark = 2131099733;
    public static final int button_material_light = 2131099734;
    public static final int dim_foreground_disabled_material_dark = 2131099849;
    public static final int dim_foreground_disabled_material_light = 2131099850;
    public static final int dim_foreground_material_dark = 2131099851;
    public static final int dim_foreground_material_light = 2131099852;
    public static final int error_color_material_dark = 2131099863;
    public static final int error_color_material_light = 2131099864;
    public static final int foreground_material_dark = 2131099874;
    public static final int foreground_material_light = 2131099875;
    public static final int highlighted_text_material_dark = 2131099917;
    public static final int highlighted_text_material_light = 2131099918;
    public static final int material_blue_grey_800 = 2131100390;
    public static final int material_blue_grey_900 = 2131100391;
    public static final int material_blue_grey_950 = 2131100392;
    public static final int material_deep_teal_200 = 2131100394;
    public static final int material_deep_teal_500 = 2131100395;
    public static final int material_grey_100 = 2131100470;
    public static final int material_grey_300 = 2131100471;
    public static final int material_grey_50 = 2131100472;
    public static final int material_grey_600 = 2131100473;
    public static final int material_grey_800 = 2131100474;
    public static final int material_grey_850 = 2131100475;
    public static final int material_grey_900 = 2131100476;
    public static final int notification_action_color_filter = 2131100633;
    public static final int notification_icon_bg_color = 2131100634;
    public static final int primary_dark_material_dark = 2131100670;
    public static final int primary_dark_material_light = 2131100671;
    public static final int primary_material_dark = 2131100672;
    public static final int primary_material_light = 2131100673;
    public static final int primary_text_default_material_dark = 2131100674;
    public static final int primary_text_default_material_light = 2131100675;
    public static final int primary_text_disabled_material_dark = 2131100676;
    public static final int primary_text_disabled_material_light = 2131100677;
    public static final int ripple_material_dark = 2131100686;
    public static final int ripple_material_light = 2131100687;
    public static final int secondary_text_default_material_dark = 2131100688;
    public static final int secondary_text_default_material_light = 2131100689;
    public static final int secondary_text_disabled_material_dark = 2131100690;
    public static final int secondary_text_disabled_material_light = 2131100691;
    public static final int switch_thumb_disabled_material_dark = 2131100746;
    public static final int switch_thumb_disabled_material_light = 2131100747;
    public static final int switch_thumb_material_dark = 2131100748;
    public static final int switch_thumb_material_light = 2131100749;
    public static final int switch_thumb_normal_material_dark = 2131100750;
    public static final int switch_thumb_normal_material_light = 2131100751;
    public static final int tooltip_background_dark = 2131100764;
    public static final int tooltip_background_light = 2131100765;
    /**
     * The 12 ucrop names initialized inline and the 13 ucrop names set in the static block
     * together cover every value from 2131100769 to 2131100793, each exactly once.
     */
    public static final int ucrop_color_active_aspect_ratio = 2131100769;
    public static final int ucrop_color_black = 2131100771;
    public static final int ucrop_color_blaze_orange = 2131100772;
    public static final int ucrop_color_ebony_clay = 2131100778;
    public static final int ucrop_color_heather = 2131100779;
    public static final int ucrop_color_inactive_aspect_ratio = 2131100780;
    public static final int ucrop_color_inactive_controls_color = 2131100781;
    public static final int ucrop_color_white = 2131100786;
    public static final int ucrop_color_widget_background = 2131100789;
    public static final int ucrop_color_widget_rotate_angle = 2131100790;
    public static final int ucrop_color_widget_text = 2131100792;
    public static final int ucrop_scale_text_view_selector = 2131100793;

    static {
        // Java requires each blank final to be assigned exactly once in a static initializer;
        // leaving one out or assigning it twice fails compilation. Each value here falls between
        // neighbouring inline ones, for example 2131100770 between 2131100769 and 2131100771.
        ucrop_color_active_controls_color = 2131100770;
        ucrop_color_crop_background = 2131100773;
        ucrop_color_default_crop_frame = 2131100774;
        ucrop_color_default_crop_grid = 2131100775;
        ucrop_color_default_dimmed = 2131100776;
        ucrop_color_default_logo = 2131100777;
        ucrop_color_progress_wheel_line = 2131100782;
        ucrop_color_statusbar = 2131100783;
        ucrop_color_toolbar = 2131100784;
        ucrop_color_toolbar_widget = 2131100785;
        ucrop_color_widget = 2131100787;
        ucrop_color_widget_active = 2131100788;
        ucrop_color_widget_rotate_mid_line = 2131100791;
    }
}
