/*
 * Generated lite message with four optional submessage fields tracked by presence bits, and a
 * one-of payload that holds either of two payload types. A shared default instance is registered
 * in the static block. dynamicMethod answers the runtime's per-operation requests with that
 * instance, a fresh instance, a builder or schema info. Static setters write the fields and their
 * presence or case markers directly.
 */
package unnamed;

public final class GeneratedConfigMessage extends LiteMessageBase implements MessageInterface {

    private static final GeneratedConfigMessage DEFAULT_INSTANCE = new GeneratedConfigMessage();

    private int bitField;
    private Object payload;
    private StringPairMessage firstField;
    private StringFlagMessage secondField;
    private ThirdFieldMessage thirdField;
    private FourthFieldMessage fourthField;
    /**
     * 0 means no payload is set; the payload setters use 5 and 6 for the two payload types.
     */
    private int payloadCase = 0;

    static {
        LiteMessageBase.registerDefaultInstance(GeneratedConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Shifts the operation code to zero-based: 1 yields the byte 1, 3 schema info, 4 a new
        // instance, 5 a builder, 6 the default instance, and 2 or any other code null.
        int i2 = i - 1;

        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ConfigMessageBuilder(DEFAULT_INSTANCE);
                }
                return new GeneratedConfigMessage();
            }
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", FirstPayloadMessage.class, SecondPayloadMessage.class});
        }
        return (byte) 1;
    }

    public static void setFirstField(GeneratedConfigMessage generatedConfigMessage, StringPairMessage stringPairMessage) {
        generatedConfigMessage.firstField = stringPairMessage;
        // Each field setter ORs in its own bit, 1, 2, 4 or 8, so a message with only the first and
        // third fields set has bitField 5.
        generatedConfigMessage.bitField |= 1;
    }

    public static void setSecondField(GeneratedConfigMessage generatedConfigMessage, StringFlagMessage stringFlagMessage) {
        generatedConfigMessage.secondField = stringFlagMessage;
        generatedConfigMessage.bitField |= 2;
    }

    public static void setThirdField(GeneratedConfigMessage generatedConfigMessage, ThirdFieldMessage thirdFieldMessage) {
        generatedConfigMessage.thirdField = thirdFieldMessage;
        generatedConfigMessage.bitField |= 4;
    }

    public static void setFourthField(GeneratedConfigMessage generatedConfigMessage, FourthFieldMessage fourthFieldMessage) {
        generatedConfigMessage.fourthField = fourthFieldMessage;
        generatedConfigMessage.bitField |= 8;
    }

    public static void setFirstPayload(GeneratedConfigMessage generatedConfigMessage, FirstPayloadMessage firstPayloadMessage) {
        // Setting either payload replaces whichever was set before, since both share one slot and
        // the case number records which type it holds.
        generatedConfigMessage.payload = firstPayloadMessage;
        generatedConfigMessage.payloadCase = 5;
    }

    public static void setSecondPayload(GeneratedConfigMessage generatedConfigMessage, SecondPayloadMessage secondPayloadMessage) {
        generatedConfigMessage.payload = secondPayloadMessage;
        generatedConfigMessage.payloadCase = 6;
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static GeneratedConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
