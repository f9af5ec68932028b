/*
 * Protocol message type with one shared default instance, which is registered with icc when the
 * class loads. Its state is a set of int and boolean fields. The base class drives it through h,
 * which answers numbered requests with a marker byte, a nec schema object, a new instance, a
 * builder or the default instance.
 */
package unnamed;

public final class ProtoMessage2 extends icc implements ProtoDataSource {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private int zzd;
    private boolean zze;
    private boolean zzf;
    private boolean zzg;
    private boolean zzh;
    private int zzi;
    private int zzj;
    private boolean zzk;

    static {
        ProtoMessage2 protoDataSource = new ProtoMessage2();
        DEFAULT_INSTANCE = protoDataSource;
        // Registration runs in the static initializer, so the default instance is known to icc
        // before h can hand it out.
        icc.e(ProtoMessage2.class, protoDataSource);
    }

    @Override
    public final Object h(int option, icc message) {
        // option is 1-based: 1 gives byte 1, 3 gives the nec built from the default instance, 4
        // gives a new empty message, 5 gives a builder and 6 gives the default instance; 2 and any
        // other value give null.
        switch (option - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                return new nec(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", FieldValueVerifier.INSTANCE, "", FieldValueVerifier.INSTANCE, ""});
            case 3:
                return new ProtoMessage2();
            case 4:
                return new ProtoMessage2Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
