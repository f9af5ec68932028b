/*
 * Lite message with two string fields and a bit field. Its dynamicMethod answers numbered runtime
 * requests with a byte flag, message info, a new instance, a builder or the shared default
 * instance.
 */
package unnamed;

public final class ProtoDataMessage extends GeneratedMessageLite2 implements LiteMessageOrBuilder {
    private static final ProtoDataMessage DEFAULT_INSTANCE;
    private int bitField0;
    private String field1 = "";
    private String field2 = "";

    @Override // unnamed.GeneratedMessageLite2
    public final Object dynamicMethod(int i) {
        // The switch is on i - 1. For example, i=1 returns byte 1 and i=4 returns a fresh
        // instance. i=2 and any other unlisted value reach throw null, which raises
        // NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoDataMessage();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        // The default instance is created and registered once, during class initialization; later
        // dynamicMethod calls return or wrap it.
        ProtoDataMessage protoDataMessage = new ProtoDataMessage();
        DEFAULT_INSTANCE = protoDataMessage;
        GeneratedMessageLite2.registerDefaultInstance(ProtoDataMessage.class, protoDataMessage);
    }
}
