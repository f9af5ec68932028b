/*
 * View id constants, each a static final int literal that the compiler copies into callers, so a
 * changed value needs those callers rebuilt. Values are distinct and rise with the names.
 */
package unnamed;

public final class ViewIds2 {
    public static final int action0 = 2131361866;
    public static final int action_divider = 2131361887;
    public static final int cancel_action = 2131362080;
    public static final int chronometer = 2131362182;
    public static final int end_padder = 2131362469;
    public static final int icon = 2131362704;
    public static final int info = 2131362778;
    /**
     * line1 and line3 hold adjacent values, as do text and text2 and the two
     * notification_main_column ids below; code should not depend on that adjacency.
     */
    public static final int line1 = 2131362936;
    public static final int line3 = 2131362937;
    public static final int media_actions = 2131363010;
    public static final int media_controller_compat_view_tag = 2131363011;
    public static final int notification_main_column = 2131363202;
    public static final int notification_main_column_container = 2131363203;
    /**
     * Any of these can be used as a switch case label, since each is a constant expression with a
     * unique value.
     */
    public static final int right_side = 2131363515;
    public static final int status_bar_latest_event_content = 2131363748;
    public static final int text = 2131363834;
    public static final int text2 = 2131363835;
    public static final int time = 2131363888;
    public static final int title = 2131363892;
}
