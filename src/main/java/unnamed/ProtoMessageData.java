/*
 * Protobuf-lite message with several long and boolean fields and a repeated list of
 * PreferenceEntry items; dynamicMethod answers the runtime's numbered requests for this type.
 */
package unnamed;

public final class ProtoMessageData extends LiteMessage implements LiteMessageOrBuilder {
    /**
     * Single shared default, registered in the static block so the runtime can find it by class.
     */
    private static final ProtoMessageData DEFAULT_INSTANCE = new ProtoMessageData();
    private int bitField0;
    private long durationMillis_;
    private long endTimeMillis_;
    private boolean enabled_;
    private long startTimeMillis_;
    /**
     * The repeated field starts as the shared empty list.
     */
    private ProtoList preferenceMap_ = ProtoArrayList.EMPTY;
    private boolean active_;

    static {
        LiteMessage.registerDefaultInstance(ProtoMessageData.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage message) {
        // The request number is shifted down by one: 1 gives byte 1, 3 the schema info, 4 a new
        // message, 5 a builder, 6 the default instance, and any other number null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", PreferenceEntry.class, "", "", "", "", ""});
            case 3:
                return new ProtoMessageData();
            case 4:
                return new ProtoMessageDataBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
