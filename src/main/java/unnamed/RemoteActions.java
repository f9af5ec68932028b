/*
 * Builds a platform RemoteAction from an icon, a title, a content description and the
 * PendingIntent that fires when the action is chosen.
 */
package unnamed;

import android.app.PendingIntent;
import android.app.RemoteAction;
import android.graphics.drawable.Icon;

public final class RemoteActions {
    public static RemoteAction createRemoteAction(Icon icon, String title, String contentDescription, PendingIntent intent) {
        return new RemoteAction(icon, title, contentDescription, intent);
    }
}
