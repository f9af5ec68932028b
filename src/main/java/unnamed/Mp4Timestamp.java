/*
 * Immutable value holding an MP4 file's creation time, modification time and timescale as an
 * EntryTimeline entry. Two instances are told apart only by these three numbers.
 */
package unnamed;

/**
 * Creation time, modification time and timescale of an MP4 file.
 */
public final class Mp4Timestamp implements EntryTimeline.Entry {

    /**
     * The creation time.
     */
    public final long creationTime;

    /**
     * The modification time.
     */
    public final long modificationTime;

    /**
     * The timescale.
     */
    public final long timescale;

    /**
     * Creates an instance.
     *
     * @param creationTime      The creation time.
     * @param modificationTime  The modification time.
     * @param timescale The timescale.
     */
    public Mp4Timestamp(long creationTime, long modificationTime, long timescale) {
        this.creationTime = creationTime;
        this.modificationTime = modificationTime;
        this.timescale = timescale;
    }

    @Override
    public androidx.media3.common.a getFormat() {
        return null;
    }

    @Override
    public void configure(MediaMetadata2.FormatBuilder formatBuilder) {

    }

    @Override
    public byte[] getData() {
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality needs all three fields to match, the same fields hashCode folds in.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Mp4Timestamp)) {
            return false;
        }
        Mp4Timestamp other = (Mp4Timestamp) obj;
        return creationTime == other.creationTime
                && modificationTime == other.modificationTime
                && timescale == other.timescale;
    }

    @Override
    public int hashCode() {
        // Seeds with 17 and folds in each field as 31 * hash + fieldHash, so equal instances
        // always hash alike.
        int hashCode = 17;
        hashCode = 31 * hashCode + Longs.hashCode(creationTime);
        hashCode = 31 * hashCode + Longs.hashCode(modificationTime);
        hashCode = 31 * hashCode + Longs.hashCode(timescale);
        return hashCode;
    }

    @Override
    public String toString() {
        return "Mp4Timestamp: creation time="
                + creationTime
                + ", modification time="
                + modificationTime
                + ", timescale="
                + timescale;
    }

}
