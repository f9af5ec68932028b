/*
 * Describes a lite protobuf message from its default instance, an info string and an object table.
 * It decodes a flags value from the start of the string, and that value selects the syntax and the
 * message-set format.
 */
package unnamed;

public final class ProtoMessageInfo2 implements MessageInfo {
    public final MessageLite defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public ProtoMessageInfo2(androidx.datastore.preferences.protobuf.GeneratedMessageLite nVar, String str, Object[] objArr) {
        this.defaultInstance = nVar;
        this.info = str;
        this.objects = objArr;
        // The flags are encoded in 13-bit chunks across the leading chars of the info string.
        char cCharAt = str.charAt(0);
        // A char below 0xD800 ends the value and is used whole. Chars at or above it add only
        // their low 13 bits, each group shifted 13 bits further than the last.
        if (cCharAt < 55296) {
            this.flags = cCharAt;
            return;
        }
        int i = cCharAt & 8191;
        int i2 = 1;
        int i3 = 13;
        while (true) {
            int i4 = i2 + 1;
            char cCharAt2 = str.charAt(i2);
            if (cCharAt2 < 55296) {
                this.flags = i | (cCharAt2 << i3);
                return;
            } else {
                i |= (cCharAt2 & 8191) << i3;
                i3 += 13;
                i2 = i4;
            }
        }
    }

    @Override
    public final MessageLite getDefaultInstance() {
        return this.defaultInstance;
    }

    @Override
    public final boolean isMessageSetWireFormat() {
        return (this.flags & 2) == 2;
    }

    @Override
    public final ProtoSyntax getSyntax() {
        // Bit 1 takes precedence over bit 4: flags 5 gives PROTO2, 4 gives EDITIONS and 0 gives
        // PROTO3.
        if ((this.flags & 1) != 0) {
            return ProtoSyntax.PROTO2;
        }
        return (this.flags & 4) == 4 ? ProtoSyntax.EDITIONS : ProtoSyntax.PROTO3;
    }
}
