/*
 * Message type with five int fields whose behaviour is reached through dispatch. A shared default
 * instance is created and registered with LiteMessage when the class loads, and dispatch returns a
 * different object for each operation code n.
 */
package unnamed;

public final class SettingsMessage2 extends LiteMessage implements ProtoDataSource {

    private int key;
    private int value;
    private int type;
    private int limit;
    private int count;

    private static final SettingsMessage2 DEFAULT_INSTANCE;
    static {
        // Must exist before registerDefault runs so a non-null instance is registered; dispatch
        // for n = 3, 5 and 6 also relies on it.
        DEFAULT_INSTANCE = new SettingsMessage2();
        LiteMessage.registerDefault(SettingsMessage2.class, SettingsMessage2.DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int n, LiteMessage message) {
        // The switch is on n - 1, so n = 1 gives the byte 1, n = 3 the schema info, n = 4 a fresh
        // instance, n = 5 a ServiceCallbackImpl over the default, and n = 6 the default itself;
        // any other n, including 2, gives null.
        switch (n - 1) {
            default: {
                return null;
            }
            case 0: {
                return (byte)1;
            }
            case 5: {
                return SettingsMessage2.DEFAULT_INSTANCE;
            }
            case 4: {
                return new ServiceCallbackImpl(SettingsMessage2.DEFAULT_INSTANCE);
            }
            case 3: {
                return new SettingsMessage2();
            }
            case 2: {
                return new MessageSchemaInfo(SettingsMessage2.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            }
        }
    }
}
