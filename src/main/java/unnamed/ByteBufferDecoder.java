/*
 * Decoder that passes an in-memory ByteBuffer to a shared ImageDownsampler. It wraps the buffer in
 * a reader built from the downsampler's header parsers and array pool, then decodes at the
 * requested size with default callbacks.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferDecoder implements SourceDecoder {
    public final ImageDownsampler downsampler;

    public ByteBufferDecoder(ImageDownsampler imageDownsampler) {
        this.downsampler = imageDownsampler;
    }

    @Override
    public final boolean canHandle(Object obj, LoadOptions loadOptions) throws IOException {
        // Only touches the downsampler, so a null one fails here; every source is accepted.
        this.downsampler.getClass();
        return true;
    }

    @Override
    public final DecodedResource decodeBuffer(Object obj, int width, int height, LoadOptions loadOptions) throws IOException {
        // Any other source type throws ClassCastException.
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        ImageDownsampler imageDownsampler = this.downsampler;
        return imageDownsampler.decode(new ImageSourceReader.ByteBufferReader(byteBuffer, imageDownsampler.imageHeaderParsers, imageDownsampler.arrayPool), width, height, loadOptions, ImageDownsampler.DEFAULT_CALLBACKS);
    }
}
