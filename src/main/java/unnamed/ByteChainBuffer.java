/*
 * Presents a queue of BufferSource pieces as one byte source, read front to back, with a running
 * total of the unread bytes. Every read goes through readWith, which hands the head piece a slice
 * to a SegmentReader strategy and drops heads once they are empty. take splits the first bytes off
 * as a new source. After mark, consumed heads are kept in markedBuffers instead of being closed,
 * so that reset can rewind them and push them back onto the front.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.InvalidMarkException;
import java.util.ArrayDeque;

public final class ByteChainBuffer
    extends AbstractBufferSource
{
    public static final ObjectSegmentReader<Void> UNSIGNED_BYTE_READER;
    public static final ObjectSegmentReader<Void> SKIP_READER;
    public static final ObjectSegmentReader<byte[]> BYTE_ARRAY_READER;
    public static final ObjectSegmentReader<ByteBuffer> BYTE_BUFFER_READER;
    public static final SegmentReader<OutputStream> STREAM_READER;
    /**
     * Pieces still to be read. The head is always read first.
     */
    public final ArrayDeque<BufferSource> buffers;
    /**
     * Created on the first mark. It holds the fully consumed heads, oldest first, so that reset
     * can restore them.
     */
    public ArrayDeque<BufferSource> markedBuffers;
    /**
     * Sum of unread bytes over buffers. append, take, readWith and reset update it by hand rather
     * than recomputing it.
     */
    public int byteCount;
    public boolean marked;
    
    static {
        // Returns the byte itself as the running result and ignores the offset, so callers pass a
        // length of 1.
        UNSIGNED_BYTE_READER = new ObjectSegmentReader<Void>() {
            @Override
            public int readSegment(final BufferSource source, final int length, final Void unused, final int offset) {
                return source.readUnsignedByte();
            }
        };
        SKIP_READER = new ObjectSegmentReader<Void>() {
            @Override
            public int readSegment(final BufferSource source, final int length, final Void unused, final int offset) {
                source.skipBytes(length);
                return 0;
            }
        };
        // Returns offset + length so the next segment lands right after this one. For example,
        // reading 10 bytes from heads of 4 and 6 bytes into offset 2 writes at 2, then at 6, and
        // returns 12.
        BYTE_ARRAY_READER = new ObjectSegmentReader<byte[]>() {
            @Override
            public int readSegment(final BufferSource source, final int length, final byte[] array, final int offset) {
                source.readInto(array, offset, length);
                return offset + length;
            }
        };
        BYTE_BUFFER_READER = new ObjectSegmentReader<ByteBuffer>() {
            @Override
            public int readSegment(final BufferSource source, final int length, final ByteBuffer buffer, final int offset) {
                // Temporarily narrow the limit so the segment reads exactly length bytes
                final int limit = buffer.limit();
                buffer.limit(buffer.position() + length);
                source.read(buffer);
                // Restores the caller's limit so that only the position moves.
                buffer.limit(limit);
                return 0;
            }
        };
        STREAM_READER = new SegmentReader<OutputStream>() {
            @Override
            public int readSegment(final BufferSource source, final int length, final OutputStream stream, final int offset) throws IOException {
                source.writeTo(stream, length);
                return 0;
            }
        };
    }
    
    public ByteChainBuffer() {
        new ArrayDeque<>(2);
        this.buffers = new ArrayDeque<>();
    }
    
    public ByteChainBuffer(final int n) {
        new ArrayDeque<>(2);
        this.byteCount = 0;
        this.marked = false;
        this.buffers = new ArrayDeque<>(n);
    }
    
    /**
     * When marked, the head is moved to markedBuffers and the new head is marked, so reset can
     * rewind that head from where reading resumes. When not marked, the head is closed. An empty
     * queue throws from ArrayDeque.remove.
     */
    public final void discardHead() {
        if (this.marked) {
            this.markedBuffers.add(this.buffers.remove());
            final BufferSource bufferSource = this.buffers.peek();
            if (bufferSource != null) {
                bufferSource.mark();
            }
        }
        else {
            this.buffers.remove().close();
        }
    }
    
    /**
     * i is the number of bytes to read, and n is the reader's running value, which is fed back
     * into each readSegment call.
     */
    public final <T> int readWith(final SegmentReader<T> segmentReader, int i, final T t, int n) throws IOException {
        this.checkReadable(i);
        // A leading empty piece is dropped before the loop so it is not counted as a segment.
        if (!this.buffers.isEmpty() && this.buffers.peek().getByteCount() == 0) {
            this.discardHead();
        }
        while (i > 0 && !this.buffers.isEmpty()) {
            final BufferSource bufferSource = this.buffers.peek();
            // Example: reading 10 bytes with heads of 4 and 8 takes 4 and discards the first head,
            // then takes 6 and leaves 2 in the second head.
            final int min = Math.min(i, bufferSource.getByteCount());
            n = segmentReader.readSegment(bufferSource, min, t, n);
            i -= min;
            this.byteCount -= min;
            if (this.buffers.peek().getByteCount() == 0) {
                this.discardHead();
            }
        }
        // Reached only if the queue empties before i reaches zero.
        if (i > 0) {
            throw new AssertionError("Failed executing read operation");
        }
        return n;
    }
    
    /**
     * The object readers shown here declare no checked exception, so an IOException is turned into
     * an AssertionError.
     */
    public final <T> int readUnchecked(final ObjectSegmentReader<T> objectSegmentReader, final int n, final T t, final int n2) {
        try {
            return this.readWith(objectSegmentReader, n, t, n2);
        }
        catch (IOException ex) {
            throw new AssertionError(ex);
        }
    }
    
    public final void append(final BufferSource bufferSource) {
        // This is captured before adding, because afterwards the queue is no longer empty. A piece
        // that becomes the head while marked must itself be marked.
        final boolean b = this.marked && this.buffers.isEmpty();
        if (bufferSource instanceof ByteChainBuffer) {
            final ArrayDeque<BufferSource> queue = ((ByteChainBuffer)bufferSource).buffers;
            while (!queue.isEmpty()) {
                this.buffers.add(queue.remove());
            }
            // The other chain's pieces move here with its count, and the chain is then zeroed and
            // closed, leaving only its own marked pieces to close.
            this.byteCount += ((ByteChainBuffer)bufferSource).byteCount;
            ((ByteChainBuffer)bufferSource).byteCount = 0;
            bufferSource.close();
        }
        else {
            this.buffers.add(bufferSource);
            this.byteCount += bufferSource.getByteCount();
        }
        if (b) {
            this.buffers.peek().mark();
        }
    }
    
    @Override
    public int getByteCount() {
        return this.byteCount;
    }
    
    @Override
    public BufferSource take(int i) {
        if (i <= 0) {
            return EmptyBufferSource.NULL_AUDIO;
        }
        this.checkReadable(i);
        this.byteCount -= i;
        BufferSource bufferSource = null;
        ByteChainBuffer byteChainBuffer = null;
        do {
            final BufferSource bufferSource2 = this.buffers.peek();
            final int byteCount = bufferSource2.getByteCount();
            BufferSource bufferSource3;
            // A larger head is split and stays at the front. A head that fits is used whole: it is
            // polled away when unmarked, or copied and retained for reset when marked.
            if (byteCount > i) {
                bufferSource3 = bufferSource2.take(i);
                i = 0;
            }
            else {
                if (this.marked) {
                    bufferSource3 = bufferSource2.take(byteCount);
                    this.discardHead();
                }
                else {
                    bufferSource3 = this.buffers.poll();
                }
                i -= byteCount;
            }
            // A single piece is returned as is. From the second piece onward, the pieces are
            // gathered into a new chain. Example: taking 10 from heads of 4, 4 and 8 yields a
            // chain of 4, 4 and 2 bytes.
            if (bufferSource == null) {
                bufferSource = bufferSource3;
            }
            else {
                if (byteChainBuffer == null) {
                    // Capacity is the remaining pieces plus 2, capped at 16, when more bytes are
                    // still needed, and otherwise 2.
                    byteChainBuffer = new ByteChainBuffer((i != 0) ? Math.min(this.buffers.size() + 2, 16) : 2);
                    byteChainBuffer.append(bufferSource);
                    bufferSource = byteChainBuffer;
                }
                byteChainBuffer.append(bufferSource3);
            }
        } while (i > 0);
        return bufferSource;
    }
    
    @Override
    public void read(final ByteBuffer byteBuffer) {
        // Fills every remaining byte of byteBuffer.
        this.readUnchecked(ByteChainBuffer.BYTE_BUFFER_READER, byteBuffer.remaining(), byteBuffer, 0);
    }
    
    @Override
    public int readUnsignedByte() {
        return this.readUnchecked(ByteChainBuffer.UNSIGNED_BYTE_READER, 1, null, 0);
    }
    
    @Override
    public void writeTo(final OutputStream outputStream, final int n) throws IOException {
        this.readWith(ByteChainBuffer.STREAM_READER, n, outputStream, 0);
    }
    
    @Override
    public void close() {
        // Both pending and retained pieces are closed. The marked flag is left as it is.
        while (!this.buffers.isEmpty()) {
            this.buffers.remove().close();
        }
        if (this.markedBuffers != null) {
            while (!this.markedBuffers.isEmpty()) {
                this.markedBuffers.remove().close();
            }
        }
    }
    
    @Override
    public void mark() {
        if (this.markedBuffers == null) {
            // Capacity is the queue size capped at 16.
            this.markedBuffers = new ArrayDeque<>(Math.min(this.buffers.size(), 16));
        }
        // Pieces retained for an earlier mark are closed, because a new mark makes them
        // unreachable by reset.
        while (!this.markedBuffers.isEmpty()) {
            this.markedBuffers.remove().close();
        }
        this.marked = true;
        final BufferSource bufferSource = this.buffers.peek();
        if (bufferSource != null) {
            bufferSource.mark();
        }
    }
    
    @Override
    public boolean markSupported() {
        // Only pending pieces are checked, and an empty queue gives true.
        for (final BufferSource bufferSource : this.buffers) {
            if (!bufferSource.markSupported()) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public void reset() {
        if (this.marked) {
            final BufferSource bufferSource = this.buffers.peek();
            if (bufferSource != null) {
                // Example: a head marked at 10 bytes and read down to 6 returns to 10 on reset, so
                // byteCount gains 4.
                final int byteCount = bufferSource.getByteCount();
                bufferSource.reset();
                this.byteCount += bufferSource.getByteCount() - byteCount;
            }
            BufferSource bufferSource2;
            // Pieces are taken newest first and each is pushed to the front, so the oldest one
            // ends up as the head again. Each adds back its full restored count.
            while ((bufferSource2 = this.markedBuffers.pollLast()) != null) {
                bufferSource2.reset();
                this.buffers.addFirst(bufferSource2);
                this.byteCount += bufferSource2.getByteCount();
            }
            return;
        }
        // Without an earlier mark there is nothing to rewind to.
        throw new InvalidMarkException();
    }
    
    @Override
    public void skipBytes(final int n) {
        this.readUnchecked(ByteChainBuffer.SKIP_READER, n, null, 0);
    }
    
    @Override
    public void readInto(final byte[] array, final int n, final int n2) {
        // n is the array offset and n2 the byte count.
        this.readUnchecked(ByteChainBuffer.BYTE_ARRAY_READER, n2, array, n);
    }
    
    public interface ObjectSegmentReader<T> extends SegmentReader<T>
    {
    }
    
    public interface SegmentReader<T>
    {
        int readSegment(final BufferSource p0, final int p1, final T p2, final int p3) throws IOException;
    }
}
