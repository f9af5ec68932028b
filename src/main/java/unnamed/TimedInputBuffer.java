package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

/**
 * A {@link DecoderInputBuffer} with an extra timestamp field.
 */
public final class TimedInputBuffer extends DecoderInputBuffer {

  public long timestampUs;

  /**
   * bufferReplacementMode is passed unchanged to DecoderInputBuffer.
   */
  public TimedInputBuffer(int bufferReplacementMode) {
    super(bufferReplacementMode);
  }
}
