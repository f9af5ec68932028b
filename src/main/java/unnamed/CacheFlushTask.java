/*
 * Callable that logs a verbose message and then synchronously flushes one event group of the
 * EventQueueManager's queue with the given Context; it returns null.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class CacheFlushTask implements Callable {
    public final int eventGroup;
    public final Context context;
    public final EventQueueManager manager;

    public CacheFlushTask(EventQueueManager eventQueueManager, int i, Context context) {
        this.manager = eventQueueManager;
        this.eventGroup = i;
        this.context = context;
    }

    @Override
    public final Object call() throws Exception {
        int i3 = this.eventGroup;
        // Group 2 gets the notification-viewed message and any other value gets the generic one,
        // but every group is flushed the same way.
        if (i3 == 2) {
            this.manager.logger.verbose(this.manager.config.getAccountId(), "Pushing Notification Viewed event onto queue flush sync");
        } else {
            this.manager.logger.verbose(this.manager.config.getAccountId(), "Pushing event onto queue flush sync");
        }
        this.manager.flushQueueSync(this.context, i3, null);
        return null;
    }
}
