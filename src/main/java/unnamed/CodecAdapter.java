/*
 * Declares a codec wrapper's operations: set parameters, queue plain or encrypted input buffers,
 * and start, flush, stop or shut down.
 */
package unnamed;

import android.os.Bundle;

public interface CodecAdapter {
  void setParameters(Bundle params);

  void queueSecureInputBuffer(
      int index, CryptoParams cryptoParams, long presentationTimeUs, int flags);

  void queueInputBuffer(int index, int offset, long presentationTimeUs, int flags);

  void stop();

  void flush();

  void shutdown();

  void start();
}
