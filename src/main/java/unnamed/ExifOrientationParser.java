/*
 * Glide header parser that always reports the image type as unknown and reads only the EXIF
 * Orientation tag, either from a stream or from a ByteBuffer wrapped as a stream.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ExifOrientationParser implements ImageHeaderParser {
    @Override // com.bumptech.glide.load.ImageHeaderParser
    public final ImageHeaderParser.ImageType a(ByteBuffer byteBuffer) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override // com.bumptech.glide.load.ImageHeaderParser
    public final ImageHeaderParser.ImageType b(InputStream inputStream) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override // com.bumptech.glide.load.ImageHeaderParser
    public final int c(InputStream inputStream, il arrayPool) throws IOException {
        di2 exif = new di2(inputStream);
        di2.d attribute = exif.d("Orientation");
        // Defaults to 1 when the tag is missing or its value does not parse as a number.
        int orientation = 1;
        if (attribute != null) {
            try {
                orientation = attribute.h(exif.g);
            } catch (NumberFormatException unused) {
            }
        }
        // Zero is mapped to -1, Glide's unknown-orientation value; any other value passes through
        // unchanged.
        if (orientation == 0) {
            return -1;
        }
        return orientation;
    }

    @Override // com.bumptech.glide.load.ImageHeaderParser
    public final int d(ByteBuffer byteBuffer, il arrayPool) throws IOException {
        AtomicReference bufferRef = p80.a;
        // The buffer is wrapped in a p80.a stream so it goes through the same parsing path as c.
        return c(new p80.a(byteBuffer), arrayPool);
    }
}
