/*
 * One link in a chain of ByteWriters that writes a run of raw bytes from a shared array into a
 * BitArray, each byte as 8 bits, with a 5-bit code 31 and a length field placed before the data.
 */
package unnamed;

public final class ShortRunSegment extends ByteWriter {
    public final short start;
    public final short byteCount;

    public ShortRunSegment(ByteWriter previous, int start, int byteCount) {
        super(previous);
        this.start = (short) start;
        this.byteCount = (short) byteCount;
    }

    @Override
    public final void appendTo(BitArray bitArray, byte[] bytes) {
        int count = this.byteCount;
        for (int i = 0; i < count; i++) {
            // A header goes before byte 0, and again before byte 31 when the count is 32–62. For
            // example, count 40 writes 31 and then min(40,31)=31 before byte 0, then writes 31 and
            // then 40−31=9 before byte 31. A count above 62 gets a single header with a 16-bit
            // count−31.
            if (i == 0 || (i == 31 && count <= 62)) {
                bitArray.appendBits(31, 5);
                if (count > 62) {
                    bitArray.appendBits(count - 31, 16);
                } else if (i == 0) {
                    bitArray.appendBits(Math.min(count, 31), 5);
                } else {
                    bitArray.appendBits(count - 31, 5);
                }
            }
            bitArray.appendBits(bytes[this.start + i], 8);
        }
    }

    @Override
    public final String toString() {
        short s = this.start;
        // Shows the inclusive byte range, for example start 4 with 3 bytes gives <4::6>.
        return "<" + ((int) s) + "::" + (((s + this.byteCount) - 1) + ">");
    }
}
