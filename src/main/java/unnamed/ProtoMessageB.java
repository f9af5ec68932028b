/*
 * Message type with one shared default instance, registered with LiteMessage when the class loads.
 * dispatch answers by method number: 1 gives Byte 1, 3 builds the schema info, 4 a new empty
 * message, 5 a DerivedProtoMessage seeded with the default instance, and 6 the default instance
 * itself. Any other number gives null.
 */
package unnamed;

public final class ProtoMessageB extends LiteMessage implements ProtoDataSource {
    private static final ProtoMessageB DEFAULT_INSTANCE = new ProtoMessageB();
    // Field names are resolved reflectively from the schema info.
    private int zzd;
    private int zze;
    private int zzf;
    private int zzi;
    private ProtoMap zzg = EmptyProtoMap.EMPTY;
    /**
     * zzh starts as the same EmptyProtoMap.EMPTY instance as zzg.
     */
    private ProtoMap zzh = zzg;

    static {
        LiteMessage.registerDefaultInstance(ProtoMessageB.class, DEFAULT_INSTANCE);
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
                    return new DerivedProtoMessage(DEFAULT_INSTANCE);
                }
                return new ProtoMessageB();
            }
            // Besides its string entries, the schema array holds three verifier singletons and two
            // EntryMessage class references.
            Object[] fields = new Object[] {
                "", "", PrimaryKindVerifier.INSTANCE,
                "", SecondaryKindVerifier.INSTANCE,
                "", EntryMessage.class,
                "", EntryMessage.class,
                "", TertiaryKindVerifier.INSTANCE
            };
            ProtoMessageB defaultInstance = DEFAULT_INSTANCE;
            return new RawSchemaInfo(
                defaultInstance, "", fields);
        }
        return Byte.valueOf((byte) 1);
    }
}
