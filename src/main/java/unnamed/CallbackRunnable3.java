/*
 * Runs one of two deferred jobs, chosen by kind. Kind 0 delivers finished Graph API responses, and
 * any other kind interrupts a playback work load. For kind 0, first must be an ArrayList of Pair
 * objects, each pairing a GraphRequest.Callback with its GraphResponse, and second must be the
 * GraphRequestBatch. For any other kind, first is a PlaybackRequest and second a PlaybackStatus; a
 * mismatch fails at the cast.
 */
package unnamed;

import android.util.Pair;

import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackRunnable3 implements Runnable {
    /**
     * Picks the branch in run: 0 for the Graph callbacks, and any other value for the playback
     * interrupt.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackRunnable3(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ArrayList callbacks = (ArrayList) this.first;
                GraphRequestBatch requests = (GraphRequestBatch) this.second;
                // Throws if the list or the batch is null, before any callback runs.
                Intrinsics.checkNotNullParameter(callbacks, "$callbacks");
                Intrinsics.checkNotNullParameter(requests, "$requests");
                int size = callbacks.size();
                int i = 0;
                while (i < size) {
                    Object item = callbacks.get(i);
                    i++;
                    Pair pair = (Pair) item;
                    GraphRequest.Callback callback = (GraphRequest.Callback) pair.first;
                    Object response = pair.second;
                    // A null response throws here and stops the loop, after earlier entries in the
                    // list have already been delivered.
                    Intrinsics.checkNotNullExpressionValue(response, "pair.second");
                    callback.onCompleted((GraphResponse) response);
                }
                // Batch-level callbacks receive the whole batch, and only after every per-request
                // callback above has run.
                Iterator<GraphRequestBatch.Callback> it = requests.getCallbacks().iterator();
                while (it.hasNext()) {
                    it.next().onBatchCompleted(requests);
                }
                return;
            default:
                PlaybackRequest playbackRequest = (PlaybackRequest) this.first;
                PlaybackStatus playbackStatus = (PlaybackStatus) this.second;
                // Reports a PLAY_TOKEN_OTHER_ERROR interrupt for this request and status; the
                // other arguments are passed as given.
                WorkLoadHandler.interruptWorkLoad(playbackRequest, playbackStatus, InterruptType.PLAY_TOKEN_OTHER_ERROR, null, null, 12);
                return;
        }
    }
}
