/*
 * Puts a RemoteViews chronometer, given by view id, into count-down mode.
 */
package unnamed;

import android.widget.RemoteViews;

public final class ChronometerHelper {

    public static void startCountDown(RemoteViews remoteViews, int i) {
        remoteViews.setChronometerCountDown(i, true);
    }
}
