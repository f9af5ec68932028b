/*
 * Defines a lite protobuf message with four private fields and one default instance, registered
 * with LiteMessage when the class loads so that lookups by class find it.
 */
package unnamed;

public final class ProtoMessageBase extends LiteMessage implements ProtoDataSource {
    private static final ProtoMessageBase DEFAULT_INSTANCE;
    private int type_;
    private int count_;
    private int valueA_;
    private SampleMetrics valueB_;

    // Handles the generated message operations selected by ordinal
    @Override
    public final Object dynamicMethod(int i, LiteMessage message) {
        // Shifting by one maps ordinals 1 to 6 onto: initialized flag 1, null, schema info, a new
        // empty message, a builder, and the default instance; any other ordinal yields null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", SafeHelper.instance, "", ""});
            case 3:
                return new ProtoMessageBase();
            case 4:
                return new ProtoMessageBaseBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        ProtoMessageBase protoMessageBase = new ProtoMessageBase();
        DEFAULT_INSTANCE = protoMessageBase;
        LiteMessage.registerDefaultInstance(ProtoMessageBase.class, protoMessageBase);
    }
}
