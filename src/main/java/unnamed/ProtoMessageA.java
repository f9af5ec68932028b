/*
 * Message type with one shared default instance, registered with LiteMessage when the class loads.
 * dispatch answers by method number: 1 gives Byte 1, 3 builds the schema info, 4 a new empty
 * message, 5 a builder seeded with the default instance, and 6 the default instance itself. Any
 * other number gives null.
 */
package unnamed;

public final class ProtoMessageA extends LiteMessage implements ProtoDataSource {
    private static final ProtoMessageA DEFAULT_INSTANCE = new ProtoMessageA();
    // Field names are resolved reflectively from the schema info.
    private int zzd;
    private boolean zzh;
    private String zze = "";
    private ProtoMap zzf = EmptyProtoMap.EMPTY;
    /**
     * Both map fields start out as the same EmptyProtoMap.EMPTY instance, and the string field
     * starts empty.
     */
    private ProtoMap zzg = zzf;

    static {
        LiteMessage.registerDefaultInstance(ProtoMessageA.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int method, LiteMessage arg0) {
        int ordinal = method - 1;
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ProtoMessageABuilder(DEFAULT_INSTANCE);
                }
                return new ProtoMessageA();
            }
            Object[] fields = new Object[] {
                "", "", "", ItemMessage.class, "", EntryMessage.class, ""
            };
            ProtoMessageA defaultInstance = DEFAULT_INSTANCE;
            return new RawSchemaInfo(
                defaultInstance, "", fields);
        }
        return Byte.valueOf((byte) 1);
    }
}
