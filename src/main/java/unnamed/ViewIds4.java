/*
 * Holds a flat table of named int constants, with no behaviour or state of its own. Every field is
 * a compile-time constant, so Java copies the literal into each class that reads it, and a changed
 * value only takes effect once those readers are recompiled too. Names are listed in ASCII order
 * and their values rise strictly in that same order, so each value belongs to exactly one name. A
 * new entry must go where both orders still agree.
 */
package unnamed;

public final class ViewIds4 {
    /**
     * Lowest value in the table; every later constant is larger.
     */
    public static final int action_bar = 2131361876;
    public static final int action_bar_activity_content = 2131361877;
    public static final int action_bar_container = 2131361878;
    /**
     * Differs from action_bar_container by 2, skipping 2131361879, which no constant in this class
     * holds, so gaps between neighbours are allowed.
     */
    public static final int action_bar_root = 2131361880;
    public static final int action_bar_spinner = 2131361881;
    public static final int action_bar_subtitle = 2131361882;
    public static final int action_bar_title = 2131361883;
    public static final int action_context_bar = 2131361886;
    public static final int action_menu_divider = 2131361889;
    public static final int action_menu_presenter = 2131361890;
    public static final int action_mode_bar = 2131361891;
    public static final int action_mode_bar_stub = 2131361892;
    public static final int action_mode_close_button = 2131361893;
    public static final int activity_chooser_view_content = 2131361897;
    public static final int add = 2131361905;
    /**
     * alertTitle sorts after add and before buttonPanel because the comparison is by character
     * code, not by word.
     */
    public static final int alertTitle = 2131361909;
    public static final int buttonPanel = 2131362045;
    public static final int checkbox = 2131362178;
    public static final int checked = 2131362179;
    public static final int content = 2131362247;
    public static final int contentPanel = 2131362251;
    public static final int custom = 2131362337;
    public static final int customPanel = 2131362338;
    public static final int decor_content_parent = 2131362351;
    public static final int default_activity_button = 2131362352;
    public static final int edit_query = 2131362446;
    public static final int expand_activities_button = 2131362550;
    public static final int expanded_menu = 2131362553;
    public static final int group_divider = 2131362637;
    public static final int home = 2131362693;
    public static final int icon = 2131362704;
    public static final int image = 2131362717;
    /**
     * listMode sorts before list_item because uppercase M (77) precedes underscore (95) in ASCII,
     * the ordering the whole list follows.
     */
    public static final int listMode = 2131362946;
    public static final int list_item = 2131362949;
    public static final int message = 2131363026;
    public static final int multiply = 2131363142;
    public static final int none = 2131363193;
    public static final int normal = 2131363194;
    public static final int off = 2131363211;
    public static final int on = 2131363216;
    public static final int parentPanel = 2131363283;
    public static final int progress_circular = 2131363426;
    public static final int progress_horizontal = 2131363427;
    public static final int radio = 2131363462;
    public static final int screen = 2131363550;
    public static final int scrollIndicatorDown = 2131363553;
    public static final int scrollIndicatorUp = 2131363554;
    public static final int scrollView = 2131363555;
    /**
     * The ten search_ entries run without gaps from 2131363561 to 2131363570, one value apart in
     * name order.
     */
    public static final int search_badge = 2131363561;
    public static final int search_bar = 2131363562;
    public static final int search_button = 2131363563;
    public static final int search_close_btn = 2131363564;
    public static final int search_edit_frame = 2131363565;
    public static final int search_go_btn = 2131363566;
    public static final int search_mag_icon = 2131363567;
    public static final int search_plate = 2131363568;
    public static final int search_src_text = 2131363569;
    public static final int search_voice_btn = 2131363570;
    public static final int select_dialog_listview = 2131363601;
    public static final int shortcut = 2131363615;
    public static final int spacer = 2131363708;
    public static final int split_action_bar = 2131363717;
    /**
     * src_atop, src_in and src_over take three consecutive values, 2131363725 to 2131363727.
     */
    public static final int src_atop = 2131363725;
    public static final int src_in = 2131363726;
    public static final int src_over = 2131363727;
    public static final int submenuarrow = 2131363761;
    public static final int submit_area = 2131363762;
    public static final int tabMode = 2131363784;
    /**
     * textSpacerNoButtons and textSpacerNoTitle are one apart, 2131363845 and 2131363846.
     */
    public static final int textSpacerNoButtons = 2131363845;
    public static final int textSpacerNoTitle = 2131363846;
    public static final int title = 2131363892;
    public static final int titleDividerNoCustom = 2131363895;
    public static final int title_template = 2131363904;
    public static final int topPanel = 2131363913;
    public static final int unchecked = 2131364010;
    public static final int uniform = 2131364012;
    public static final int up = 2131364021;
    /**
     * Highest value in the table; a name sorting after wrap_content would need a larger value to
     * keep both orders aligned.
     */
    public static final int wrap_content = 2131364104;
}
