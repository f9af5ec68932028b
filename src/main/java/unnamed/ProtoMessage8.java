/*
 * Message type that registers one shared default instance with GeneratedMessage2 when the class
 * loads. dispatchOperation answers the base class's numbered requests with objects for this type.
 */
package unnamed;

public final class ProtoMessage8 extends GeneratedMessage2 implements ResultProvider {
    private static final ProtoMessage8 DEFAULT_INSTANCE = new ProtoMessage8();
    private xya unknownFields;

    static {
        GeneratedMessage2.registerDefault(ProtoMessage8.class, DEFAULT_INSTANCE);
    }

    public ProtoMessage8() {
        this.unknownFields = ObjectArrayList2.EMPTY_LIST;
    }

    @Override
    public final Object dispatchOperation(final int operation) {
        // Shifted to zero-based: operation 1 returns byte 1, 3 the MessageInfo5 descriptor, 4 a
        // new instance, 5 an InteractionProxy over the default, and 6 the default itself.
        final int op = operation - 1;
        if (op != 0) {
            if (op != 2) {
                if (op != 3) {
                    if (op != 4) {
                        if (op != 5) {
                            throw null;
                        }
                        return ProtoMessage8.DEFAULT_INSTANCE;
                    }
                    else {
                        return new InteractionProxy(ProtoMessage8.DEFAULT_INSTANCE);
                    }
                }
                else {
                    return new ProtoMessage8();
                }
            }
            else {
                final Object[] array = { "", LazyMessageType.class };
                return new MessageInfo5(ProtoMessage8.DEFAULT_INSTANCE, "", array);
            }
        }
        else {
            return (byte) 1;
        }
    }
}
