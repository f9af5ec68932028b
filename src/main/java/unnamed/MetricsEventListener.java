/*
 * Records metrics events into the cast session's current batch. Each event becomes a MetricsEvent,
 * wrapped in a CacheEntryMeta stamped with the batch's sequence number and appended to the batch's
 * entries.
 */
package unnamed;

public final class MetricsEventListener extends MetricsRecorder.Listener {
    public final CastSessionWrapper session;

    public MetricsEventListener(CastSessionWrapper castSession) {
        this.session = castSession;
    }

    @Override
    public final void recordEvent(String name, long timestamp, int type, long start, long end) {
        MetricsHolder metricsHolder = this.session.metricsHolder;
        // When the session has no metrics holder, the event is dropped.
        if (metricsHolder != null) {
            MetricsBatch batch = ((MetricsProvider) metricsHolder.target).currentBatch();
            MetricsEvent event = new MetricsEvent(name);
            event.timestamp = timestamp;
            event.type = type;
            event.start = start;
            event.end = end;
            CacheEntryMeta cacheEntryMeta = new CacheEntryMeta(event);
            cacheEntryMeta.sequence = batch.sequence;
            batch.entries.add(cacheEntryMeta);
        }
    }
}
