/*
 * Captures the arguments of one media load error so the listener call can run later, on whichever
 * thread executes this Runnable. run looks up the event listener through the dispatcher only at
 * that moment, then passes every captured value to its onLoadError.
 */
package unnamed;

import android.util.Pair;

import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import java.io.IOException;

public final class LoadErrorDispatchTask implements Runnable {
    public final androidx.media3.exoplayer.h.a dispatcher;
    public final IOException loadException;
    public final LoadEventDetails loadEventInfo;
    public final MediaLoadDetails mediaLoadData;
    /**
     * first must be an Integer window index and second a MediaPeriodId, since run casts both and
     * throws otherwise.
     */
    public final Pair windowAndPeriodId;
    public final boolean wasCancelled;

    public LoadErrorDispatchTask(androidx.media3.exoplayer.h.a dispatcher, Pair pair, LoadEventDetails loadEventDetails, MediaLoadDetails mediaLoadDetails, IOException iOException, boolean cancelled) {
        this.dispatcher = dispatcher;
        this.windowAndPeriodId = pair;
        this.loadEventInfo = loadEventDetails;
        this.mediaLoadData = mediaLoadDetails;
        this.loadException = iOException;
        this.wasCancelled = cancelled;
    }

    @Override
    public final void run() {
        MediaSourceEventListener listener = this.dispatcher.this$0.h;
        Pair pair = this.windowAndPeriodId;
        listener.onLoadError(((Integer) pair.first).intValue(), (MediaSource.MediaPeriodId) pair.second, this.loadEventInfo, this.mediaLoadData, this.loadException, this.wasCancelled);
    }
}
