/*
 * Protocol buffer lite message with four repeated fields, a boolean and a presence bit field in
 * zzb. The static block creates the default instance and registers it through rpb.o. q answers
 * numbered requests from the runtime by returning a byte, a pvb built from the default instance, a
 * new instance, a kxa or the default instance.
 */
package unnamed;

import java.util.List;

public final class ProtoBufferMessage extends rpb implements gub {
    private static final ProtoBufferMessage DEFAULT_INSTANCE;
    private pqb zzd = lvb.z;
    private pqb zze = lvb.z;
    private pqb zzf = lvb.z;
    private boolean zzg;
    private pqb zzh = lvb.z;
    private int zzb;

    static {
        ProtoBufferMessage messageLite = new ProtoBufferMessage();
        DEFAULT_INSTANCE = messageLite;
        rpb.o(ProtoBufferMessage.class, messageLite);
    }

    public static ProtoBufferMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object q(int methodToInvoke) {
        // Request numbers start at 1, so subtracting 1 maps them to cases 0 to 5; for example, 4
        // reaches case 3 and yields a fresh instance. Request 2 and anything outside 1 to 6 end in
        // throw null, a NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] objArr = {"", "", uxa.class, "", fya.class, "", i0b.class, "", "", uxa.class};
                ProtoBufferMessage defaultInstance = DEFAULT_INSTANCE;
                return new pvb(defaultInstance, "", objArr);
            case 3:
                return new ProtoBufferMessage();
            case 4:
                return new kxa(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final List getFirstList() {
        return this.zzd;
    }

    public final List getSecondList() {
        return this.zze;
    }

    public final List getThirdList() {
        return this.zzf;
    }

    public final boolean hasFirstField() {
        // Presence is tracked by bit 0 of zzb.
        return (this.zzb & 1) != 0;
    }

    public final boolean getFlag() {
        return this.zzg;
    }

    public final pqb getFourthList() {
        return this.zzh;
    }
}
