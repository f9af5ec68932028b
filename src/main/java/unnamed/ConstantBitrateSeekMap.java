/*
 * Maps playback times to byte offsets for a stream read at a constant bitrate from
 * firstFrameBytePosition onward. The constructor derives the data length and duration once.
 * getSeekPoints turns a time into a byte offset aligned to averageBlockSize and returns one or two
 * seek points around that time. An inputLength of -1 marks an unknown length: the duration is then
 * unknown, and seeking depends only on allowsSeeking.
 */
package unnamed;

public class ConstantBitrateSeekMap implements EncoderConfig {
    public final long inputLength;
    public final long firstFrameBytePosition;
    public final int averageBlockSize;
    public final int bitrate;
    public final boolean allowsSeeking;
    public final boolean isLive;
    public final long dataLength;
    public final long durationUs;

    public ConstantBitrateSeekMap(long inputLength, long firstFrameBytePosition, int bitrate, int averageBlockSize, boolean allowsSeeking, boolean isLive) {
        this.inputLength = inputLength;
        this.firstFrameBytePosition = firstFrameBytePosition;
        // A block size of -1 is replaced by 1, which makes the alignment in getSeekPoints a no-op
        // and avoids dividing by -1.
        this.averageBlockSize = averageBlockSize == -1 ? 1 : averageBlockSize;
        this.bitrate = bitrate;
        this.allowsSeeking = allowsSeeking;
        this.isLive = isLive;
        if (inputLength == -1) {
            this.dataLength = -1;
            // Sentinel for an unknown duration when the input length is unknown.
            this.durationUs = -9223372036854775807L;
        } else {
            this.dataLength = inputLength - firstFrameBytePosition;
            // Multiplying bytes by 8 gives bits, and scaling by 1,000,000 over bits per second
            // gives microseconds. For example, 1,000,000 bytes at 128,000 bps give
            // 8,000,000,000,000 / 128,000 = 62,500,000 us. A negative data length counts as 0.
            this.durationUs = Math.max( 0, this.dataLength) * 8_000_000L / (long) bitrate;
        }
    }

    @Override
    public boolean isSeekable() {
        return dataLength != -1 || allowsSeeking;
    }

    @Override
    public boolean isLiveStream() {
        return isLive;
    }

    @Override
    public EncoderConfig.SeekPointPair getSeekPoints(long timeUs) {
        if (dataLength != -1 || allowsSeeking) {
            // Converts time to a byte offset. For example, 128,000 bps at 1,000,000 us gives
            // 16,000 bytes.
            long targetPosition = (long) ((long) bitrate * timeUs / 8_000_000L);
            // Rounds down to a block boundary. With a block size of 417, 16,000 becomes 38 * 417 =
            // 15,846.
            long alignedPosition = targetPosition / averageBlockSize * (long) averageBlockSize;
            if (dataLength != -1) {
                // With a known length, the offset stays at or below the start of the last whole
                // block.
                alignedPosition = Math.min(alignedPosition, dataLength - averageBlockSize);
            }
            // A negative offset, for example from a time before zero, is raised to 0 and then made
            // absolute by adding the first frame position.
            long clampedPosition = Math.max(alignedPosition, 0) + firstFrameBytePosition;
            // The time is recomputed from the aligned offset, so it can be earlier than the
            // requested time.
            long firstTimeUs = Math.max(0, clampedPosition - firstFrameBytePosition) * 8_000_000L / (long) bitrate;
            SeekPoint first = new SeekPoint(firstTimeUs, clampedPosition);
            // One point is enough when the length is unknown or the aligned point already reaches
            // the target time.
            if (dataLength == -1 || firstTimeUs >= timeUs) {
                return new EncoderConfig.SeekPointPair(first, first);
            } else {
                long nextPosition = clampedPosition + averageBlockSize;
                // A second point is returned only if the next block starts before the end of the
                // input; otherwise the first point is repeated.
                if (nextPosition < this.inputLength) {
                    long nextTimeUs = Math.max(0, nextPosition - firstFrameBytePosition) * 8_000_000L / (long) bitrate;
                    SeekPoint second = new SeekPoint(nextTimeUs, nextPosition);
                    return new EncoderConfig.SeekPointPair(first, second);
                } else {
                    return new EncoderConfig.SeekPointPair(first, first);
                }
            }
        } else {
            // When seeking is not possible, every time maps to the start of the data.
            SeekPoint startPoint = new SeekPoint(0, firstFrameBytePosition);
            return new EncoderConfig.SeekPointPair(startPoint, startPoint);
        }
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }
}
