/*
 * Declares reads, skips and peeks over a byte source, with separate read and peek positions. The
 * AllowEnd variants take a flag and return a boolean. The plain Fully variants return nothing and
 * throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ExtractorInput extends DataReader {
    boolean readFullyAllowEnd(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    boolean skipFullyAllowEnd(int length, boolean allowEndOfInput) throws IOException;

    boolean peekFullyAllowEnd(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    long getPeekPosition();

    void advancePeekPosition(int length) throws IOException;

    int skip(int length) throws IOException;

    int read(byte[] target, int offset, int length) throws IOException;

    long getLength();

    long getPosition();

    void resetPeekPosition();

    void skipFully(int length) throws IOException;

    void peekFully(byte[] target, int offset, int length) throws IOException;

    void readFully(byte[] target, int offset, int length) throws IOException;
}
