/*
 * Reads shorts from a ByteBuffer window that starts at bufferOffset and is bounded by length;
 * construction ensures that FieldCodecB.instance exists.
 */
package unnamed;

import java.nio.ByteBuffer;

public class ByteBufferTable {
    public ByteBuffer buffer;
    public int bufferOffset;
    public int length;
    public int readShort;

    public ByteBufferTable() {
        if (FieldCodecB.instance == null) {
            FieldCodecB.instance = new FieldCodecB();
        }
    }

    public final int readShortAt(int i) {
        // Offsets at or past length return 0; for example, with length 4, offset 6 gives 0.
        if (i < this.length) {
            return this.buffer.getShort(this.bufferOffset + i);
        }
        return 0;
    }
}
