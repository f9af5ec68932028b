/*
 * Holds named int constants for layouts, one per field, so code can refer to a layout identifier
 * by name. The first 28 values run consecutively from 0x7f0d0000 to 0x7f0d001b. The last four sit
 * further on: 0x7f0d01d9 to 0x7f0d01db are adjacent, and 0x7f0d01e4 stands apart.
 */
package unnamed;

/**
 * The class is final and has only static final int fields, so each value is a compile-time
 * constant that javac copies into its callers. Changing a value here leaves callers that are
 * already compiled with the old number until they are rebuilt.
 */
public final class LayoutIds {
    public static final int abc_action_bar_title_item = 0x7f0d0000;
    public static final int abc_action_bar_up_container = 0x7f0d0001;
    public static final int abc_action_menu_item_layout = 0x7f0d0002;
    public static final int abc_action_menu_layout = 0x7f0d0003;
    public static final int abc_action_mode_bar = 0x7f0d0004;
    public static final int abc_action_mode_close_item_material = 0x7f0d0005;
    public static final int abc_activity_chooser_view = 0x7f0d0006;
    public static final int abc_activity_chooser_view_list_item = 0x7f0d0007;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0d0008;
    public static final int abc_alert_dialog_material = 0x7f0d0009;
    public static final int abc_alert_dialog_title_material = 0x7f0d000a;
    public static final int abc_cascading_menu_item_layout = 0x7f0d000b;
    public static final int abc_dialog_title_material = 0x7f0d000c;
    public static final int abc_expanded_menu_layout = 0x7f0d000d;
    public static final int abc_list_menu_item_checkbox = 0x7f0d000e;
    public static final int abc_list_menu_item_icon = 0x7f0d000f;
    public static final int abc_list_menu_item_layout = 0x7f0d0010;
    public static final int abc_list_menu_item_radio = 0x7f0d0011;
    public static final int abc_popup_menu_header_item_layout = 0x7f0d0012;
    public static final int abc_popup_menu_item_layout = 0x7f0d0013;
    public static final int abc_screen_content_include = 0x7f0d0014;
    public static final int abc_screen_simple = 0x7f0d0015;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0d0016;
    public static final int abc_screen_toolbar = 0x7f0d0017;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0d0018;
    public static final int abc_search_view = 0x7f0d0019;
    public static final int abc_select_dialog_material = 0x7f0d001a;
    public static final int abc_tooltip = 0x7f0d001b;
    public static final int select_dialog_item_material = 0x7f0d01d9;
    public static final int select_dialog_multichoice_material = 0x7f0d01da;
    public static final int select_dialog_singlechoice_material = 0x7f0d01db;
    public static final int support_simple_spinner_dropdown_item = 0x7f0d01e4;
}
