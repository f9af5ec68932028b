/*
 * A message class with one shared default instance, which is registered with
 * GeneratedMessageLite.e when the class loads. Its method h picks a result from its integer
 * argument.
 */
package unnamed;

public final class SettingsLite extends GeneratedMessageLite implements ProtoDataSource {
    private static final SettingsLite DEFAULT_INSTANCE;
    private int bitField0_;
    private int version_;
    private int mode_;
    private boolean enabled_;
    private boolean locked_;
    private int flags_;
    private int sizeHint_;

    static {
        SettingsLite settingsLite = new SettingsLite();
        DEFAULT_INSTANCE = settingsLite;
        GeneratedMessageLite.e(SettingsLite.class, settingsLite);
    }

    @Override
    public final Object h(int i, GeneratedMessageLite generatedMessageLite) {
        // Cases are keyed on i - 1. An i of 1 gives the byte 1, 3 a RawMessageInfo over the
        // default instance, 4 a new SettingsLite, 5 a MessageWrapper2 around the default instance
        // and 6 the default instance. An i of 2, or any other value, gives null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ProtoDefaults.STRING_DEFAULT, "", "", "", FieldValues.OBJECT_DEFAULT, ""});
            case 3:
                return new SettingsLite();
            case 4:
                return new MessageWrapper2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
