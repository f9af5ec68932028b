/*
 * Decodes an InputStream into a bitmap resource through ImageDecoder, accepting every input it is
 * offered.
 */
package unnamed;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;

public final class ImageDecoderStreamDecoder implements bh7 {
    public final BitmapDecoder decoder = new BitmapDecoder();
    @Override
    public final boolean a(Object obj, LoadOptions loadOptions) throws IOException {
        // Returns true for any object and options, so this decoder never declines a source.
        return true;
    }

    @Override
    public final DecodedResource b(Object obj, int width, int height, LoadOptions loadOptions) throws IOException {
        // obj must be an InputStream or the cast throws ClassCastException; the stream passes
        // through IoUtils.b before becoming an ImageDecoder source.
        ImageDecoder.Source createSource = ImageDecoder.createSource(IoUtils.b((InputStream) obj));
        return this.decoder.decodeBitmap(createSource, width, height, loadOptions);
    }
}
