/*
 * Declares a buffered byte source that is also a NIO readable channel. Callers read fixed-width
 * integers, hexadecimal numbers, UTF-8 lines, charset strings and byte strings from it, can skip
 * or demand byte counts, and can pipe the rest into a Sink. buffer() exposes the Buffer2 these
 * reads draw from.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
    Buffer2 buffer();

    long readHexadecimalUnsignedLong() throws IOException;

    ByteString2 readByteString() throws IOException;

    ByteString2 readByteString(long byteCount) throws IOException;

    String readUtf8LineStrict() throws IOException;

    long readAll(Sink sink) throws IOException;

    InputStream inputStream();

    void readFully(Buffer2 sink, long byteCount) throws IOException;

    void require(long byteCount) throws IOException;

    boolean request(long byteCount) throws IOException;

    int select(Options options) throws IOException;

    void skip(long byteCount) throws IOException;

    byte readByte() throws IOException;

    void readFully(byte[] sink) throws IOException;

    int readInt() throws IOException;

    long readLong() throws IOException;

    short readShort() throws IOException;

    String readUtf8LineStrict(long limit) throws IOException;

    String readString(Charset charset) throws IOException;
}
