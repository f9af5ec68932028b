/*
 * Holds eight int resource ids for call and status bar notification strings, assigned once when
 * the class initialises.
 */
package unnamed;

public final class NotificationResourceIds {
    public static final int call_notification_answer_action;
    public static final int call_notification_answer_video_action;
    public static final int call_notification_decline_action;
    public static final int call_notification_hang_up_action;
    public static final int call_notification_incoming_text;
    public static final int call_notification_ongoing_text;
    public static final int call_notification_screening_text;
    public static final int status_bar_notification_info_overflow;

    static {
        // These are assigned in a static block rather than at declaration, so they are not
        // compile-time constants, and callers read them at run time instead of having them copied
        // in.
        call_notification_answer_action = 2131952975;
        call_notification_answer_video_action = 2131952976;
        call_notification_decline_action = 2131952977;
        call_notification_hang_up_action = 2131952978;
        call_notification_incoming_text = 2131952979;
        call_notification_ongoing_text = 2131952980;
        call_notification_screening_text = 2131952981;
        status_bar_notification_info_overflow = 2131953885;
    }
}
