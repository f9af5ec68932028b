/*
 * A protocol buffer lite message whose shared default instance is registered in a static block, so
 * the runtime can find it by class.
 */
package unnamed;

public final class ProtoMessageLite2 extends GeneratedMessageLite implements ProtoDataSource {
    private static final ProtoMessageLite2 DEFAULT_INSTANCE = new ProtoMessageLite2();
    private int zzd;
    private int zze;
    private int zzf;
    private int zzg;
    private int zzh;
    private NestedProtoField zzi;
    private int zzj;

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoMessageLite2.class, DEFAULT_INSTANCE);
    }

    // The requested operation arrives offset by one
    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite other) {
        switch (method - 1) {
            // Case 0 answers with the byte 1. Case 2 builds the schema from the default instance
            // and an object array holding two enum verifiers. Case 3 returns a new empty message,
            // case 4 a builder over the default instance, and case 5 the default instance itself.
            // Any other value, including case 1, returns null.
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", FieldEnumVerifier.INSTANCE, "", "", "", "", ExtraEnumVerifier.INSTANCE};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new ProtoMessageLite2();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
