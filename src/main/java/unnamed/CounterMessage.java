/*
 * Protobuf-lite message holding a count and two repeated lists that both start as the shared empty
 * list. The default instance is registered when the class loads, and dispatch serves the runtime's
 * per-operation requests.
 */
package unnamed;

public final class CounterMessage extends ProtoLiteMessage implements ProtoDataSource {
    private static final CounterMessage DEFAULT_INSTANCE = new CounterMessage();
    private int bitField0;
    private long count;
    private MessageList records = EmptyLiteList.INSTANCE;
    private MessageList history = records;

    static {
        ProtoLiteMessage.registerDefaultInstance(CounterMessage.class, DEFAULT_INSTANCE);
    }

    // Answers the generated-message operations selected by index.
    @Override // unnamed.ProtoLiteMessage
    public final Object dispatch(int i, ProtoLiteMessage protoLiteMessage) {
        // Shifts the index to zero-based. An index of 2 gives case 1, which has no branch, so it
        // returns null, like any index out of range.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new CounterMessage();
            case 4:
                return new WrappedClientImpl(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
