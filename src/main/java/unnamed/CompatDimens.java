/*
 * Compile-time int resource IDs for compat button dimensions and notification layout dimensions.
 * Code uses them to look up sizes through Android resources.
 */
package unnamed;

public final class CompatDimens {
    /**
     * These are static final int constants, so the compiler inlines each value into its users.
     * Changing a value here takes effect only after every class that reads it is recompiled.
     */
    public static final int compat_button_inset_horizontal_material = 2131165723;
    public static final int compat_button_inset_vertical_material = 2131165724;
    public static final int compat_button_padding_horizontal_material = 2131165725;
    public static final int compat_button_padding_vertical_material = 2131165726;
    public static final int compat_control_corner_material = 2131165727;
    /**
     * The two large-icon maximums and the notification_* entries below are separate IDs. The
     * values are not a continuous range, so a new entry cannot be added by incrementing the last
     * one.
     */
    public static final int compat_notification_large_icon_max_height = 2131165728;
    public static final int compat_notification_large_icon_max_width = 2131165729;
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
}
