/*
 * Message type with a nested message and two strings; its shared default instance is created at
 * class load, passed to rpb.o and used by q.
 */
package unnamed;

public final class ProtoMessage extends rpb implements gub {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private NestedMessage nestedMessage_;
    private String stringFieldOne_ = "";
    private String stringFieldTwo_ = "";

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        rpb.o(ProtoMessage.class, protoMessage);
    }

    @Override
    public final Object q(int method) {
        // Method 1 gives the byte 1, 3 a pvb, 4 a new empty message, 5 a ReceiverWrapper and 6 the
        // default instance; 2 or any other value reaches throw null, raising NullPointerException.
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index == 4) {
                        return new ReceiverWrapper(DEFAULT_INSTANCE);
                    }
                    if (index == 5) {
                        return DEFAULT_INSTANCE;
                    }
                    throw null;
                }
                return new ProtoMessage();
            }
            return new pvb(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
        }
        return (byte) 1;
    }
}
