/*
 * Wraps a timeline so every window it fills reports the fixed item given at construction.
 */
package unnamed;

public final class MediaItemTimeline extends DelegatingTimeline {
    public final p95 mediaItem;

    public MediaItemTimeline(yu8 timeline, p95 mediaItem) {
        super(timeline);
        this.mediaItem = mediaItem;
    }

    /**
     * After the wrapped timeline fills window, field c gets the stored item and field b gets the
     * item's b.f, or null when b is null.
     */
    @Override
    public final yu8.c m(int i, yu8.c window, long j) {
        super.m(i, window, j);
        window.c = this.mediaItem;
        p95.f playbackProperties = this.mediaItem.b;
        window.b = playbackProperties != null ? playbackProperties.f : null;
        return window;
    }
}
