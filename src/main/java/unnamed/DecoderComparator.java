/*
 * Orders items by the int that sorter.b returns for each one, largest first.
 */
package unnamed;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import java.util.Comparator;

public final class DecoderComparator implements Comparator {
   public final MediaCodecUtil.e sorter;

   public DecoderComparator(MediaCodecUtil.e sorter) {
      this.sorter = sorter;
   }

   public final int compare(Object first, Object second) {
      MediaCodecUtil.e sorter = this.sorter;
      int secondScore = sorter.b(second);
      int firstScore = sorter.b(first);
      // Example: if first gets 5 and second gets 3, the result is 3 - 5 = -2, so first sorts
      // ahead.
      return secondScore - firstScore;
   }
}
