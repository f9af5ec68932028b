/*
 * Holds integer identifiers as static constants on one class. Three are initialised in their
 * declarations, so they are compile-time constants that are copied into the code of classes using
 * them.
 */
package unnamed;

public final class ExoPlayerIds {
    public static final int exo_legacy_player_control_view;
    public static final int exo_list_divider;
    public static final int exo_player_control_ffwd_button = 2131558522;
    public static final int exo_player_control_rewind_button = 2131558523;
    public static final int exo_player_control_view;
    public static final int exo_player_view;
    public static final int exo_styled_settings_list;
    public static final int exo_styled_settings_list_item;
    public static final int exo_styled_sub_settings_list_item;
    public static final int exo_track_selection_dialog = 2131558529;

    static {
        // Fields assigned in this block are not constant expressions, so other classes read them
        // from this class at run time.
        exo_legacy_player_control_view = 2131558520;
        exo_list_divider = 2131558521;
        exo_player_control_view = 2131558524;
        exo_player_view = 2131558525;
        exo_styled_settings_list = 2131558526;
        exo_styled_settings_list_item = 2131558527;
        exo_styled_sub_settings_list_item = 2131558528;
    }
}
