/*
 * Lite protobuf message with four int fields. The runtime drives it through dynamicMethod, which
 * returns by operation code the initialization flag, schema info, a new instance, a builder or the
 * shared default instance.
 */
package unnamed;

public final class DependencyProto extends LiteMessage implements LiteMessageOrBuilder {
    private static final DependencyProto DEFAULT_INSTANCE = new DependencyProto();
    private int zzd;
    private int zze;
    private int zzf;
    private int zzg;

    @Override
    public final Object dynamicMethod(int i, LiteMessage message) {
        // Subtracting one makes the operation codes zero-based. Case 1 and any unknown code fall
        // through to null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoEnumVerifier.INSTANCE, "", ""});
            case 3:
                return new DependencyProto();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // Registering in the static initializer makes the default instance available by class as
        // soon as the class loads.
        LiteMessage.registerDefaultInstance(DependencyProto.class, DEFAULT_INSTANCE);
    }
}
