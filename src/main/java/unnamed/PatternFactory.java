/*
 * Builds a MediaCodec.CryptoInfo.Pattern from encrypt and skip block counts.
 */
package unnamed;

import android.media.MediaCodec;

public final class PatternFactory {
    public static MediaCodec.CryptoInfo.Pattern createPattern(int i, int i2) {
        return new MediaCodec.CryptoInfo.Pattern(i, i2);
    }
}
