/*
 * Decodes animated GIFs from an input stream for Glide. It reads the whole stream into memory and
 * hands the bytes to the byte-buffer GIF decoder. canDecode decides eligibility from the
 * disable-animation option and a header check over the parsers list; decode then does the read and
 * the hand-off.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class StreamGifDecoder implements ResourceDecoder {
    public final ObjectStore objectStore;
    public final ByteBufferGifDecoder byteBufferDecoder;
    public final ArrayList parsers;

    public StreamGifDecoder(ArrayList arrayList, ByteBufferGifDecoder byteBufferGifDecoder, ObjectStore objectStore) {
        this.parsers = arrayList;
        this.byteBufferDecoder = byteBufferGifDecoder;
        this.objectStore = objectStore;
    }

    @Override
    public final boolean canDecode(Object obj, LoadOptions loadOptions) throws IOException {
        InputStream inputStream = (InputStream) obj;
        // When animation is disabled, this returns false without reading the header. Otherwise the
        // parsers must identify the stream as a GIF.
        return !((Boolean) loadOptions.get(GifOptions.DISABLE_ANIMATION)).booleanValue() && ImageHeaderParserUtils.getType(this.parsers, inputStream, this.objectStore) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public final DecodedResource decode(Object obj, int i, int i2, LoadOptions loadOptions) throws IOException {
        byte[] bArr;
        InputStream inputStream = (InputStream) obj;
        // The stream is copied in 16384-byte chunks until read returns -1, so the whole file is in
        // memory before decoding.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        try {
            byte[] bArr2 = new byte[16384];
            while (true) {
                int read = inputStream.read(bArr2);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(bArr2, 0, read);
            }
            byteArrayOutputStream.flush();
            bArr = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            // Read failures are logged at warning level, but only when that level is loggable for
            // this tag.
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            bArr = null;
        }
        if (bArr == null) {
            // A failed read returns null instead of throwing, so no resource is produced.
            return null;
        }
        // Requested width, height and options are passed through unchanged.
        return this.byteBufferDecoder.decode(ByteBuffer.wrap(bArr), i, i2, loadOptions);
    }
}
