/*
 * A generated protobuf-lite style message with a single shared default instance. The runtime asks
 * dynamicMethod for its parts by number.
 */
package unnamed;

public final class ProtoMessage5 extends GeneratedMessage2 implements ResultProvider {
    private static final ProtoMessage5 DEFAULT_INSTANCE;
    private int zzd;
    private int zzf;
    private ProtobufList zze = ObjectArrayList2.EMPTY_LIST;
    private String zzg = "";

    static {
        // The default instance is built and registered once, at class load, before dynamicMethod
        // can return it.
        DEFAULT_INSTANCE = new ProtoMessage5();
        GeneratedMessage2.registerDefaultInstance(ProtoMessage5.class, ProtoMessage5.DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(final int n) {
        // n is shifted down by one: n=1 gives the byte 1, n=3 the message info, n=4 a new message,
        // n=5 a builder over the default instance, and n=6 the default instance.
        switch (n - 1) {
            default: {
                // Any other n, including 2, reaches throw null, which throws NullPointerException.
                throw null;
            }
            case 5: {
                return ProtoMessage5.DEFAULT_INSTANCE;
            }
            case 4: {
                return new ProtoMessageBuilder(ProtoMessage5.DEFAULT_INSTANCE);
            }
            case 3: {
                return new ProtoMessage5();
            }
            case 2: {
                final Object[] array = {"", "", "", ""};
                final ProtoMessage5 defaultInstance = ProtoMessage5.DEFAULT_INSTANCE;
                return new MessageInfo5(defaultInstance, "", array);
            }
            case 0: {
                return (byte)1;
            }
        }
    }
}
