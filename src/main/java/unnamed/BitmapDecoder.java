/*
 * Decodes an ImageDecoder.Source into a Bitmap and wraps it as a j40 tied to this decoder's own
 * bitmap pool. a only runs the source validator, and b casts the object and delegates to decode.
 * decode passes the requested width, height and options to an ImageDecodeListener, which
 * ImageDecoder calls once the image header has been read.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

public final class BitmapDecoder implements bh7 {
    public final DirectBitmapPool bitmapPool = new DirectBitmapPool();

    @Override
    public boolean a(Object object, LoadOptions loadOptions) throws IOException {
        // Any failure surfaces from validate; once it returns, the result is always true.
        ImageSourceValidator.validate(object);
        return true;
    }

    @Override
    public DecodedResource b(Object object, int width, int height, LoadOptions loadOptions) throws IOException {
        return decode((ImageDecoder.Source) object, width, height, loadOptions);
    }

    public j40 decode(ImageDecoder.Source source, int width, int height, LoadOptions loadOptions) throws IOException {
        ImageDecoder.OnHeaderDecodedListener listener = new ImageDecodeListener(width, height, loadOptions);
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, listener);
        // Level 2 is Log.VERBOSE, so the size line is written only when verbose logging is enabled
        // for this tag.
        if (Log.isLoggable("BitmapImageDecoder", 2)) {
            Log.v("BitmapImageDecoder", "Decoded [" + bitmap.getWidth() + "x" + bitmap.getHeight() + "] for [" + width + "x" + height + "]");
        }
        return new j40(bitmapPool, bitmap);
    }
}
