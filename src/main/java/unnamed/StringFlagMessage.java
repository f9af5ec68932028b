/*
 * Defines a lite protocol message with a string field and a boolean field, each tracked by a
 * presence bit in bitField0_. The static setters write a field and set its bit. newBuilder creates
 * a builder from the shared default instance registered when the class loads. dynamicMethod
 * answers the runtime's requests for schema information, new instances, builders and the default
 * instance.
 */
package unnamed;

public final class StringFlagMessage extends LiteMessage
        implements MessageInterface {
    private static final StringFlagMessage DEFAULT_INSTANCE;
    /**
     * Bit 1 marks stringValue_ as set and bit 2 marks booleanValue_ as set.
     */
    private int bitField0_;
    private boolean booleanValue_;
    private String stringValue_ = "";

    public static void setStringValue(StringFlagMessage message, String value) {
        // Calling getClass on the argument throws NullPointerException for a null value before any
        // field changes.
        value.getClass();
        message.bitField0_ |= 1;
        message.stringValue_ = value;
    }

    public static void setBooleanValue(StringFlagMessage message, boolean value) {
        message.bitField0_ |= 2;
        message.booleanValue_ = value;
    }

    public static DefaultRequest newBuilder() {
        return (DefaultRequest) DEFAULT_INSTANCE.createBuilder();
    }

    public static StringFlagMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        StringFlagMessage defaultInstance = new StringFlagMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefaultInstance(StringFlagMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int methodId) {
        // Subtracting 1 maps method IDs onto cases: ID 1 returns byte 1, ID 3 the schema info, ID
        // 4 a new message, ID 5 a new builder, ID 6 the default instance, and any other ID null.
        int swimCase = methodId - 1;
        if (swimCase != 0) {
            if (swimCase != 2) {
                if (swimCase != 3) {
                    if (swimCase != 4) {
                        if (swimCase != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new DefaultRequest(DEFAULT_INSTANCE);
                }
                return new StringFlagMessage();
            }
            String name_ = "";
            String fieldName_ = "";
            return new MessageInfo(DEFAULT_INSTANCE, name_, new Object[]{name_, name_, fieldName_});
        }
        return (byte) 1;
    }

}
