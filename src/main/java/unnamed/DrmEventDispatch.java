/*
 * Runnable that delivers one DRM session manager error to a listener, so the delivery can be
 * queued and run later.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;

public final class DrmEventDispatch implements Runnable {

    public final DrmSessionEventListener.EventDispatcher eventHolder;
    public final DrmSessionEventListener manager;
    public final Exception exception;

    public DrmEventDispatch(DrmSessionEventListener.EventDispatcher eventHolder, DrmSessionEventListener manager, Exception exception) {
        this.eventHolder = eventHolder;
        this.manager = manager;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // The window index and media period id are read from the dispatcher only when run
        // executes, not when the runnable is built.
        DrmSessionEventListener.EventDispatcher dispatcher = this.eventHolder;
        int windowIndex = dispatcher.windowIndex;
        MediaSource.MediaPeriodId mediaPeriodId = dispatcher.mediaPeriodId;
        // The exception passed in at construction is forwarded unchanged with those two values.
        this.manager.onDrmSessionManagerError(windowIndex, mediaPeriodId, this.exception);
    }

}
