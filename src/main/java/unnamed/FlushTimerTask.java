/*
 * Timer task that sends the MediaQueueManager's queued item ids as a single request. It stores the
 * result as the pending request and attaches a QueueItemsCallback. While that request is stored,
 * or while the session id is 0, later runs return without doing anything.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.ArrayDeque;
import java.util.TimerTask;

public final class FlushTimerTask extends TimerTask {
    public final MediaQueueManager client;

    public FlushTimerTask(MediaQueueManager mediaQueueManager) {
        this.client = mediaQueueManager;
    }

    @Override
    public final void run() {
        MediaQueueManager mediaQueueManager = this.client;
        ArrayDeque pendingItemIds = mediaQueueManager.pendingItemIds;
        // Only request queued item ids when there are some and no request is already in flight.
        if (pendingItemIds.isEmpty() || mediaQueueManager.pendingRequest != null || mediaQueueManager.sessionId == 0L) {
            return;
        }
        yd7 remoteClient = mediaQueueManager.remoteClient;
        // The ids are copied into an array before the queue is cleared below, so clearing does not
        // affect the request.
        int[] itemIds = ListUtils.toIntArray(pendingItemIds);
        as6.d("Must be called from the main thread.");
        BasePendingResult result;
        // When remoteClient.H() is false, no command is sent and the result from yd7.A() is stored
        // and given the callback in its place.
        if (!remoteClient.H()) {
            result = yd7.A();
        } else {
            QueueGetItemsCommand command = new QueueGetItemsCommand(remoteClient, itemIds);
            yd7.I(command);
            result = command;
        }
        mediaQueueManager.pendingRequest = result;
        result.i(new QueueItemsCallback(mediaQueueManager));
        // Clearing last means ids queued before this run are handed over exactly once.
        pendingItemIds.clear();
    }
}
