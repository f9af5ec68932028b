/*
 * Builds a notification view and, below SDK level 31, fills up to two action slots from the
 * template's buttons, wiring each one to the pending intent stored under its id. At level 31 and
 * above, this code touches no action slot.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import com.clevertap.android.sdk.Logger;

import java.util.Iterator;
import java.util.LinkedHashMap;
import kotlin.collections.CollectionsKt;

public class ActionsNotificationBuilder extends NotificationViewBuilder {
    public ActionsNotificationBuilder(int i, NotificationTemplate template, Context context) {
        super(i, template, context);
        Object obj = template.actions;
        LinkedHashMap linkedHashMap = template.actionIntents;
        RemoteViews remoteViews = this.remoteViews;
        if (Build.VERSION.SDK_INT < 31) {
            // At most two action buttons fit in the layout.
            Iterator it = CollectionsKt.take((Iterable) obj, 2).iterator();
            // Counts filled slots, not buttons seen, so an unlabeled button uses no slot. Example:
            // actions [unlabeled, "Play", "Stop"] are cut to the first two, so "Play" lands in
            // action0 and "Stop" is never examined.
            int i2 = 0;
            while (it.hasNext()) {
                ActionButton actionButton = (ActionButton) it.next();
                int i3 = i2 == 0 ? ActionIds.action0 : ActionIds.action1;
                if (actionButton.label.length() == 0) {
                    Logger.d("not adding push notification action: action label or id missing");
                } else {
                    remoteViews.setTextViewText(i3, actionButton.label);
                    remoteViews.setViewVisibility(i3, 0);
                    PendingIntent pendingIntent = (PendingIntent) linkedHashMap.get(actionButton.id);
                    // With no intent stored for this id, the button still shows its label but has
                    // no click handler.
                    if (pendingIntent != null) {
                        remoteViews.setOnClickPendingIntent(i3, pendingIntent);
                    }
                    i2++;
                }
            }
        }
    }
}
