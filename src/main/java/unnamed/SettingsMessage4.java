/*
 * Protobuf-lite message with four private fields whose behaviour is supplied through
 * dispatchMethod.
 */
package unnamed;

public final class SettingsMessage4 extends GeneratedMessageLite implements ProtoDataSource {
    private static final SettingsMessage4 DEFAULT_INSTANCE;
    private int count_;
    private long endTime_;
    private int status_;
    private long startTime_;

    static {
        SettingsMessage4 instance = new SettingsMessage4();
        DEFAULT_INSTANCE = instance;
        // The default instance is registered when the class loads.
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage4.class, instance);
    }

    @Override
    public final Object dispatchMethod(int methodToInvoke, GeneratedMessageLite arg) {
        // Each request code picks a result: 1 gives byte 1, 3 the raw message info, 4 a new
        // message, 5 a builder on the default instance and 6 the default instance; any other code
        // gives null.
        if (methodToInvoke != 1) {
            if (methodToInvoke != 3) {
                if (methodToInvoke != 4) {
                    if (methodToInvoke != 5) {
                        return methodToInvoke != 6 ? null : DEFAULT_INSTANCE;
                    }
                    return new SettingsMessage4Builder(DEFAULT_INSTANCE);
                }
                return new SettingsMessage4();
            }
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ImageAndTimeUtils.firstSource, "", ""});
        }
        return (byte) 1;
    }
}
