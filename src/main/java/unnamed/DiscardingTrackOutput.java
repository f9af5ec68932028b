/*
 * Track output that throws sample data away. Reads from a data source land in one reused scratch
 * buffer and are never kept, byte-array input is skipped, and the metadata, format and offset
 * callbacks do nothing. readOrThrow wraps readFromSource and rethrows its IOException unchecked.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class DiscardingTrackOutput implements EncodingState {
    /**
     * Shared by every read; its contents are overwritten each time and never read back.
     */
    public final byte[] scratchSampleData = new byte[4096];

    @Override
    public final void appendBytes(int length, ByteArrayReader byteArrayReader) {
        TrackOutputHelper.appendBytes(this, byteArrayReader, length);
    }

    @Override
    public final void appendData(ByteArrayReader byteArrayReader, int length, int flags) {
        byteArrayReader.skipBytes(length);
    }

    @Override
    public final int readFromSource(DataSource dataSource, int length, boolean allowEndOfInput) throws IOException {
        byte[] buffer = this.scratchSampleData;
        // At most 4096 bytes are read per call, so a request for 10000 bytes returns at most 4096
        // and the caller must loop to discard the rest.
        int read = dataSource.read(buffer, 0, Math.min(buffer.length, length));
        if (read != -1) {
            return read;
        }
        // End of input returns -1 only when the caller allows it; otherwise it is reported as
        // EOFException.
        if (allowEndOfInput) {
            return -1;
        }
        throw new EOFException();
    }

    @Override
    public final int readOrThrow(DataSource dataSource, int length, boolean allowEndOfInput) {
        try {
            return readFromSource(dataSource, length, allowEndOfInput);
        } catch (Throwable thrown) {
            // rethrow never returns; writing a throw here lets the compiler see that the method
            // ends on this path.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void sampleMetadata(long timeUs, int flags, int size, int offset, EncodingState.Metadata metadata) {
    }

    @Override
    public final void setFormat(androidx.media3.common.a format) {
    }

    @Override
    public final void setOffset(long offset) {
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
