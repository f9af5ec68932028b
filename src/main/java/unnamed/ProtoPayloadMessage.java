/*
 * Protobuf-lite style message with three presence-tracked fields (kind, metadata and code) and one
 * payload slot that holds one of three message types. Static setters change an instance directly,
 * and the shared default instance serves as the template for parsing and for creating builders.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzgc;

public final class ProtoPayloadMessage extends GeneratedMessage2<ProtoPayloadMessage, CredentialPayloadBuilder>  implements ResultProvider{

    /**
     * Presence bits: 1 marks kind, 2 marks metadata and 4 marks code.
     */
    private int bitField0;
    private int code;

    /**
     * Records which payload is set: 0 for none, 4 for config, 6 for persisted state and 7 for the
     * device payload; each setter replaces the previous payload.
     */
    private int payloadCase = 0;

    private Object payload;
    private int kind;
    private MetadataMessage metadata;
    private static final ProtoPayloadMessage DEFAULT_INSTANCE = new ProtoPayloadMessage();

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoPayloadMessage.class, DEFAULT_INSTANCE);
    }

    public static void setConfigPayload(ProtoPayloadMessage target, ConfigMessage2 result) {

        target.payload = result;
        target.payloadCase = 4;
    }
    public static void setKind(ProtoPayloadMessage target, int kind) {

        // Stores the given number minus one, so a kind of 1 is stored as 0.
        int value = kind - 1;
        target.kind = value;
        target.bitField0 |= 1;
    }
    public static void setCode(ProtoPayloadMessage target, PurchaseBroadcastAction action) {

        // Stores the number that zza returns, not the action object itself.
        int value = action.zza();
        target.code = value;
        target.bitField0 |= 4;
    }
    public static void setStatePayload(ProtoPayloadMessage target, PersistedStateMessage result) {

        target.payload = result;
        target.payloadCase = 6;
    }
    public static void setDevicePayload(ProtoPayloadMessage target, Payload result) {

        target.payload = result;
        target.payloadCase = 7;
    }
    public static void setMetadata(ProtoPayloadMessage target, MetadataMessage result) {

        target.metadata = result;
        target.bitField0 |= 2;
    }
    public static ProtoPayloadMessage parseFrom(byte[] bytes) throws zzgc {

        // Parses with the default instance as the template; parse failures surface as zzgc.
        return (ProtoPayloadMessage) GeneratedMessage2.parseFrom(DEFAULT_INSTANCE, bytes);
    }
    public static CredentialPayloadBuilder newBuilder() {

        return (CredentialPayloadBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public final Payload getDevicePayload() {

        // Never returns null: when no device payload is set, the default Payload instance is
        // returned.
        if(this.payloadCase == 7) {
            return (Payload)this.payload;
        }

        return Payload.getDefaultInstance();
    }

    @Override
    public final Object dynamicMethod(int method) {

        // Method codes are handled by index: code 1 returns the byte 1, 3 returns the schema info
        // table, 4 a new empty message, 5 a new builder and 6 the default instance; code 2 and
        // every other code throw.
        int index = method - 1;
        if(index != 0) {
            if(index != 2) {
                if(index != 3) {
                    if(index != 4) {
                        if(index != 5) {
                            throw null;
                        }

                        return DEFAULT_INSTANCE;
                    }

                    return new CredentialPayloadBuilder(DEFAULT_INSTANCE);
                }

                return new ProtoPayloadMessage();
            }

            // Object table that goes with the info string; its class entries name the three
            // payload message types.
            Object[] objects = new Object[11];
            objects[0] = "";
            objects[1] = "";
            objects[2] = "";
            objects[3] = "";
            objects[4] = FieldFlags.CHECKED;
            objects[5] = "";
            objects[6] = ConfigMessage2.class;
            objects[7] = "";
            objects[8] = FieldDefaults.DEFAULT;
            objects[9] = PersistedStateMessage.class;
            objects[10] = Payload.class;

            ProtoPayloadMessage defaultInstance = DEFAULT_INSTANCE;
            return new MessageInfo5(defaultInstance,
                    "",
                    objects);

        }

        return (byte) 1;
    }
}
