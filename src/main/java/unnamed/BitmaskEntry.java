/*
 * Stores a bit pattern and its bit width as shorts, writes both to out, and prints the pattern in
 * binary.
 */
package unnamed;

public final class BitmaskEntry extends aw8 {
    public final short bits;
    public final short width;

    public BitmaskEntry(aw8 parent, int mask, int w) {
        super(parent);
        this.bits = (short) mask;
        this.width = (short) w;
    }

    @Override
    public final void a(j30 out, byte[] buffer) {
        out.b(this.bits, this.width);
    }

    // Binary form of the value, zero-padded to the bit width.
    @Override
    public final String toString() {
        int b = 1;
        int cap = (b << width) - 1;

        // Setting the bit just above the width forces a leading 1, so the string always has width
        // + 1 digits. substring(1) then drops it and keeps any leading zeros. Example: bits 5,
        // width 4 gives cap 15, pad 16, val 21 = 10101, printed as <0101>.
        int pad = b << width;

        int val = (bits & cap) | pad;

        return "<" + Integer.toBinaryString(val).substring(b) + ">";
    }
}
