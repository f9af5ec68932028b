/*
 * Metadata entry that carries only a presentation time in microseconds. It has no format and no
 * data, adds nothing to a format builder, and is compared, hashed and printed by that time alone.
 */
package unnamed;

public final class PresentationTimeMetadata implements EntryTimeline.Entry {

    public final long presentationTimeUs;

    public PresentationTimeMetadata(long presentationTimeUs) {
        this.presentationTimeUs = presentationTimeUs;
    }

    @Override
    public final androidx.media3.common.a getFormat() {
        return null;
    }

    @Override
    public final byte[] getData() {
        return null;
    }

    @Override
    public final void configure(MediaDetails.FormatBuilder builder) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, so this never equals an object of another class, even one
        // carrying the same time.
        if (obj != null && PresentationTimeMetadata.class == obj.getClass()) {
            return this.presentationTimeUs == ((PresentationTimeMetadata) obj).presentationTimeUs;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Adds a fixed 527 to the time's hash, so equal times always hash alike.
        return HashUtils.hashLong(this.presentationTimeUs) + 527;
    }

    @Override
    public final String toString() {
        return "ThumbnailMetadata: presentationTimeUs=" + this.presentationTimeUs;
    }
}
