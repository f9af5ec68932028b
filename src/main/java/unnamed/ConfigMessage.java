/*
 * Message type with one shared default instance, registered with GeneratedMessageLite2 when the
 * class loads; dispatch answers numbered requests. Field defaults are 14, 11 and 60.
 */
package unnamed;

public final class ConfigMessage extends GeneratedMessageLite2 implements gub {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int bitField;
    private int retryLimit_ = 14;
    private int batchSize_ = 11;
    private int timeoutSeconds_ = 60;

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        GeneratedMessageLite2.registerDefaultInstance(ConfigMessage.class, configMessage);
    }

    @Override
    public final Object dispatch(int i) {
        // Codes are shifted down by one: 1 returns byte 1, 3 the message info, 4 a new instance, 5
        // a builder over the default, 6 the default; 2 and others throw NullPointerException.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 == 4) {
                    return new ConfigMessageBuilder(DEFAULT_INSTANCE);
                }
                if (i2 != 5) {
                    throw null;
                }
                return DEFAULT_INSTANCE;
            }
            return new ConfigMessage();
        }
        return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
    }
}
