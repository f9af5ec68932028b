/*
 * Holds fixed integer ids of six Android color resources, for ripple, secondary text, call answer
 * and decline, and notification colors.
 */
package unnamed;

public final class ColorResources {
    public static final int androidx_core_ripple_material_light = 2131099695;
    public static final int androidx_core_secondary_text_default_material_light = 2131099696;
    public static final int call_notification_answer_color = 2131099736;
    public static final int call_notification_decline_color = 2131099737;
    public static final int notification_action_color_filter = 2131100633;
    public static final int notification_icon_bg_color = 2131100634;
}
