/*
 * Lite protobuf message with id, type, status and timestamp fields, a repeated items field and an
 * attributes map. The runtime drives it through dynamicMethod to obtain its schema, new instances,
 * builders and the shared default instance.
 */
package unnamed;

public final class ProtobufMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final Parser parser = new Coroutines();
    private static final ProtobufMessage defaultInstance = new ProtobufMessage();
    private int bitField0;
    private int id;
    private int type;
    private int status;
    private long timestamp;
    /**
     * Starts as the shared empty list and map, so a fresh message never holds null for these
     * fields.
     */
    private ActionMarker items = IntArrayList.EMPTY;
    private ProtoMap attributes = EmptyProtoMap.EMPTY;

    static {
        // Registers the default instance with the runtime when the class loads.
        registerDefaultInstance(ProtobufMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(final int i, final GeneratedMessageLite instance) {
        // Shifts the incoming code down by one before matching; unhandled codes return null.
        switch (i - 1) {
            case 2:
                final Object[] o = {"", "", ImageAndTimeUtils.firstSource, "", FieldCodecB.verifier, "", FieldCodecC.verifier, "", FieldCodecD.verifier, "", ScoresList.class, ""};
                return new RawMessageInfo(defaultInstance, "", o);
            case 3:
                return new ProtobufMessage();
            case 4:
                return new MessageBuilder3(defaultInstance);
            case 5:
                return defaultInstance;
            case 0:
                return (byte) 1;
            default:
                return null;
        }
    }
}
