/*
 * Holds what a constraints command needs: the dispatcher, the start id, and a ConstraintsTracker
 * built from the monitor holder reached through the work context's container. The Context argument
 * is accepted but not stored.
 */
package unnamed;

import android.content.Context;

public final class ConstraintsCommandHandler {
    public static final String TAG = Logger2.tagWithPrefix("ConstraintsCmdHandler");
    public final ImageAndTimeUtils dispatcher;
    public final int startId;
    public final ConstraintsTracker constraintsTracker;
    public ConstraintsCommandHandler(Context context, ImageAndTimeUtils systemAlarmDispatcher, int startId, WorkContext workGenerationalId) {
        this.dispatcher = systemAlarmDispatcher;
        this.startId = startId;
        MonitorHolder monitor = workGenerationalId.container.monitorHolder;
        ConstraintsTracker constraintsTracker = new ConstraintsTracker(monitor);
        this.constraintsTracker = constraintsTracker;
    }
}
