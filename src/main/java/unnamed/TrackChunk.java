/*
 * Abstract media chunk that adds its own start and end times and a per-chunk table of track
 * indices to the base chunk. getTrackIndex looks up that table, which must be set before it is
 * read.
 */
package unnamed;

public abstract class TrackChunk extends Chunk {

  public final long startTimeUs;
  public final long endTimeUs;

  public ChunkSource currentSource;
  public int trackIndices[];

  /**
   * key must be a valid index into trackIndices, or the lookup throws
   * ArrayIndexOutOfBoundsException.
   */
  public final int getTrackIndex(int key) {
    int[] trackIndices = this.trackIndices;
    // fails fast when the indices were never set
    trackIndices.getClass();
    return trackIndices[key];
  }

  public TrackChunk(androidx.media3.datasource.a dataSource, DataSpec dataSpec, androidx.media3.common.a format, int trigger,
      Object selectionData, long lengthBytes, long presentationStartTimeUs, long startTimeUs,
      long endTimeUs, long presentationEndTimeUs) {
    // The base class gets the presentation start and end times; startTimeUs and endTimeUs are
    // stored only in this subclass.
    super(dataSource, dataSpec, format, trigger, selectionData, lengthBytes,
        presentationStartTimeUs, presentationEndTimeUs);
    this.startTimeUs = startTimeUs;
    this.endTimeUs = endTimeUs;
  }

}
