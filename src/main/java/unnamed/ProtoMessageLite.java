/*
 * Lite protobuf message whose behaviour is served through dispatch(): the message runtime passes a
 * numbered request, and the method returns the matching object. Tracing i - 1: i=1 gives the byte
 * 1, i=3 the schema info, i=4 a fresh message, i=5 a CastSessionImpl wrapping the default
 * instance, i=6 the default instance, and any other value null.
 */
package unnamed;

public final class ProtoMessageLite extends LiteMessageBase implements ProtoDataSource {
    /**
     * Shared instance created once in the static block and returned for request 6.
     */
    private static final ProtoMessageLite DEFAULT_INSTANCE;
    // Field names are resolved reflectively by the message runtime.
    private int zzd;
    private int zze;
    private int zzf;
    private int zzk;
    private ActionMarker zzg;
    private ActionMarker zzh;
    private ProtoMap zzi;
    private ProtoMap zzj;

    static {
        ProtoMessageLite protoMessageLite = new ProtoMessageLite();
        DEFAULT_INSTANCE = protoMessageLite;
        // Registering in the static block makes the default instance available as soon as the
        // class loads.
        LiteMessageBase.registerDefaultInstance(ProtoMessageLite.class, protoMessageLite);
    }

    public ProtoMessageLite() {
        // The lists and maps start as shared empty singletons rather than null, so a fresh message
        // reads as empty.
        ActionMarker actionMarker = IntListImpl.EMPTY;
        this.zzg = actionMarker;
        this.zzh = actionMarker;
        ProtoMap emptyProtoMap = EmptyProtoMap.INSTANCE;
        this.zzi = emptyProtoMap;
        this.zzj = emptyProtoMap;
    }

    @Override
    public final Object dispatch(int i, LiteMessageBase liteMessageBase) {
        int iOrdinal = i - 1;
        if (iOrdinal != 0) {
            if (iOrdinal == 2) {
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "",
                        new Object[]{
                                "",
                                "",
                                "",
                                EnumValueVerifier.INSTANCE,
                                "",
                                "",
                                "",
                                "",
                                "",
                                FieldCodecB.INSTANCE
                        });
            }
            if (iOrdinal == 3) {
                return new ProtoMessageLite();
            }
            if (iOrdinal == 4) {
                return new CastSessionImpl(DEFAULT_INSTANCE);
            }
            if (iOrdinal != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        return (byte) 1;
    }
}
