/*
 * Protobuf-lite style message holding two strings, with bit 1 of bitField set once first is
 * assigned and bit 2 once second is. newBuilder and getDefaultInstance both start from one default
 * instance that the static block creates and registers, and dynamicMethod answers the runtime's
 * numbered requests.
 */
package unnamed;

public final class StringPairMessage extends GeneratedMessageLite1 implements MessageInterface {
    private static final StringPairMessage DEFAULT_INSTANCE;

    private int bitField;
    private String first = "";
    private String second = "";

    static {
        StringPairMessage message = new StringPairMessage();
        DEFAULT_INSTANCE = message;
        GeneratedMessageLite1.registerDefaultInstance(StringPairMessage.class, message);
    }

    public static StringPairMessageBuilder newBuilder(){return (StringPairMessageBuilder) DEFAULT_INSTANCE.createBuilder();}

    public static StringPairMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setFirst(StringPairMessage message, String val) {
        // getClass throws NullPointerException on a null value before bitField or first change.
        val.getClass();
        int bits = message.bitField;
        message.bitField = bits | 1;
        message.first = val;
    }

    public static void setSecond(StringPairMessage message, String val) {
        // Sets bit 2, so after both setters have run bitField is 3.
        message.bitField |= 2;
        message.second = val;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // i = 1 gives byte 1, 3 the message info, 4 a new message, 5 a builder and 6 the default
        // instance. Every other value, including 2, returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo1(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new StringPairMessage();
            case 4:
                return new StringPairMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
