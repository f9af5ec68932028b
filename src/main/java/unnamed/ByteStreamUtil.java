/*
 * Reads an input stream to its end into one byte array. readAllBytes fills a queue of chunks that
 * grow in size, and joinChunks then copies their filled bytes, in order, into a single result.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public final class ByteStreamUtil {
    public static final int ZERO = 0;

    static {
        new OutputStream() {
            @Override // java.io.OutputStream
            public final String toString() {
                return "ByteStreams.nullOutputStream()";
            }

            @Override // java.io.OutputStream
            public final void write(int b) {
            }

            @Override // java.io.OutputStream
            public final void write(byte[] b) {
                b.getClass();
            }

            @Override // java.io.OutputStream
            public final void write(byte[] b, int off, int len) {
                b.getClass();
                Preconditions.checkPositionIndexes(off, len + off, b.length);
            }
        };
    }

    /**
     * Copies the first totalLength bytes held across the queued chunks into one array, and takes
     * chunks off the queue as it goes. If the queue holds fewer bytes than totalLength, remove
     * throws NoSuchElementException.
     */
    public static byte[] joinChunks(ArrayDeque<byte[]> deque, int totalLength) {
        if (deque.isEmpty()) {
            return new byte[0];
        }
        byte[] first = deque.remove();
        // If the first chunk is exactly the right size, it is returned without copying.
        if (first.length == totalLength) {
            return first;
        }
        int remaining = totalLength - first.length;
        // copyOf pads the first chunk with zeros up to totalLength. For example, with chunks of
        // 128 and 512 bytes and totalLength 300, this leaves remaining at 172, and the loop copies
        // 172 bytes from the second chunk.
        byte[] result = Arrays.copyOf(first, totalLength);
        while (remaining > 0) {
            byte[] next = deque.remove();
            int count = Math.min(remaining, next.length);
            System.arraycopy(next, 0, result, totalLength - remaining, count);
            remaining -= count;
        }
        return result;
    }

    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        // getClass throws NullPointerException on a null stream before any reading.
        inputStream.getClass();
        ArrayDeque<byte[]> chunks = new ArrayDeque<>(20);
        // highestOneBit(0) is 0, so the first chunk is clamped up to 128 bytes.
        int chunkSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int totalRead = 0;
        // 2147483639 is Integer.MAX_VALUE minus 8 and caps the total bytes collected.
        while (totalRead < 2147483639) {
            int size = Math.min(chunkSize, 2147483639 - totalRead);
            byte[] chunk = new byte[size];
            chunks.add(chunk);
            int offset = 0;
            while (offset < size) {
                int read = inputStream.read(chunk, offset, size - offset);
                if (read == -1) {
                    // At end of stream, only totalRead bytes count, so the unused tail of the last
                    // chunk is dropped.
                    return joinChunks(chunks, totalRead);
                }
                offset += read;
                totalRead += read;
            }
            // Chunks quadruple while under 4096 bytes and then double: 128, 512, 2048, 8192, 16384
            // and so on. saturatedCast keeps the product within int range.
            chunkSize = NumberUtil.saturatedCast((long) chunkSize * (chunkSize < 4096 ? 4 : 2));
        }
        // Once the cap is full, a single extra read tells a stream that ended exactly at the cap
        // from one that is larger.
        if (inputStream.read() == -1) {
            return joinChunks(chunks, 2147483639);
        }
        throw new OutOfMemoryError("input is too large to fit in a byte array");
    }
}
