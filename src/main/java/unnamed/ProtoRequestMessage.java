/*
 * Protobuf-lite style message with two RequestTarget fields and an integer mode. Each static
 * setter writes its field and sets a presence bit in bitField0: 1 for primary, 2 for secondary, 4
 * for mode. Builders come from the default instance created in the static block, and dynamicMethod
 * answers the runtime's requests for schema info, new instances, builders and the default.
 */
package unnamed;

public final class ProtoRequestMessage extends GeneratedMessage2 implements ResultProvider {
    private static final ProtoRequestMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int mode_;
    private RequestTarget primary_;
    private RequestTarget secondary_;

    static {
        ProtoRequestMessage protoRequestMessage = new ProtoRequestMessage();
        DEFAULT_INSTANCE = protoRequestMessage;
        // Registration lets the generated-message runtime find this class's default instance.
        GeneratedMessage2.registerDefaultInstance(ProtoRequestMessage.class, protoRequestMessage);
    }

    public static ProtoRequestMessageBuilder newBuilder() {
        return (ProtoRequestMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setPrimary(ProtoRequestMessage message, RequestTarget primary) {
        message.primary_ = primary;
        message.bitField0 |= 1;
    }

    public static void setSecondary(ProtoRequestMessage message, RequestTarget secondary) {
        message.secondary_ = secondary;
        message.bitField0 |= 2;
    }

    // Stores the mode as its zero-based wire value.
    public static void setMode(ProtoRequestMessage message, int mode) {
        // For example, a mode of 1 is kept as 0, and 3 as 2.
        message.mode_ = mode - 1;
        message.bitField0 |= 4;
    }

    @Override // unnamed.GeneratedMessage2
    public final Object dynamicMethod(int i) {
        // The request number is shifted down by one, so request 1 maps to case 0.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fieldInfo = {"", "", "", "", ModeValidator.INSTANCE};
                ProtoRequestMessage protoRequestMessage = DEFAULT_INSTANCE;
                return new MessageInfo5(protoRequestMessage, "", fieldInfo);
            case 3:
                return new ProtoRequestMessage();
            case 4:
                return new ProtoRequestMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
