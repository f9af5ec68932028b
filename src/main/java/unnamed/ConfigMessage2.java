/*
 * Message class with one optional int field, mode, whose presence is tracked in bitField. The
 * static default instance is registered with GeneratedMessage2 and is what newBuilder and
 * dynamicMethod hand out or build from.
 */
package unnamed;

public final class ConfigMessage2 extends GeneratedMessage2 implements ResultProvider {
    private static final ConfigMessage2 DEFAULT_INSTANCE;
    private int bitField;
    private int mode;

    static {
        ConfigMessage2 defaultInstance = new ConfigMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(ConfigMessage2.class, defaultInstance);
    }

    public static ConfigMessage2Builder newBuilder() {
        return (ConfigMessage2Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setMode(ConfigMessage2 configMessage, int i) {
        // Stores the value minus one and sets bit 0 to mark mode as present. For example, passing
        // 3 stores 2.
        configMessage.mode = i - 1;
        configMessage.bitField |= 1;
    }

    @Override // unnamed.GeneratedMessage2
    public final Object dynamicMethod(int i) {
        // Codes are 1-based. For example, i = 1 gives index 0 and returns the byte 1, i = 4
        // creates a fresh instance, and i = 6 returns the shared default.
        int index = i - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            return new MessageInfo5(DEFAULT_INSTANCE, "", new Object[]{"", "", ModeVerifier.INSTANCE});
        }
        if (index == 3) {
            return new ConfigMessage2();
        }
        if (index == 4) {
            return new ConfigMessage2Builder(DEFAULT_INSTANCE);
        }
        if (index == 5) {
            return DEFAULT_INSTANCE;
        }
        // Any code not handled above, such as i = 2, raises a NullPointerException.
        throw null;
    }
}
