/*
 * Holds three int fields. When the class loads, one default instance is created, stored and
 * registered with the base class, and every later request for the default returns that same
 * object.
 */
package unnamed;

public final class ProtoMessage12 extends icc implements ProtoMessageType {
    private static final ProtoMessage12 DEFAULT_INSTANCE;
    private int first;
    private int second;
    private int third;

    static {
        ProtoMessage12 protoMessage = new ProtoMessage12();
        DEFAULT_INSTANCE = protoMessage;
        icc.e(ProtoMessage12.class, protoMessage);
    }

    // Answers the runtime's requests by method index
    @Override
    public final Object h(int i, icc message) {
        // After shifting down by one, 0 gives the byte 1, 2 the schema object, 3 a new instance, 4
        // a wrapper of the default and 5 the default; anything else gives null.
        int methodIndex = i - 1;
        if (methodIndex != 0) {
            if (methodIndex != 2) {
                if (methodIndex != 3) {
                    if (methodIndex != 4) {
                        if (methodIndex != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new TypedWrapper(DEFAULT_INSTANCE);
                }
                return new ProtoMessage12();
            }
            return new nec(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldVerifier.INSTANCE, "", OrderingHolder.VERIFIER});
        }
        return (byte) 1;
    }
}
