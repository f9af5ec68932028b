/*
 * Chunk sink that reads count bytes from an input into a shared byte array at the offset held in a
 * one-element array, then advances that offset so the next call appends after them.
 */
package unnamed;

import java.io.IOException;

public final class ByteArrayReader2 implements ChunkReader.Sink {
    public final byte[] buffer;
    /** Single-element holder for the current write offset into {@link #buffer}. */
    public final int[] position;

    public ByteArrayReader2(byte[] buffer, int[] position) {
        this.buffer = buffer;
        this.position = position;
    }

    @Override
    public final void consume(ChunkReader.Input input, int count) throws IOException {
        int[] position = this.position;
        try {
            input.read(buffer, position[0], count);
            // The offset moves only after a read that did not throw; the finally still closes the
            // input either way.
            position[0] += count;
        } finally {
            input.close();
        }
    }
}
