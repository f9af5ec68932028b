/*
 * A protobuf lite message with one string field and a presence bit field. One default instance is
 * registered when the class loads, and the dispatcher returns it.
 */
package unnamed;

public final class ProtoMessage3 extends GeneratedMessageLite implements ProtoDataSource {
    private static final ProtoMessage3 DEFAULT_INSTANCE;
    private int bitField0_;
    private String name_ = "";

    static {
        ProtoMessage3 protoMessage3 = new ProtoMessage3();
        DEFAULT_INSTANCE = protoMessage3;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage3.class, protoMessage3);
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object h(int method, GeneratedMessageLite message) {
        // The switch uses the index minus 1. Index 1 gives byte 1, 3 the message info, 4 a fresh
        // message, 5 a builder over the default, and 6 the default. Other indexes, such as 2 or 7,
        // give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new ProtoMessage3();
            case 4:
                return new ProtoMessage3Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
