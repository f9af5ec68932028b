/*
 * Runnable that reports one stored PlaybackStateEvent to its collector's playbackSession when run,
 * so the report can be handed to an executor or handler to run later.
 */
package unnamed;

import android.media.metrics.PlaybackStateEvent;

public final class PlaybackStateReporter implements Runnable {
    public final PlaybackMetricsCollector owner;
    public final PlaybackStateEvent event;

    public PlaybackStateReporter(PlaybackMetricsCollector playbackMetricsCollector, PlaybackStateEvent playbackStateEvent) {
        this.owner = playbackMetricsCollector;
        this.event = playbackStateEvent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlaybackStateEvent playbackStateEvent = this.event;
        // The session is read when run executes, not when this reporter is built.
        this.owner.playbackSession.reportPlaybackStateEvent(playbackStateEvent);
    }
}
