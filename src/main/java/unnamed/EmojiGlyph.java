/*
 * Reads one glyph's entry from FlatBuffers-style metadata held by repo: getReader finds the
 * glyph's table by index and points a per-thread reader at it, and getCodepoint and toString read
 * fields from that table. Positions come from relative int offsets in the ByteBuffer; a field
 * offset of 0 means the field is absent.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class EmojiGlyph {
    public volatile int cachedState = 0;
    public final androidx.emoji2.text.h repo;
    /**
     * One reader per thread, shared by every glyph: each getReader call repositions it, so a
     * reader kept across another glyph's call on the same thread points at that glyph.
     */
    public static final ThreadLocal<DefaultTrack> tlsReader = new ThreadLocal<>();
    public final int index;

    public EmojiGlyph(androidx.emoji2.text.h hVar, int i2) {
        this.repo = hVar;
        this.index = i2;
    }

    public final int getCodepoint(int i2) {
        ByteBufferTable reader = getReader();
        // The vector begins with an int length, so element i sits 4 + 4*i bytes past its start; i2
        // = 2 reads 12 bytes in. An absent field yields 0.
        int offset = reader.fieldOffset(16);
        if (offset == 0) {
            return 0;
        }
        ByteBuffer buffer = reader.buffer;
        int vectorPosition = offset + reader.position;
        return buffer.getInt((i2 * 4) + (buffer.getInt(vectorPosition) + vectorPosition + 4));
    }

    public final DefaultTrack getReader() {
        ThreadLocal<DefaultTrack> threadLocal = tlsReader;
        DefaultTrack defaultTrack = threadLocal.get();
        if (defaultTrack == null) {
            defaultTrack = new DefaultTrack();
            threadLocal.set(defaultTrack);
        }
        ByteBufferTable byteBufferTable = this.repo.a;
        int offset = byteBufferTable.fieldOffset(6);
        if (offset != 0) {
            // Resolve the table of this glyph inside the metadata vector
            int vectorPosition = offset + byteBufferTable.position;
            int vectorStart = byteBufferTable.buffer.getInt(vectorPosition) + vectorPosition + 4;
            // Elements are int offsets relative to their own position; index 3 reads the element
            // 12 bytes past vectorStart.
            int elementPosition = (this.index * 4) + vectorStart;
            int tablePosition = byteBufferTable.buffer.getInt(elementPosition) + elementPosition;
            ByteBuffer buffer = byteBufferTable.buffer;
            defaultTrack.buffer = buffer;
            if (buffer != null) {
                defaultTrack.position = tablePosition;
                // A table's first int is a signed distance back to its vtable, whose leading short
                // is the vtable size.
                int vtableStart = defaultTrack.vtableStart = tablePosition - buffer.getInt(tablePosition);
                defaultTrack.vtableSize = defaultTrack.buffer.getShort(vtableStart);
                return defaultTrack;
            }
            defaultTrack.position = 0;
            defaultTrack.vtableStart = 0;
            defaultTrack.vtableSize = 0;
        }
        return defaultTrack;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append("");
        ByteBufferTable reader = getReader();
        int idOffset = reader.fieldOffset(4);
        sb.append(Integer.toHexString(idOffset == 0 ? 0 : reader.buffer.getInt(idOffset + reader.position)));
        sb.append(", codepoints:");
        ByteBufferTable reader2 = getReader();
        int codepointsOffset = reader2.fieldOffset(16);
        int count;
        if (codepointsOffset != 0) {
            int vectorPosition = codepointsOffset + reader2.position;
            // This start is where the length int sits, so count is read without the +4 used for
            // elements.
            int vectorStart = reader2.buffer.getInt(vectorPosition) + vectorPosition;
            count = reader2.buffer.getInt(vectorStart);
        } else {
            count = 0;
        }
        for (int i2 = 0; i2 < count; i2++) {
            sb.append(Integer.toHexString(getCodepoint(i2)));
            sb.append(" ");
        }
        return sb.toString();
    }
}
