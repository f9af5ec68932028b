/*
 * Message class with a single field. Its default instance is created and registered with rpb when
 * the class loads, and q answers numbered requests using that instance.
 */
package unnamed;

public final class LazyProtoMessage extends rpb implements gub {
    private static final LazyProtoMessage DEFAULT_INSTANCE;

    static {
        LazyProtoMessage m = new LazyProtoMessage();
        DEFAULT_INSTANCE = m;
        // Registration runs in the static initializer, so the default instance exists before any q
        // call.
        rpb.o(LazyProtoMessage.class, m);
    }

    private pqb zzb;

    public LazyProtoMessage() {
        zzb = lvb.z;
    }

    @Override
    public final Object q(int i) {
        // The switch is on i - 1: request 1 gives byte 1, request 3 a pvb built from the default
        // instance, request 4 a new instance, request 5 a builder and request 6 the default
        // instance. Any other code throws.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {""};
                LazyProtoMessage defaultInstance = DEFAULT_INSTANCE;
                return new pvb(defaultInstance, "", objects);
            case 3:
                return new LazyProtoMessage();
            case 4:
                return new ExtendedRequestBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
