/*
 * Holds a default message instance, an info string and an object array, and decodes an integer of
 * flags from the start of the info string. getSyntax and isMessageSet read single bits of those
 * flags.
 */
package unnamed;

public final class MessageInfo5 implements MetricSource {
    public final ProtoMessage defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public MessageInfo5(ProtoMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        // Flags are packed 13 bits per char; chars at or above 0xD800 are followed by more chars.
        int i = 1;
        // An empty info string throws StringIndexOutOfBoundsException here. A first char below
        // 0xD800 is the whole flag value.
        char charAt = info.charAt(0);
        if (charAt < 55296) {
            this.flags = charAt;
            return;
        }
        // Worked example: a first char of 0xD801 gives low bits 1. A next char of 0x0002, being
        // below 0xD800, ends the value as 1 | (2 << 13) = 16385.
        int i2 = charAt & 8191;
        int i3 = 13;
        while (true) {
            int i4 = i + 1;
            char charAt2 = info.charAt(i);
            if (charAt2 < 55296) {
                this.flags = i2 | (charAt2 << i3);
                return;
            }
            i2 |= (charAt2 & 8191) << i3;
            i3 += 13;
            i = i4;
        }
    }

    @Override
    public final int getSyntax() {
        // Bit 0 wins over bit 2. For example, flags 5 gives 1, flags 4 gives 3, and flags 0 gives
        // 2.
        return (this.flags & 1) != 0 ? 1 : (this.flags & 4) == 4 ? 3 : 2;
    }

    @Override
    public final ProtoMessage getDefaultInstance() {
        return this.defaultInstance;
    }

    @Override
    public final boolean isMessageSet() {
        return (this.flags & 2) == 2;
    }
}
