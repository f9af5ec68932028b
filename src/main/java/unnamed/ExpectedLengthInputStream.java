/*
 * Wraps an InputStream and counts the bytes read through it against a declared expected length.
 * Each read passes its result to onBytesRead. A positive count adds to the running total, and an
 * end-of-stream result triggers the check against expectedLength. Reaching the end early therefore
 * raises an IOException instead of a silent short read. The counting methods are synchronized, so
 * reads from several threads update bytesRead one at a time.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExpectedLengthInputStream extends FilterInputStream {
    /**
     * Running total of bytes delivered so far. It is updated only in onBytesRead.
     */
    public int bytesRead;
    public final long expectedLength;

    public ExpectedLengthInputStream(InputStream stream, long expectedLength) {
        super(stream);
        this.expectedLength = expectedLength;
    }

    // A negative count marks the end of the stream; fail if fewer bytes than expected arrived.
    public final void onBytesRead(int count) throws IOException {
        if (count >= 0) {
            this.bytesRead += count;
        } else if (this.expectedLength - (long)this.bytesRead > 0L) {
            StringBuilder message = StringBuilders2.build(this.expectedLength, "Failed to read all expected data, expected: ", ", but read: ");
            message.append(this.bytesRead);
            throw new IOException(message.toString());
        }

    }

    @Override
    public final synchronized int available() throws IOException {
        // Reports the larger of the bytes still expected and what the wrapped stream says is
        // available. For example, expectedLength 100, 30 read and 10 available gives 70.
        return (int)Math.max(this.expectedLength - (long)this.bytesRead, (long)this.in.available());
    }

    @Override
    public final synchronized int read() throws IOException {
        int read = super.read();
        int count;
        // The single-byte read returns a byte value or -1. It is mapped to a count of 1 or -1 so
        // the same end-of-stream check runs.
        if (read >= 0) {
            count = 1;
        } else {
            count = -1;
        }

        this.onBytesRead(count);
        return read;
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        // Routes through the three-argument read so these bytes are counted and checked too.
        return this.read(buffer, 0, buffer.length);
    }

    @Override
    public final synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        int read = super.read(buffer, offset, length);
        // The raw return value is passed on unchanged. It may be 0, a positive count or -1 at the
        // end.
        this.onBytesRead(read);
        return read;
    }
}
