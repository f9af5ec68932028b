/*
 * Protobuf-lite style message with a oneof held in value and valueCase, plus config and metadata
 * fields. The static setters store a message in value and set valueCase to its tag (payload 2,
 * value 3, data 4, record 7, event 8), so each call replaces any earlier member. setConfig records
 * presence in bit 1 of bitField0. dynamicMethod answers the runtime's requests for the default
 * instance, new instances, builders and the schema.
 */
package unnamed;

public final class ProtoEnvelope extends
        GeneratedMessage2 implements ResultProvider {
    private static final ProtoEnvelope DEFAULT_INSTANCE;
    private int bitField0;
    /**
     * 0 means no oneof member is set; every setter writes value and valueCase together so they
     * stay consistent.
     */
    private int valueCase = 0;
    private Object value;

    public static void setDataValue(final ProtoEnvelope protoEnvelope, final ProtoDataMessage defaultInstance) {
        protoEnvelope.value = defaultInstance;
        protoEnvelope.valueCase = 4;
    }

    public static void setPayloadValue(ProtoEnvelope protoEnvelope, ProtoPayloadMessage valueMessage) {
        protoEnvelope.value = valueMessage;
        protoEnvelope.valueCase = 2;
    }

    public static void setValueMessage(ProtoEnvelope protoEnvelope, ProtoValueMessage protoValueMessage) {
        protoEnvelope.value = protoValueMessage;
        protoEnvelope.valueCase = 3;
    }

    public static void setRecordValue(ProtoEnvelope protoEnvelope, ProtoRecordMessage message) {
        message.getClass();
        protoEnvelope.value = message;
        protoEnvelope.valueCase = 7;
    }

    public static void setConfig(ProtoEnvelope protoEnvelope, Entry systemInfo) {
        systemInfo.getClass();
        protoEnvelope.config = systemInfo;
        protoEnvelope.bitField0 |= 1;
    }

    public static void setEventValue(ProtoEnvelope protoEnvelope, EventRecord eventMsg) {
        eventMsg.getClass();
        protoEnvelope.value = eventMsg;
        protoEnvelope.valueCase = 8;
    }

    public static EntryBinder newBuilder() {
        return (EntryBinder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        // Registers the default instance when the class loads, so newBuilder and the runtime can
        // find it by class.
        ProtoEnvelope protoEnvelope = new ProtoEnvelope();
        DEFAULT_INSTANCE = protoEnvelope;
        GeneratedMessage2.registerDefaultInstance(ProtoEnvelope.class, protoEnvelope);
    }

    private ProtoMetadata metadata;

    private Entry config;

    // Dispatches the generated-message operations by their one-based index.
    @Override
    public final Object dynamicMethod(int method) {
        // Index 1 returns 1 as the initialized byte, 3 the schema over the listed classes, 4 a
        // fresh instance, 5 a builder and 6 the default instance; other indexes reach throw null,
        // which raises NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;

            case 2: {
                Object[] objects = new Object[]{"", "", "", "", ProtoPayloadMessage.class, ProtoValueMessage.class, ProtoDataMessage.class, ProtoBodyMessage.class, "", ProtoRecordMessage.class, EventRecord.class};
                return new MessageInfo5(DEFAULT_INSTANCE, "", objects);
            }

            case 3:
                return new ProtoEnvelope();

            case 4:
                return new EntryBinder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;
        }

        throw null;
    }
}
