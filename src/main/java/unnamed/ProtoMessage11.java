/*
 * Message class whose static initializer creates one default instance and registers it through
 * icc.e. Its h method returns one of these by request code: a marker byte, a nec built from the
 * default, a fresh instance, a builder, or the default itself.
 */
package unnamed;

public final class ProtoMessage11 extends icc implements ProtoDataSource {
    private static final ProtoMessage11 DEFAULT_INSTANCE;
    private int zzd;
    private int zze;
    private int zzf;
    private int zzg;
    /**
     * The map field starts as the shared empty map rather than null.
     */
    private ProtoMap zzh = EmptyProtoMap.EMPTY;

    // Dispatches the message runtime's per-type operations by method code
    @Override
    public final Object h(int i, icc message) {
        // Codes are shifted down by one before switching. So code 1 yields the byte 1, code 3 the
        // nec, 4 a new message, 5 a builder and 6 the default; code 2 and any other code return
        // null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", "", SettingsMessage2.class};
                ProtoMessage11 protoMessage11 = DEFAULT_INSTANCE;
                return new nec(protoMessage11, "", objArr);
            case 3:
                return new ProtoMessage11();
            case 4:
                return new ProtoMessage11Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        ProtoMessage11 protoMessage11 = new ProtoMessage11();
        DEFAULT_INSTANCE = protoMessage11;
        // DEFAULT_INSTANCE is assigned before registration, so it is already set for any later h
        // call that returns it.
        icc.e(ProtoMessage11.class, protoMessage11);
    }
}
