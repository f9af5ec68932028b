/*
 * Protocol-buffer style message with two enum-like int fields, index and timestamp, each tracked
 * by a presence bit. It also has a one-of value field that holds one of three message types, with
 * valueCase_ recording which. The static setters change the given instance in place, and
 * dynamicMethod answers the runtime's requests for the schema, new instances, builders and the
 * default instance.
 */
package unnamed;

public final class ProtoValueMessage extends GeneratedMessage2 implements ResultProvider {
    private static final ProtoValueMessage DEFAULT_INSTANCE;
    private int index_;
    private int timestamp_;
    private Object value_;
    /**
     * 0 means no value is set; the setters use 2, 3 and 4 for the three member types.
     */
    private int valueCase_ = 0;
    /**
     * Bit 1 marks index as set, bit 2 marks timestamp.
     */
    private int bitField0_;

    static {
        ProtoValueMessage protoValueMessage = new ProtoValueMessage();
        DEFAULT_INSTANCE = protoValueMessage;
        GeneratedMessage2.registerDefaultInstance(ProtoValueMessage.class, protoValueMessage);
    }

    public static void setIndex(ProtoValueMessage protoValueMessage, int index) {
        // Stored one lower than passed: setIndex(m, 3) leaves index_ at 2.
        protoValueMessage.index_ = index - 1;
        protoValueMessage.bitField0_ |= 1;
    }

    public static ProtoValueMessageBuilder newBuilder() {
        return (ProtoValueMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setTimestamp(ProtoValueMessage protoValueMessage, TimestampFormat format) {
        // Stores the enum's number, not the enum object.
        protoValueMessage.timestamp_ = format.getNumber();
        protoValueMessage.bitField0_ |= 2;
    }

    public static void setBytesValue(ProtoValueMessage protoValueMessage, ConfigMessage2 configMessage2) {
        // Each one-of setter replaces any earlier value_ and switches valueCase_ to its own type.
        protoValueMessage.value_ = configMessage2;
        protoValueMessage.valueCase_ = 2;
    }

    public static void setMessageValue(ProtoValueMessage protoValueMessage, InnerMessage innerMessage) {
        protoValueMessage.value_ = innerMessage;
        protoValueMessage.valueCase_ = 4;
    }

    public static void setTypeValue(ProtoValueMessage protoValueMessage, PersistedStateMessage persistedStateMessage) {
        protoValueMessage.value_ = persistedStateMessage;
        protoValueMessage.valueCase_ = 3;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Shifted by one: 1 returns byte 1, 3 the schema info, 4 a new instance, 5 a builder and 6
        // the default instance. Any other value reaches throw null and raises a
        // NullPointerException.
        int methodIndex = method - 1;
        if (methodIndex != 0) {
            if (methodIndex != 2) {
                if (methodIndex != 3) {
                    if (methodIndex != 4) {
                        if (methodIndex == 5) {
                            return DEFAULT_INSTANCE;
                        }
                        throw null;
                    }
                    return new ProtoValueMessageBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoValueMessage();
            }
            // Field descriptors for the runtime, including the three one-of member classes.
            Object[] objArr = {"", "", "", "", IndexVerifier.INSTANCE, ConfigMessage2.class, PersistedStateMessage.class, InnerMessage.class, "", TimestampVerifier.INSTANCE};
            ProtoValueMessage protoValueMessage = DEFAULT_INSTANCE;
            return new MessageInfo5(protoValueMessage, "", objArr);
        }
        return (byte) 1;
    }

    public final InnerMessage getInnerMessage() {
        // Never null: any other case yields InnerMessage's default instance.
        if (this.valueCase_ == 4) {
            return (InnerMessage) this.value_;
        }
        return InnerMessage.getDefaultInstance();
    }
}
