/*
 * Holds a flag, a string and a list in the generated lite-message style; dynamicMethod answers the
 * base class's numbered requests with a default instance, a fresh instance, a builder or a
 * RawMessageInfo2.
 */
package unnamed;

public final class SettingsMessage5 extends GeneratedMessageLite2 implements MessageLiteOrBuilder {
    private static final SettingsMessage5 DEFAULT_INSTANCE;
    private int bitField;
    private boolean enabledFlag;
    private String stringValue = "";
    private ProtoList entries;

    static {
        // Registered once when the class loads, so lookups by class get this same default object.
        SettingsMessage5 settingsMessage = new SettingsMessage5();
        DEFAULT_INSTANCE = settingsMessage;
        GeneratedMessageLite2.registerDefaultInstance(SettingsMessage5.class, settingsMessage);
    }

    public SettingsMessage5() {
        ObjectArrays objectArrays = ObjectArrays.EMPTY_LIST;
        this.entries = objectArrays;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Shifts the request number down by one: i=1 gives byte 1, 3 the info, 4 a new instance, 5
        // a builder, 6 the default; other values throw.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new SettingsMessageBuilder(DEFAULT_INSTANCE);
                }
                return new SettingsMessage5();
            }
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ProtoDataMessage.class, ""});
        }
        return (byte) 1;
    }

    public final String getStringValue() {
        return this.stringValue;
    }
}
