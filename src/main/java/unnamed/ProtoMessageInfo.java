/*
 * Pairs a message's default instance with an info string and object table, decoding a flags
 * integer from the start of that string for the wire-format and syntax getters.
 */
package unnamed;

public final class ProtoMessageInfo implements MessageInfo {
    public final MessageLite defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public ProtoMessageInfo(MessageLite defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        // flags are packed into the leading chars of info, 13 bits per char in the surrogate range
        char first = info.charAt(0);
        if (first < 55296) {
            this.flags = first;
            return;
        }
        // Each char at or above 55296 adds its low 13 bits at the next 13-bit offset, and the
        // first char below 55296 supplies the top bits. For example, chars 57349 then 3 give 5 | 3
        // << 13 = 24581.
        int value = first & 8191;
        int shift = 13;
        int index = 1;
        char next;
        while (true) {
            int nextIndex = index + 1;
            next = info.charAt(index);
            if (next >= 55296) {
                value |= (next & 8191) << shift;
                shift += 13;
                index = nextIndex;
            } else {
                break;
            }
        }
        this.flags = (next << shift) | value;
    }

    @Override
    public final boolean isMessageSetWireFormat() {
        // Bit 2 marks the message-set wire format.
        return (this.flags & 2) == 2;
    }

    @Override
    public final MessageLite getDefaultInstance() {
        return this.defaultInstance;
    }

    @Override
    public final ProtoSyntax getSyntax() {
        // Bit 1 selects PROTO2 ahead of bit 4's EDITIONS; with neither bit set the syntax is
        // PROTO3.
        int i = this.flags;
        if ((i & 1) != 0) {
            return ProtoSyntax.PROTO2;
        }
        return (i & 4) == 4 ? ProtoSyntax.EDITIONS : ProtoSyntax.PROTO3;
    }
}
