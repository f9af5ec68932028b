/*
 * Chooses which track of a group to play, based on a bandwidth estimate. getIdealTrackIndex turns
 * the meter's estimate into an allowed bitrate and picks the first track that fits. It scales the
 * estimate by bandwidthFraction and playback speed, and can remap it through the bitrateEstimates
 * curve. updateSelectedTrack applies buffer-based hysteresis to that choice and stores the result
 * in selectedIndex and selectionReason. getPreferredQueueSize decides how many queued chunks to
 * keep and rate-limits itself with lastUpdateTimeMs and lastChunk; reset clears both of these, and
 * disable clears only lastChunk.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public final class AdaptiveTrackSelection extends BaseTrackSelection {

    /**
     * Pairs a point on the estimated-bitrate axis, stored in timeUs, with the bitrate to use at
     * that point. getIdealTrackIndex compares its scaled estimate against timeUs and interpolates
     * between neighbouring entries, so it relies on the entries being in ascending timeUs order.
     */
    public static final class BitrateEstimate {
        public final long bitrate;
        public final long timeUs;

        public BitrateEstimate(long timeUs, long bitrate) {
            this.timeUs = timeUs;
            this.bitrate = bitrate;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BitrateEstimate)) {
                return false;
            }
            BitrateEstimate bitrateEstimate = (BitrateEstimate) obj;
            return this.timeUs == bitrateEstimate.timeUs && this.bitrate == bitrateEstimate.bitrate;
        }

        @Override
        public final int hashCode() {
            // Each long is cast to int before mixing; equal pairs still hash alike because equals
            // compares the same two fields.
            return ((int) this.timeUs) * 31 + ((int) this.bitrate);
        }
    }

    public static final class Unused {
    }

    public final BandwidthMeter bandwidthMeter;
    public MediaChunk lastChunk;
    public long lastUpdateTimeMs;
    public final int maxHeight;
    public final int maxWidth;
    public final long minDurationForQualityIncreaseUs;
    /**
     * Curve that maps the scaled bandwidth estimate to the bitrate used for choosing a track; when
     * it is empty, the scaled estimate is used unchanged.
     */
    public final com.google.common.collect.j<BitrateEstimate> bitrateEstimates;
    public final SystemClockSource clock;
    public final long maxDurationForQualityDecreaseUs;
    public final long minDurationToRetainAfterDiscardUs;
    public final float bandwidthFraction;
    public final float durationFraction;
    /**
     * Divides the allocated bitrate in getIdealTrackIndex and scales chunk distances in
     * getPreferredQueueSize; it starts at 1.0.
     */
    public float playbackSpeed;
    public int selectedIndex;
    /**
     * Stays 0 until the first updateSelectedTrack call, which sets it to 1. It becomes 3 when the
     * adaptive logic actually switches tracks; otherwise the previous reason, or the last queued
     * chunk's reason, is kept.
     */
    public int selectionReason;

    public AdaptiveTrackSelection(TrackGroup trackGroup, int[] tracks, BandwidthMeter bandwidthMeter, long minDurationForQualityIncreaseMs, long maxDurationForQualityDecreaseMs, long minDurationToRetainAfterDiscardMs, com.google.common.collect.j bitrateEstimates) {
        super(trackGroup, tracks);
        // Raises the retain threshold to at least the quality-increase threshold, e.g. 5000 ms
        // against 10000 ms becomes 10000 ms; all three durations are then stored in microseconds.
        if (minDurationToRetainAfterDiscardMs < minDurationForQualityIncreaseMs) {
            Log.warn("AdaptiveTrackSelection", "Adjusting minDurationToRetainAfterDiscardMs to be at least minDurationForQualityIncreaseMs");
            minDurationToRetainAfterDiscardMs = minDurationForQualityIncreaseMs;
        }
        this.bandwidthMeter = bandwidthMeter;
        this.minDurationForQualityIncreaseUs = minDurationForQualityIncreaseMs * 1000;
        this.maxDurationForQualityDecreaseUs = maxDurationForQualityDecreaseMs * 1000;
        this.minDurationToRetainAfterDiscardUs = minDurationToRetainAfterDiscardMs * 1000;
        this.maxHeight = 1279;
        this.maxWidth = 719;
        this.bandwidthFraction = 0.7f;
        this.durationFraction = 0.75f;
        this.bitrateEstimates = com.google.common.collect.j.s(bitrateEstimates);
        this.clock = Clock.DEFAULT_CLOCK;
        this.playbackSpeed = 1.0f;
        this.selectionReason = 0;
        // Sentinel for "not evaluated yet", the same value getChunkDurationUs uses for unknown
        // times, so the first getPreferredQueueSize call always re-evaluates.
        this.lastUpdateTimeMs = -9223372036854775807L;
    }

    /**
     * Adds one BitrateEstimate to each non-null builder. All of them share the same timeUs, the
     * sum of every bitrate: bitrates {100, 300} give builder 0 the pair (400, 100) and builder 1
     * the pair (400, 300). bitrates needs at least builders.size() entries or the indexing fails.
     */
    public static void applyCumulativeBitrates(ArrayList builders, long[] bitrates) {
        long total = 0;
        for (long bitrate : bitrates) {
            total += bitrate;
        }
        for (int i = 0; i < builders.size(); i++) {
            com.google.common.collect.i.a builder = (com.google.common.collect.j.a) builders.get(i);
            if (builder != null) {
                builder.c(new BitrateEstimate(total, bitrates[i]));
            }
        }
    }

    /**
     * Returns the duration of the last chunk in list. It returns the unset sentinel when the list
     * is empty or when that chunk's start or end time is unset.
     */
    public static long getChunkDurationUs(List list) {
        if (!list.isEmpty()) {
            MediaChunk mediaChunk = (MediaChunk) CollectionHelper.getLast(list);
            long startTimeUs = mediaChunk.startTimeUs;
            if (startTimeUs != -9223372036854775807L) {
                long endTimeUs = mediaChunk.endTimeUs;
                if (endTimeUs != -9223372036854775807L) {
                    return endTimeUs - startTimeUs;
                }
            }
        }
        return -9223372036854775807L;
    }

    @Override
    public final void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List<? extends MediaChunk> list, LongIterator[] iterators) {
        long chunkDurationUs;
        int idealTrackIndex;
        // getClass() only forces a null check on clock; the time itself is read directly from
        // SystemClock.elapsedRealtime().
        this.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int selected = this.selectedIndex;
        // The chunk duration comes from the selected track's iterator if it yields a next chunk,
        // else from the first iterator that does, else from the last queued chunk. An out-of-range
        // selectedIndex skips the first choice.
        if (selected >= iterators.length || !iterators[selected].next()) {
            int length = iterators.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    chunkDurationUs = getChunkDurationUs(list);
                    break;
                }
                LongIterator iterator = iterators[index];
                if (iterator.next()) {
                    chunkDurationUs = iterator.getEnd() - iterator.getStart();
                    break;
                }
                index++;
            }
        } else {
            LongIterator currentIterator = iterators[this.selectedIndex];
            chunkDurationUs = currentIterator.getEnd() - currentIterator.getStart();
        }
        int reason = this.selectionReason;
        // On the first call the ideal track is taken directly and the reason becomes 1, skipping
        // every buffer check below.
        if (reason == 0) {
            this.selectionReason = 1;
            this.selectedIndex = getIdealTrackIndex(elapsedRealtime, chunkDurationUs);
            return;
        }
        int currentIndex = this.selectedIndex;
        int lastChunkIndex = -1;
        // With queued chunks, the current track is the one the last chunk was loaded in, along
        // with that chunk's selection reason. If indexOf returns -1, which equals the
        // idealTrackIndex placeholder, selectedIndex is kept instead.
        if (!list.isEmpty()) {
            idealTrackIndex = -1;
            lastChunkIndex = indexOf(((MediaChunk) CollectionHelper.getLast(list)).trackFormat);
        } else {
            idealTrackIndex = -1;
        }
        if (lastChunkIndex != idealTrackIndex) {
            currentIndex = lastChunkIndex;
            reason = ((MediaChunk) CollectionHelper.getLast(list)).trackSelectionReason;
        }
        int newIndex = getIdealTrackIndex(elapsedRealtime, chunkDurationUs);
        // A switch away from a blacklisted current track is never held back.
        if (newIndex != currentIndex && !isBlacklisted(currentIndex, elapsedRealtime)) {
            androidx.media3.common.a currentFormat = this.formats[currentIndex];
            androidx.media3.common.a idealFormat = this.formats[newIndex];
            long minDurationUs = this.minDurationForQualityIncreaseUs;
            // With a known available duration, the buffer an up-switch requires shrinks to 75% of
            // that duration minus one chunk. For example, 10 s required, 8 s available and 2 s
            // chunks give min(10 s, 0.75 × 6 s) = 4.5 s.
            if (availableDurationUs != -9223372036854775807L) {
                if (chunkDurationUs != -9223372036854775807L) {
                    availableDurationUs -= chunkDurationUs;
                }
                minDurationUs = Math.min((long) (availableDurationUs * this.durationFraction), minDurationUs);
            }
            int idealBitrate = idealFormat.j_2;
            int currentBitrate = currentFormat.j_2;
            // Hysteresis: the current track is kept when moving to a higher j_2 with less buffer
            // than minDurationUs, or to a lower j_2 while the buffer already reaches
            // maxDurationForQualityDecreaseUs. For example, 3 s buffered against 4.5 s blocks the
            // up-switch.
            if ((idealBitrate > currentBitrate && bufferedDurationUs < minDurationUs) || (idealBitrate < currentBitrate && bufferedDurationUs >= this.maxDurationForQualityDecreaseUs)) {
                newIndex = currentIndex;
            }
        }
        // Only an actual change sets reason 3.
        if (newIndex != currentIndex) {
            reason = 3;
        }
        this.selectionReason = reason;
        this.selectedIndex = newIndex;
    }

    @Override
    public final void disable() {
        this.lastChunk = null;
    }

    @Override
    public final Object getSelectionData() {
        return null;
    }

    @Override
    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    @Override
    public final int getSelectionReason() {
        return this.selectionReason;
    }

    @Override
    public final void reset() {
        this.lastUpdateTimeMs = -9223372036854775807L;
        this.lastChunk = null;
    }

    @Override
    public final void setSpeed(float speed) {
        this.playbackSpeed = speed;
    }

    @Override
    public final int getPreferredQueueSize(List list, long playbackPositionUs) {
        this.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long lastUpdate = this.lastUpdateTimeMs;
        // Within 1000 ms of the last evaluation, and with the same last chunk (or none), the queue
        // is kept as it is.
        if (lastUpdate != -9223372036854775807L && elapsedRealtime - lastUpdate < 1000 && (list.isEmpty() || ((MediaChunk) CollectionHelper.getLast(list)).equals(this.lastChunk))) {
            return list.size();
        }
        this.lastUpdateTimeMs = elapsedRealtime;
        // Recorded before the early returns, so the next call compares against this state.
        this.lastChunk = list.isEmpty() ? null : (MediaChunk) CollectionHelper.getLast(list);
        if (list.isEmpty()) {
            return 0;
        }
        int size = list.size();
        // If the last chunk starts closer to the playback position than the retain threshold,
        // nothing is discarded. The distance is scaled with playbackSpeed through
        // AudioConstants.scaleDuration.
        if (AudioConstants.scaleDuration(((MediaChunk) list.get(size - 1)).startTimeUs - playbackPositionUs, this.playbackSpeed) < this.minDurationToRetainAfterDiscardUs) {
            return size;
        }
        int idealTrackIndex = getIdealTrackIndex(elapsedRealtime, getChunkDurationUs(list));
        androidx.media3.common.a idealFormat = this.formats[idealTrackIndex];
        // Returns the index of the first chunk that meets all of these: it is far enough ahead,
        // its format's j_2 is below the ideal format's, its width and height are known and within
        // maxWidth and maxHeight, and its width is below the ideal's. The returned count keeps
        // only the chunks before it; if no chunk qualifies, all are kept.
        for (int i = 0; i < size; i++) {
            MediaChunk mediaChunk = (MediaChunk) list.get(i);
            androidx.media3.common.a chunkFormat = mediaChunk.trackFormat;
            if (AudioConstants.scaleDuration(mediaChunk.startTimeUs - playbackPositionUs, this.playbackSpeed) >= this.minDurationToRetainAfterDiscardUs && chunkFormat.j_2 < idealFormat.j_2) {
                int width = chunkFormat.v;
                if (width != -1 && width <= this.maxWidth) {
                    int height = chunkFormat.u;
                    if (height != -1 && height <= this.maxHeight && width < idealFormat.v) {
                        return i;
                    }
                }
            }
        }
        return size;
    }

    public final int getIdealTrackIndex(long nowMs, long chunkDurationUs) {
        long bitrateEstimate = this.bandwidthMeter.getBitrateEstimate();
        // The allocated bitrate is 70% of the meter's estimate divided by playback speed, e.g.
        // 2,000,000 at speed 2.0 gives 700,000.
        long allocatedBitrate = (long) (bitrateEstimate * this.bandwidthFraction);
        long effectiveBitrate = (long) (allocatedBitrate / this.playbackSpeed);
        com.google.common.collect.j<BitrateEstimate> bitrateEstimates = this.bitrateEstimates;
        if (!bitrateEstimates.isEmpty()) {
            int i = 1;
            while (true) {
                // Finds the first entry from index 1 whose timeUs reaches effectiveBitrate,
                // stopping at the last entry. Values beyond either end are extrapolated from the
                // outer pair, because fraction then falls outside 0..1.
                if (i >= bitrateEstimates.size() - 1) {
                    break;
                }
                if (bitrateEstimates.get(i).timeUs >= effectiveBitrate) {
                    break;
                }
                i++;
            }
            BitrateEstimate previous = bitrateEstimates.get(i - 1);
            BitrateEstimate next = bitrateEstimates.get(i);
            long previousTimeUs = previous.timeUs;
            // Linear interpolation between the two surrounding estimates
            float fraction = (float) (effectiveBitrate - previousTimeUs) / (next.timeUs - previousTimeUs);
            // For example, entries (1,000,000 → 800,000) and (2,000,000 → 1,500,000) with
            // effectiveBitrate 1,400,000 give fraction 0.4, and 800,000 + 0.4 × 700,000 =
            // 1,080,000.
            long previousBitrate = previous.bitrate;
            effectiveBitrate = (long) (fraction * (next.bitrate - previousBitrate)) + previousBitrate;
        }
        int lowestIndex = 0;
        // Returns the first eligible track, in index order, whose j_2 is at most effectiveBitrate.
        // If none fits, it returns the last eligible index, or 0 when no track is eligible; nowMs
        // == Long.MIN_VALUE makes every track eligible. For example, j_2 values 3,000,000,
        // 1,200,000 and 500,000 against 1,080,000 pick index 2.
        for (int index = 0; index < this.length; index++) {
            if (nowMs == Long.MIN_VALUE || !isBlacklisted(index, nowMs)) {
                if (this.formats[index].j_2 <= effectiveBitrate) {
                    return index;
                }
                lowestIndex = index;
            }
        }
        return lowestIndex;
    }
}
