/*
 * Base for loadable media chunks. It holds the data spec, the track format and selection details,
 * and the chunk's start and end times in microseconds, and it wraps the upstream source in a
 * StatsDataSource.
 */
package unnamed;

import androidx.media3.exoplayer.upstream.Loader;

public abstract class MediaChunk implements Loader.d {
    public final StatsDataSource dataSource;
    public final DataSpec dataSpec;
    public final int type;
    public final androidx.media3.common.a trackFormat;
    public final int trackSelectionReason;
    public final Object trackSelectionData;
    public final long startTimeUs;
    public final long endTimeUs;
    /**
     * Taken once at construction with getAndIncrement on the shared ChunkIds.NEXT_LOAD_TASK_ID
     * counter, and fixed for the chunk's life.
     */
    public final long loadTaskId;

    public MediaChunk(androidx.media3.datasource.a upstream, DataSpec dataSpec, int type, androidx.media3.common.a trackFormat, int trackSelectionReason, Object trackSelectionData, long startTimeUs, long endTimeUs) {
        // Each chunk builds its own wrapper around upstream, so the wrapper is not shared between
        // chunks.
        this.dataSource = new StatsDataSource(upstream);
        this.dataSpec = dataSpec;
        this.type = type;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.loadTaskId = ChunkIds.NEXT_LOAD_TASK_ID.getAndIncrement();
    }
}
