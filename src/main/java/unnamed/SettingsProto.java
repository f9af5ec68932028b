/*
 * Protobuf-lite style message with three int fields and a SampleMetrics field. When the class
 * loads, one default instance is created and registered with LiteMessage, and dynamicMethod serves
 * the runtime's numbered requests from it.
 */
package unnamed;

public final class SettingsProto extends LiteMessage implements ProtoDataSource {
    private int field1;
    private int field2;
    private int field3;
    private SampleMetrics field4;

    private static final SettingsProto defaultInstance;

    static {
        SettingsProto instance = new SettingsProto();
        defaultInstance = instance;
        LiteMessage.registerDefault(SettingsProto.class, instance);
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage arg) {
        // method is 1-based: 1 gives byte 1, 3 the message layout, 4 a new empty message, 5 a
        // builder seeded from the default, and 6 the shared default; 2 and any other value give
        // null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", EnumMapping.verifier, "", ""};
                return new MessageLayout(defaultInstance, "", objects);
            case 3:
                return new SettingsProto();
            case 4:
                return new SettingsProtoBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
