/*
 * Handles the reply to a queue item id request for a MediaQueueManager. A non-zero status code is
 * logged as a warning with the code and status.w. The manager's pendingResult is then cleared, and
 * the fetch runnable is rescheduled if item ids are still queued.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.common.api.Status;

public final class QueueItemIdsCallback implements ResultListener
{
    public final MediaQueueManager queueHolder;
    
    public QueueItemIdsCallback(final MediaQueueManager queueHolder) {
        this.queueHolder = queueHolder;
    }
    
    @Override
    public final void onResult(final ApiResult2 apiResult2) {
        final Status status = ((MediaSession.MediaChannelResult)apiResult2).getStatus();
        final int statusCode = status.v;
        final MediaQueueManager queueHolder = this.queueHolder;
        if (statusCode != 0) {
            final EventLogger2 logger = queueHolder.logger;
            final StringBuilder sb = new StringBuilder("Error fetching queue item ids, statusCode=");
            sb.append(statusCode);
            sb.append(", statusMessage=");
            sb.append(status.w);
            Log.w(logger.tag, logger.format(sb.toString(), new Object[0]));
        }
        // pendingResult is cleared on success and failure alike.
        queueHolder.pendingResult = null;
        if (!queueHolder.queuedItemIds.isEmpty()) {
            final Handler handler = queueHolder.handler;
            // Removing the runnable before posting it again leaves a single pending fetch, due 500
            // ms after the latest reply.
            handler.removeCallbacks(queueHolder.fetchRunnable);
            handler.postDelayed(queueHolder.fetchRunnable, 500L);
        }
    }
}
