/*
 * Declares a flat table of public static final int constants, one per name, with no methods. Most
 * are set inline with literals, which makes them compile-time constants that other classes copy
 * into their own compiled code. Changing one of those therefore needs every user recompiled. Seven
 * are blank finals filled in by the static block at the end. They are read from this class at run
 * time, and the first read initializes the class. Declaration order follows the names loosely and
 * does not follow the values.
 */
package unnamed;

/**
 * Every member is static, so an instance made through the implicit public constructor carries
 * nothing.
 */
public final class ViewIdConstants {
    /**
     * Values are not a dense range: action_bar through action_mode_close_button rise from
     * 2131361876 to 2131361893 but skip 2131361879 and 2131361884. A value therefore can't be
     * computed from a neighbour's by adding an offset.
     */
    public static final int action_bar = 2131361876;
    public static final int action_bar_activity_content = 2131361877;
    public static final int action_bar_container = 2131361878;
    public static final int action_bar_root = 2131361880;
    public static final int action_bar_spinner = 2131361881;
    public static final int action_bar_subtitle = 2131361882;
    public static final int action_bar_title = 2131361883;
    public static final int action_container = 2131361885;
    public static final int action_context_bar = 2131361886;
    public static final int action_divider = 2131361887;
    public static final int action_image = 2131361888;
    public static final int action_menu_divider = 2131361889;
    public static final int action_menu_presenter = 2131361890;
    public static final int action_mode_bar = 2131361891;
    public static final int action_mode_bar_stub = 2131361892;
    public static final int action_mode_close_button = 2131361893;
    /**
     * This group is consecutive, from 2131361828 to 2131361860, but in character order of the
     * names rather than numeric order. For example, _1 is 2131361830, _10 is 2131361831, and _2
     * (2131361841) comes only after _19.
     */
    public static final int accessibility_action_clickable_span = 2131361828;
    public static final int accessibility_custom_action_0 = 2131361829;
    public static final int accessibility_custom_action_1 = 2131361830;
    public static final int accessibility_custom_action_10 = 2131361831;
    public static final int accessibility_custom_action_11 = 2131361832;
    public static final int accessibility_custom_action_12 = 2131361833;
    public static final int accessibility_custom_action_13 = 2131361834;
    public static final int accessibility_custom_action_14 = 2131361835;
    public static final int accessibility_custom_action_15 = 2131361836;
    public static final int accessibility_custom_action_16 = 2131361837;
    public static final int accessibility_custom_action_17 = 2131361838;
    public static final int accessibility_custom_action_18 = 2131361839;
    public static final int accessibility_custom_action_19 = 2131361840;
    public static final int accessibility_custom_action_2 = 2131361841;
    public static final int accessibility_custom_action_20 = 2131361842;
    public static final int accessibility_custom_action_21 = 2131361843;
    public static final int accessibility_custom_action_22 = 2131361844;
    public static final int accessibility_custom_action_23 = 2131361845;
    public static final int accessibility_custom_action_24 = 2131361846;
    public static final int accessibility_custom_action_25 = 2131361847;
    public static final int accessibility_custom_action_26 = 2131361848;
    public static final int accessibility_custom_action_27 = 2131361849;
    public static final int accessibility_custom_action_28 = 2131361850;
    public static final int accessibility_custom_action_29 = 2131361851;
    public static final int accessibility_custom_action_3 = 2131361852;
    public static final int accessibility_custom_action_30 = 2131361853;
    public static final int accessibility_custom_action_31 = 2131361854;
    public static final int accessibility_custom_action_4 = 2131361855;
    public static final int accessibility_custom_action_5 = 2131361856;
    public static final int accessibility_custom_action_6 = 2131361857;
    public static final int accessibility_custom_action_7 = 2131361858;
    public static final int accessibility_custom_action_8 = 2131361859;
    public static final int accessibility_custom_action_9 = 2131361860;
    /**
     * accelerate (2131361826) is smaller than every accessibility value declared above it. Similar
     * inversions occur at line1, linear and line3, at groups and grouping, at info and image, and
     * at icon_group after invisible. Nothing in this class relies on value or declaration order.
     */
    public static final int accelerate = 2131361826;
    public static final int action_text = 2131361894;
    public static final int actionDown = 2131361869;
    public static final int actionDownUp = 2131361870;
    public static final int actionUp = 2131361874;
    public static final int actions = 2131361895;
    public static final int activity_chooser_view_content = 2131361897;
    public static final int add = 2131361905;
    public static final int alertTitle = 2131361909;
    public static final int aligned = 2131361911;
    public static final int allStates = 2131361913;
    public static final int always = 2131361914;
    public static final int animateToEnd = 2131361916;
    public static final int animateToStart = 2131361917;
    public static final int antiClockwise = 2131361920;
    public static final int anticipate = 2131361921;
    public static final int asConfigured = 2131361928;
    public static final int async = 2131361929;
    public static final int auto = 2131361933;
    public static final int autoComplete = 2131361934;
    public static final int autoCompleteToEnd = 2131361935;
    public static final int autoCompleteToStart = 2131361936;
    public static final int barrier = 2131361959;
    public static final int baseline = 2131361966;
    public static final int beginOnFirstDraw = 2131361967;
    public static final int beginning = 2131361968;
    public static final int bestChoice = 2131361970;
    public static final int blocking = 2131361979;
    public static final int bottom = 2131361984;
    public static final int bounce = 2131361992;
    public static final int bounceBoth = 2131361993;
    public static final int bounceEnd = 2131361994;
    public static final int bounceStart = 2131361995;
    public static final int buttonPanel = 2131362045;
    public static final int cache_measures = 2131362074;
    public static final int callMeasure = 2131362076;
    public static final int carryVelocity = 2131362093;
    public static final int center = 2131362119;
    public static final int center_vertical = 2131362124;
    public static final int chain = 2131362125;
    public static final int chain2 = 2131362126;
    public static final int chains = 2131362127;
    public static final int checkbox = 2131362178;
    public static final int checked = 2131362179;
    public static final int chronometer = 2131362182;
    public static final int clockwise = 2131362190;
    public static final int closest = 2131362193;
    public static final int collapseActionView = 2131362195;
    public static final int constraint = 2131362224;
    public static final int content = 2131362247;
    public static final int contentPanel = 2131362251;
    public static final int continuousVelocity = 2131362264;
    public static final int cos = 2131362288;
    public static final int currentState = 2131362332;
    public static final int custom = 2131362337;
    public static final int customPanel = 2131362338;
    public static final int decelerate = 2131362347;
    public static final int decelerateAndComplete = 2131362348;
    public static final int decor_content_parent = 2131362351;
    public static final int default_activity_button = 2131362352;
    public static final int deltaRelative = 2131362355;
    public static final int dependency_ordering = 2131362356;
    public static final int dialog_button = 2131362375;
    public static final int dimensions = 2131362408;
    public static final int direct = 2131362409;
    public static final int disableHome = 2131362410;
    public static final int disableIntraAutoTransition = 2131362411;
    public static final int disablePostScroll = 2131362412;
    public static final int disableScroll = 2131362413;
    public static final int dragAnticlockwise = 2131362423;
    public static final int dragClockwise = 2131362424;
    public static final int dragDown = 2131362425;
    public static final int dragEnd = 2131362426;
    public static final int dragLeft = 2131362427;
    public static final int dragRight = 2131362428;
    public static final int dragStart = 2131362429;
    public static final int dragUp = 2131362430;
    public static final int easeIn = 2131362440;
    public static final int easeInOut = 2131362441;
    public static final int easeOut = 2131362442;
    public static final int east = 2131362443;
    public static final int edit_query = 2131362446;
    public static final int edit_text_id = 2131362447;
    public static final int end = 2131362467;
    /**
     * Blank final: with no initializer here, the compiler requires exactly one assignment in the
     * static block. It is not a constant expression, so unlike the inline fields it cannot be a
     * switch case label and is not copied into other classes.
     */
    public static final int error_message_back_button;
    public static final int error_message_description_view = 2131362484;
    public static final int error_message_icon = 2131362485;
    /**
     * Filled with 2131362486 in the static block. Together with the other error_message_* names it
     * forms the consecutive run 2131362483 to 2131362487.
     */
    public static final int error_message_layout;
    public static final int error_message_title_view = 2131362487;
    public static final int expand_activities_button = 2131362550;
    public static final int expanded_menu = 2131362553;
    /**
     * The upper-case names sit among lower-case ones by first letter, but their values all lie
     * between 2131361792 (ALT) and 2131361814 (SYM). That is below every lower-case value here,
     * the lowest of which is accelerate at 2131361826.
     */
    public static final int FUNCTION = 2131361801;
    public static final int NO_DEBUG = 2131361807;
    public static final int SHOW_ALL = 2131361811;
    public static final int SHOW_PATH = 2131361812;
    public static final int SHOW_PROGRESS = 2131361813;
    public static final int flip = 2131362586;
    public static final int fragment_container_view_tag = 2131362609;
    public static final int ALT = 2131361792;
    public static final int forever = 2131362602;
    public static final int frost = 2131362613;
    public static final int gone = 2131362625;
    public static final int CTRL = 2131361797;
    public static final int graph = 2131362631;
    public static final int graph_wrap = 2131362632;
    public static final int group_divider = 2131362637;
    public static final int groups = 2131362657;
    public static final int grouping = 2131362656;
    public static final int hide_ime_id = 2131362690;
    public static final int home = 2131362693;
    public static final int homeAsUp = 2131362694;
    public static final int honorRequest = 2131362698;
    public static final int horizontal = 2131362699;
    public static final int horizontal_only = 2131362700;
    public static final int icon = 2131362704;
    public static final int ifRoom = 2131362714;
    public static final int ignore = 2131362715;
    public static final int ignoreRequest = 2131362716;
    public static final int info = 2131362778;
    public static final int image = 2131362717;
    public static final int immediateStop = 2131362760;
    public static final int included = 2131362776;
    public static final int invisible = 2131362824;
    public static final int icon_group = 2131362707;
    public static final int italic = 2131362841;
    public static final int jumpToEnd = 2131362911;
    public static final int jumpToStart = 2131362912;
    public static final int layout = 2131362917;
    public static final int legacy = 2131362934;
    public static final int left = 2131362931;
    public static final int line1 = 2131362936;
    public static final int linear = 2131362938;
    public static final int line3 = 2131362937;
    public static final int listMode = 2131362946;
    public static final int list_item = 2131362949;
    public static final int META = 2131361805;
    public static final int match_constraint = 2131362987;
    public static final int match_parent = 2131362988;
    public static final int message = 2131363026;
    public static final int middle = 2131363037;
    public static final int motion_base = 2131363049;
    public static final int multiply = 2131363142;
    public static final int never = 2131363168;
    public static final int neverCompleteToEnd = 2131363169;
    public static final int neverCompleteToStart = 2131363170;
    public static final int noState = 2131363188;
    public static final int none = 2131363193;
    public static final int normal = 2131363194;
    public static final int north = 2131363195;
    public static final int notification_background = 2131363198;
    public static final int notification_main_column = 2131363202;
    public static final int notification_main_column_container = 2131363203;
    public static final int off = 2131363211;
    public static final int on = 2131363216;
    public static final int onInterceptTouchReturnSwipe = 2131363220;
    public static final int overshoot = 2131363260;
    public static final int packed = 2131363267;
    public static final int parent = 2131363282;
    public static final int parentPanel = 2131363283;
    public static final int parentRelative = 2131363284;
    public static final int path = 2131363287;
    public static final int pathRelative = 2131363288;
    public static final int percent = 2131363317;
    public static final int position = 2131363390;
    public static final int postLayout = 2131363391;
    public static final int progress_circular = 2131363426;
    public static final int progress_horizontal = 2131363427;
    public static final int radio = 2131363462;
    public static final int ratio = 2131363484;
    public static final int rectangles = 2131363486;
    public static final int report_drawn = 2131363501;
    public static final int reverseSawtooth = 2131363509;
    public static final int right = 2131363511;
    public static final int right_icon = 2131363514;
    public static final int right_side = 2131363515;
    public static final int SHIFT = 2131361810;
    public static final int SYM = 2131361814;
    public static final int sawtooth = 2131363546;
    public static final int screen = 2131363550;
    public static final int scrollIndicatorDown = 2131363553;
    public static final int scrollIndicatorUp = 2131363554;
    public static final int scrollView = 2131363555;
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
    public static final int sharedValueSet = 2131363613;
    public static final int sharedValueUnset = 2131363614;
    public static final int shortcut = 2131363615;
    public static final int showCustom = 2131363617;
    public static final int showHome = 2131363618;
    public static final int showTitle = 2131363619;
    /**
     * Blank finals filled with 2131363625 and 2131363626, just below
     * side_drawer_vertical_guideline at 2131363627.
     */
    public static final int side_drawer_base_layout;
    public static final int side_drawer_frame_layout;
    public static final int side_drawer_vertical_guideline = 2131363627;
    public static final int sin = 2131363633;
    public static final int skipped = 2131363640;
    public static final int south = 2131363704;
    public static final int spacer = 2131363708;
    public static final int special_effects_controller_view_tag = 2131363709;
    public static final int spline = 2131363716;
    public static final int split_action_bar = 2131363717;
    public static final int spread = 2131363719;
    public static final int spread_inside = 2131363720;
    public static final int spring = 2131363721;
    public static final int square = 2131363722;
    public static final int src_atop = 2131363725;
    public static final int src_in = 2131363726;
    public static final int src_over = 2131363727;
    public static final int standard = 2131363728;
    public static final int start = 2131363734;
    public static final int startHorizontal = 2131363735;
    public static final int startVertical = 2131363738;
    public static final int staticLayout = 2131363745;
    public static final int staticPostLayout = 2131363746;
    public static final int stop = 2131363755;
    public static final int submenuarrow = 2131363761;
    public static final int submit_area = 2131363762;
    public static final int supportScrollUp = 2131363770;
    public static final int tabMode = 2131363784;
    public static final int tag_accessibility_actions = 2131363800;
    public static final int tag_accessibility_clickable_spans = 2131363801;
    public static final int tag_accessibility_heading = 2131363802;
    public static final int tag_accessibility_pane_title = 2131363803;
    public static final int tag_on_apply_window_listener = 2131363811;
    public static final int tag_on_receive_content_listener = 2131363812;
    public static final int tag_on_receive_content_mime_types = 2131363813;
    public static final int tag_screen_reader_focusable = 2131363815;
    public static final int tag_state_description = 2131363816;
    public static final int tag_transition_group = 2131363818;
    public static final int tag_unhandled_key_event_manager = 2131363819;
    public static final int tag_unhandled_key_listeners = 2131363820;
    public static final int tag_window_insets_animation_callback = 2131363824;
    public static final int text = 2131363834;
    public static final int text2 = 2131363835;
    public static final int textSpacerNoButtons = 2131363845;
    public static final int textSpacerNoTitle = 2131363846;
    public static final int time = 2131363888;
    public static final int title = 2131363892;
    public static final int titleDividerNoCustom = 2131363895;
    public static final int title_template = 2131363904;
    public static final int toggle = 2131363907;
    public static final int top = 2131363912;
    public static final int topPanel = 2131363913;
    public static final int transitionToEnd = 2131363929;
    public static final int transitionToStart = 2131363930;
    public static final int triangle = 2131363939;
    public static final int unchecked = 2131364010;
    public static final int uniform = 2131364012;
    public static final int up = 2131364021;
    public static final int useLogo = 2131364022;
    public static final int vertical = 2131364036;
    public static final int vertical_only = 2131364039;
    public static final int view_transition = 2131364074;
    public static final int view_tree_lifecycle_owner = 2131364075;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131364076;
    public static final int view_tree_saved_state_registry_owner = 2131364077;
    public static final int view_tree_view_model_store_owner = 2131364078;
    public static final int visible = 2131364079;
    public static final int visible_removing_fragment_view_tag = 2131364080;
    /**
     * Three more blank finals. In the static block wta_image_view gets 2131364111, and the
     * why_this_ad_* fields get 2131364096 and 2131364097, which places them around west, withText
     * and x_left despite the declaration order.
     */
    public static final int wta_image_view;
    public static final int why_this_ad_back_button;
    public static final int why_this_ad_layout;
    public static final int west = 2131364094;
    public static final int withText = 2131364099;
    public static final int wrap = 2131364103;
    public static final int wrap_content = 2131364104;
    public static final int wrap_content_constrained = 2131364105;
    public static final int x_left = 2131364112;
    /**
     * Largest value in the class, 2131364113, leaving 16119534 below Integer.MAX_VALUE
     * (2147483647).
     */
    public static final int x_right = 2131364113;

    static {
        // Runs once, when the class is initialized. Each of the seven blank finals gets its only
        // assignment here, so deleting or repeating a line is a compile error, while a changed
        // value here is seen by callers without recompiling them.
        error_message_back_button = 2131362483;
        error_message_layout = 2131362486;
        side_drawer_base_layout = 2131363625;
        side_drawer_frame_layout = 2131363626;
        why_this_ad_back_button = 2131364096;
        why_this_ad_layout = 2131364097;
        wta_image_view = 2131364111;
    }
}
