/*
 * Reads newline-terminated lines from a FileInputStream through an 8192-byte buffer and decodes
 * each line with the given charset. The fields pos and end mark the unread window of the buffer.
 * readLine first looks for a newline inside that window. If the line runs past the window, it
 * gathers the pieces across refills in a growing byte stream. Every read and close is synchronized
 * on the stream, and close drops the buffer so that later reads fail.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final Charset charset;
    public final FileInputStream stream;
    public byte[] buffer;
    /**
     * pos is the next unread byte and end is one past the last valid byte. When pos >= end, the
     * buffer must be refilled before scanning.
     */
    public int pos;
    public int end;

    public LineReader(FileInputStream in, Charset charset) {
        if (charset == null) {
            // A null charset throws NullPointerException through the throw null statement.
            throw null;
        }
        // Only the single charset TextEncodings.SUPPORTED is accepted.
        if (!charset.equals(TextEncodings.SUPPORTED)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.stream = in;
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    public String readLine() throws IOException {
        InputStream in;
        synchronized (this.stream) {
            if (this.buffer == null) {
                throw new IOException("LineReader is closed");
            }
            // With nothing left to scan, refill the buffer. End of file throws EOFException
            // instead of returning null, even before any byte of a line.
            if (this.pos >= this.end) {
                in = this.stream;
                byte[] buf = this.buffer;
                int read = in.read(buf, 0, buf.length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read;
            }
            int i = this.pos;
            while (i != this.end) {
                // Byte 10 is a newline. Example: for the buffer "ab\r\ncd" with pos 0, the newline
                // is found at index 3. The carriage return at index 2 is dropped, "ab" is
                // returned, and pos becomes 4.
                if (this.buffer[i] == 10) {
                    int start = this.pos;
                    // Strip a trailing '\r' before the '\n'
                    String str = new String(this.buffer, start, (i == start || this.buffer[i + (-1)] != 13) ? i - start : (i - 1) - start, this.charset.name());
                    this.pos = i + 1;
                    return str;
                }
                i++;
            }
            // No newline in the window, so the window is copied into a byte stream sized for the
            // remaining bytes plus 80. Its toString drops one trailing byte 13 before decoding, so
            // a carriage return that ends one chunk is still stripped when the newline starts the
            // next chunk.
            ByteArrayOutputStream stringBuilder = new ByteArrayOutputStream(this.end - this.pos + 80) {
                @Override
                public String toString() {
                    int length = (this.count <= 0 || this.buf[this.count - 1] != (byte) 13) ? this.count : this.count - 1;
                    try {
                        return new String(this.buf, 0, length, LineReader.this.charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            while (true) {
                stringBuilder.write(this.buffer, this.pos, this.end - this.pos);
                // end is set to -1 before the read. If read throws, pos >= end holds, and the next
                // call refills instead of rescanning bytes already copied.
                this.end = -1;
                in = this.stream;
                byte[] buf = this.buffer;
                int length = in.read(buf, 0, buf.length);
                if (length == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = length;
                i = this.pos;
                while (i != this.end) {
                    if (this.buffer[i] == 10) {
                        int start = this.pos;
                        // If the newline is the first byte of the refill, nothing new is appended
                        // and the line is whatever was gathered before it.
                        if (i != start) {
                            stringBuilder.write(this.buffer, start, i - start);
                        }
                        this.pos = i + 1;
                        return stringBuilder.toString();
                    }
                    i++;
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (this.stream) {
            // A second close finds the buffer null and does nothing.
            if (this.buffer != null) {
                this.buffer = null;
                this.stream.close();
            }
        }
    }
}
