/*
 * Adapts a DataReader into extractor input that supports consuming reads and non-consuming peeks.
 * Bytes fetched ahead for peeking stay in peekBuffer, and read, readFully, skip and skipFully
 * drain that buffer before asking the reader. streamPosition counts only consumed bytes, so the
 * peek position is streamPosition plus bufferPosition. Every reader call first checks for thread
 * interruption and turns an unexpected end of input into EOFException.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Arrays;

public final class StreamExtractorInput implements ExtractorInput {
    public final DataReader dataReader;
    public final long streamLength;
    /**
     * Absolute position of the next consumed byte; peeking does not move it.
     */
    public long streamPosition;

    /**
     * Starts at 64 KiB, grows through ensureCapacity and can be shrunk by compactBuffer.
     */
    public byte[] peekBuffer;
    /**
     * Peek offset within peekBuffer; resetPeekPosition sets it back to 0 so later peeks replay
     * buffered bytes.
     */
    public int bufferPosition;
    /**
     * Number of fetched but unconsumed bytes, held from index 0.
     */
    public int bufferLength;

    /**
     * Discard target for skips; at most 4096 new bytes go into it per reader call.
     */
    public final byte[] scratchBuffer;

public StreamExtractorInput(DataReader dataReader, long streamPosition, long streamLength) {
        this.dataReader = dataReader;
        this.streamPosition = streamPosition;
        this.streamLength = streamLength;
        this.peekBuffer = new byte[65536];
        this.scratchBuffer = new byte[4096];
        }

        public final void ensureCapacity(int length) {
        int requiredCapacity = bufferPosition + length;
        if (requiredCapacity > peekBuffer.length) {
            // Doubles the size, clamped between required + 64 KiB and required + 512 KiB; e.g. a
            // 65536-byte buffer needing 70000 grows to clamp(131072, 135536, 594288) = 135536.
            int newCapacity = Util.constrainValue(peekBuffer.length * 2, requiredCapacity + 65536, requiredCapacity + 524288);
            peekBuffer = Arrays.copyOf(peekBuffer, newCapacity);
        }
        }

        /**
         * Writes from offset + bytesReadSoFar and returns the new running total; it returns -1
         * only when the input ends before any byte was read and allowEndOfInput is set, and throws
         * EOFException for any other early end.
         */
        public final int readFromDataSource(byte[] target, int offset, int length, int bytesReadSoFar, boolean allowEndOfInput) throws IOException {
        if (Thread.interrupted()) {
            throw new InterruptedIOException();
        }
        int bytesRead = dataReader.read(target, offset + bytesReadSoFar, length - bytesReadSoFar);
        if (bytesRead == -1) {
            if (bytesReadSoFar == 0 && allowEndOfInput) {
                return -1;
            } else {
                throw new java.io.EOFException();
            }
        } else {
            return bytesReadSoFar + bytesRead;
        }
        }

/**
 * Drops the first bytesConsumed bytes by shifting the rest to the front and resets the peek
 * offset. When more than 512 KiB would stay unused, the array is replaced; e.g. 10000 bytes left
 * in a 600000-byte array move into a new 75536-byte one.
 */
public final void compactBuffer(int bytesConsumed) {
        bufferLength -= bytesConsumed;
        bufferPosition = 0;
        byte[] compacted = this.peekBuffer;
        if (bufferLength < peekBuffer.length - 524288) {
            compacted = new byte[bufferLength + 65536];
        }
        System.arraycopy(peekBuffer, bytesConsumed, compacted, 0, bufferLength);
        peekBuffer = compacted;
        }

        public final boolean advanceBuffer(int length, boolean allowEndOfInput) throws IOException {
        this.ensureCapacity(length);
        int bytesLeft = this.bufferLength - this.bufferPosition;
        while (bytesLeft < length) {
            // bytesLeft doubles as the running total, so new bytes land right after the available
            // ones at bufferPosition + bytesLeft.
            bytesLeft = this.readFromDataSource(this.peekBuffer, this.bufferPosition, length, bytesLeft, allowEndOfInput);
            if (bytesLeft == -1) {
                return false;
            }
            this.bufferLength = this.bufferPosition + bytesLeft;
        }
        this.bufferPosition += length;
        return true;
    }

    @Override
    public int read(byte[] target, int offset, int length) throws IOException {
        int bytesRead;
        // Buffered bytes are served first, and the reader is asked only when none were buffered,
        // so one call never mixes the two sources.
        if (bufferLength == 0) {
            bytesRead = 0;
        } else {
            bytesRead = Math.min(bufferLength, length);
            System.arraycopy(peekBuffer, 0, target, offset, bytesRead);
            compactBuffer(bytesRead);
        }
        if (bytesRead == 0) {
            bytesRead = readFromDataSource(target, offset, length, 0, true);
        }
        if (bytesRead != -1) {
            streamPosition += bytesRead;
        }
        return bytesRead;
    }

    @Override
    public final boolean readFully(byte[] target, int offset, int length, boolean allowEn) throws IOException {
        int totalBytesRead;
        if (bufferLength == 0) {
            totalBytesRead = 0;
        } else {
            totalBytesRead = Math.min(bufferLength, length);
            System.arraycopy(peekBuffer, 0, target, offset, totalBytesRead);
            compactBuffer(totalBytesRead);
        }
        // -1 can only come back when nothing was buffered or read, since readFromDataSource throws
        // for an end after partial data.
        while (totalBytesRead < length && totalBytesRead != -1) {
            totalBytesRead = readFromDataSource(target, offset, length, totalBytesRead, allowEn);
        }
        if (totalBytesRead != -1) {
            streamPosition += totalBytesRead;
        }
        return totalBytesRead != -1;
    }

    @Override
    public void peekFully(byte[] target, int offset, int length) throws IOException {
        // Without allowEndOfInput, a short input throws EOFException.
        peekFully(target, offset, length, false);
    }

    @Override
    public final boolean peekFully(byte[] target, int offset, int length, boolean allowEn) throws IOException {
        if (!this.advanceBuffer(length, allowEn)) {
            return false;
        } else {
            // advanceBuffer has already moved bufferPosition past the bytes, so they start at
            // bufferPosition - length.
            System.arraycopy(this.peekBuffer, this.bufferPosition - length, target, offset, length);
            return true;
        }
    }

    @Override
    public long getPeekPosition() {
        return streamPosition + bufferPosition;
    }

    @Override
    public void advancePeekPosition(int length) throws IOException {
        // The return value is ignored because, with allowEndOfInput false, a short input throws
        // instead of returning false.
        advanceBuffer(length, false);
    }

    @Override
    public final int skip(int length) throws IOException {
        int bytesDrained = Math.min(bufferLength, length);
        compactBuffer(bytesDrained);
        int bytesRead = bytesDrained;
        if (bytesDrained == 0) {
            // The reader is called only when nothing was buffered, and at most one scratch
            // buffer's worth is discarded per call.
            bytesRead = readFromDataSource(scratchBuffer, 0, Math.min(length, scratchBuffer.length), 0, true);
        }
        if (bytesRead != -1) {
            streamPosition += bytesRead;
        }
        return bytesRead;
    }

    @Override
    public final boolean skipFully(int length, boolean allowEn) throws IOException {
        int totalBytesRead = Math.min(bufferLength, length);
        compactBuffer(totalBytesRead);
        while (totalBytesRead < length && totalBytesRead != -1) {
            // The negative offset cancels the running total, so each call writes at most 4096
            // bytes at the start of scratchBuffer; e.g. skipping 10000 with 4096 done reads into
            // scratch[0..4096).
            totalBytesRead = readFromDataSource(scratchBuffer, -totalBytesRead, Math.min(length, scratchBuffer.length + totalBytesRead), totalBytesRead, allowEn);
        }
        if (totalBytesRead != -1) {
            streamPosition += totalBytesRead;
        }
        return totalBytesRead != -1;
    }

    @Override
    public final void skipFully(int length) throws IOException {
        skipFully(length, false);
    }

    @Override
    public final void resetPeekPosition() {
        bufferPosition = 0;
    }

    @Override
    public int peek(byte[] target, int offset, int length) throws IOException {
        ensureCapacity(length);
        int available = bufferLength - bufferPosition;
        int bytesRead;
        if (available == 0) {
            // When no peeked bytes remain, exactly one reader call fills the buffer at the peek
            // offset, so fewer than length bytes may come back.
            bytesRead = readFromDataSource(peekBuffer, bufferPosition, length, 0, true);
            if (bytesRead == -1) {
                return -1;
            }
            bufferLength += bytesRead;
        } else {
            bytesRead = Math.min(length, available);
        }
        System.arraycopy(peekBuffer, bufferPosition, target, offset, bytesRead);
        bufferPosition += bytesRead;
        return bytesRead;
    }

        @Override
        public long getPosition() {
            return streamPosition;
        }

        @Override
        public long getLength() {
            return streamLength;
        }

        @Override
        public void readFully(byte[] target, int offset, int length) throws IOException {
            readFully(target, offset, length, false);
        }

    static {
        // Registers the media3.extractor module name once, when the class is first loaded.
        MediaLibraryInfo.registerModule("media3.extractor");
    }
}
