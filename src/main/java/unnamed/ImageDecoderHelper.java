/*
 * Casts an object to ImageDecoder.Source; a non-null object of another type throws
 * ClassCastException.
 */
package unnamed;

import android.graphics.ImageDecoder;

public final class ImageDecoderHelper {
    public static void checkSource(Object obj) {
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }
}
