/*
 * Holds one bandwidth sample (event id, load time, bytes loaded and bitrate estimate) and replays
 * it as a single onBandwidthEstimate call on whatever object a() receives.
 */
package unnamed;

public final class BandwidthEstimateEvent implements vl4.a {
    public final wb.a eventId;
    public final int totalLoadTimeMs;
    public final long totalBytesLoaded;
    public final long bitrateEstimate;

    public BandwidthEstimateEvent(wb.a eventId, int i, long j, long j2) {
        this.eventId = eventId;
        this.totalLoadTimeMs = i;
        this.totalBytesLoaded = j;
        this.bitrateEstimate = j2;
    }

    /**
     * The argument must be a wb, or the cast throws ClassCastException; the four stored values are
     * passed in constructor order.
     */
    @Override
    public final void a(Object obj) {
        long j = this.bitrateEstimate;
        ((wb) obj).onBandwidthEstimate(this.eventId, this.totalLoadTimeMs, this.totalBytesLoaded, j);
    }
}
