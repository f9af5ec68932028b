package unnamed;

import android.view.View;

/** The sign-up promotion a reminder shows: its title, its message and the view it is anchored to. */
public final class ReminderInfo {
    public final String title;
    public final String message;
    public final View anchor;

    public ReminderInfo(String title, String message, View anchor) {
        this.title = title;
        this.message = message;
        this.anchor = anchor;
    }
}
