/*
 * Keeps attributes, a bit field, first-seen and last-seen longs, and a name that starts empty.
 * When the class loads, its one default instance is registered with LiteMessage.
 */
package unnamed;

public final class RecordMessage2 extends LiteMessage implements ProtoDataSource {
    private static final RecordMessage2 DEFAULT_INSTANCE;
    private RecordAttributes attributes_;
    private int bitField0_;
    private long firstSeen_;
    private long lastSeen_;
    private String name_ = "";

    static {
        RecordMessage2 recordMessage = new RecordMessage2();
        DEFAULT_INSTANCE = recordMessage;
        LiteMessage.registerDefaultInstance(RecordMessage2.class, recordMessage);
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage other) {
        // Method 1 returns the byte 1, and method 2 or any unknown value returns null. Methods 3
        // to 6 return the schema info, a new instance, a builder over the default, and the default
        // itself.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new RecordMessage2();
            case 4:
                return new RecordMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
