/*
 * Protobuf-lite style message with a single default instance, created and registered when the
 * class loads. dynamicMethod answers runtime requests by number, returning the initialized flag,
 * schema info, a new instance, a builder or the shared default.
 */
package unnamed;

public final class ProtoMessage4 extends GeneratedMessage2 implements ResultProvider {
    private static final ProtoMessage4 DEFAULT_INSTANCE;
    // Field names are resolved reflectively by the message schema
    private int zzd;
    private int zze;
    private String zzf = "";

    static {
        ProtoMessage4 protoMessage4 = new ProtoMessage4();
        DEFAULT_INSTANCE = protoMessage4;
        GeneratedMessage2.registerDefaultInstance(ProtoMessage4.class, protoMessage4);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Request numbers start at 1, so subtracting 1 maps them onto the cases; any number not
        // listed throws.
        switch (method - 1) {
            case 0:
                // Reports the message as initialized.
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ValueVerifier.INSTANCE, ""};
                ProtoMessage4 protoMessage4 = DEFAULT_INSTANCE;
                return new MessageInfo5(protoMessage4, "", objArr);
            case 3:
                return new ProtoMessage4();
            case 4:
                return new DefaultInstanceBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
