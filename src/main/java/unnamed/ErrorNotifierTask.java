/*
 * A Runnable that passes a playback status and its errors to WorkLoadHandler.notifyErrors for one
 * observer. It reads the errors when it runs, not when it is built.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;

public final class ErrorNotifierTask implements Runnable {
    public final ResultObserver observer;
    public final PlaybackStatus status;

    public ErrorNotifierTask(ResultObserver resultObserver, PlaybackStatus playbackStatus) {
        this.observer = resultObserver;
        this.status = playbackStatus;
    }

    @Override
    public final void run() {
        PlaybackStatus playbackStatus = this.status;
        GqlBaseErrors errors = playbackStatus.errors;
        WorkLoadHandler.notifyErrors(this.observer, playbackStatus, errors);
    }
}
