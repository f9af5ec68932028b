package unnamed;

import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Helpers for filling in {@link MediaFormat} values.
 */
public final class MediaFormatUtil {

  public static void setByteBuffers(MediaFormat mediaFormat, List<byte[]> buffers) {
    for (int i = 0; i < buffers.size(); i++) {
      mediaFormat.setByteBuffer(ShortDramaLoginCheck.concatIndex(i, ""), ByteBuffer.wrap(buffers.get(i)));
    }
  }

  /**
   * Sets the {@link MediaFormat} value for {@code key} to {@code value} if {@code value != -1}.
   */
  public static void setIntegerIfSet(MediaFormat mediaFormat, String key, int value) {
    if (value != -1) {
      mediaFormat.setInteger(key, value);
    }
  }

}
