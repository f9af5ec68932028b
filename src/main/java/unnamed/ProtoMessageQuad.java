/*
 * Message class with four int fields. Its default instance is created and registered with icc when
 * the class loads, and h answers numbered requests from it.
 */
package unnamed;

public final class ProtoMessageQuad extends icc
        implements tdc {
    private static final ProtoMessageQuad DEFAULT_INSTANCE;

    static {
        ProtoMessageQuad instance = new ProtoMessageQuad();
        DEFAULT_INSTANCE = instance;
        icc.e(ProtoMessageQuad.class, instance);
    }

    private int zzd;
    private int zze;
    private int zzf;
    private int zzg;

    @Override
    public final Object h(int i, icc message) {
        // Dispatch is on i - 1: request 1 gives byte 1, request 3 an nec built from the default
        // instance with four field entries, request 4 a new instance, request 5 a builder and
        // request 6 the default instance. Other codes return null, unlike LazyProtoMessage, which
        // throws.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", ""};
                ProtoMessageQuad defaultInstance = DEFAULT_INSTANCE;
                return new nec(defaultInstance, "", objects);
            case 3:
                return new ProtoMessageQuad();
            case 4:
                return new ProtoMessageQuadBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
