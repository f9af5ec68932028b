/*
 * Metadata entry recording where a motion photo's still image and video lie. It holds the photo's
 * start position, size and presentation timestamp in microseconds, plus the video's start position
 * and size. It supplies no format and no wrapped bytes, and changes nothing in a format builder.
 * Its use is as a value: equals and hashCode cover all five fields, and toString prints them.
 */
package unnamed;

import androidx.media3.common.Format;

@Deprecated
public class MotionPhotoMetadata implements EntryTimeline.Entry {
    public final long photoPresentationTimestampUs;
    public final long photoSize;
    public final long photoStartPosition;
    public final long videoSize;
    public final long videoStartPosition;

    public MotionPhotoMetadata(long photoStartPosition, long photoSize, long photoPresentationTimestampUs, long videoStartPosition, long videoSize) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
    }

    @Override // unnamed.EntryTimeline.Entry
    public final Format getFormat() {
        return null;
    }

    @Override // unnamed.EntryTimeline.Entry
    public final byte[] getWrappedMetadataBytes() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class comparison keeps a subclass instance from equaling a plain one, which keeps
        // equals symmetric.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MotionPhotoMetadata motionPhotoMetadata = (MotionPhotoMetadata) obj;
        return this.photoStartPosition == motionPhotoMetadata.photoStartPosition && this.photoSize == motionPhotoMetadata.photoSize && this.photoPresentationTimestampUs == motionPhotoMetadata.photoPresentationTimestampUs && this.videoStartPosition == motionPhotoMetadata.videoStartPosition && this.videoSize == motionPhotoMetadata.videoSize;
    }

    @Override
    public final int hashCode() {
        // Read from the inside out, it starts at 527 = 17*31 and adds HashUtils.hash of
        // photoStartPosition. It multiplies the running total by 31 before each later field is
        // added, with videoSize added last and no multiply after it.
        return HashUtils.hash(this.videoSize) + ((HashUtils.hash(this.videoStartPosition) + ((HashUtils.hash(this.photoPresentationTimestampUs) + ((HashUtils.hash(this.photoSize) + ((HashUtils.hash(this.photoStartPosition) + 527) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder m = new StringBuilder("Motion photo metadata: photoStartPosition=");
        m.append(this.photoStartPosition);
        m.append(", photoSize=");
        m.append(this.photoSize);
        m.append(", photoPresentationTimestampUs=");
        m.append(this.photoPresentationTimestampUs);
        m.append(", videoStartPosition=");
        m.append(this.videoStartPosition);
        m.append(", videoSize=");
        m.append(this.videoSize);
        return m.toString();
    }

    @Override // unnamed.EntryTimeline.Entry
    public final void configure(MediaMetadata2.FormatBuilder formatBuilder) {
    }
}
