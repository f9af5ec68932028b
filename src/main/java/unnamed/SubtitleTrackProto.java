/*
 * Protocol-buffer lite message with a list, two strings, a boolean, a double and an int case
 * field; presence bits are kept in zzb. dynamicMethod answers by request number: 1 gives byte 1, 3
 * a RawMessageInfo2 over the default instance, 4 a new instance, 5 a builder and 6 the default
 * instance. Any other number, including 2, throws NullPointerException through throw null.
 */
package unnamed;

import java.util.List;

public final class SubtitleTrackProto extends GeneratedMessageLite2 implements gub {
    private static final SubtitleTrackProto DEFAULT_INSTANCE;
    private int zzb;
    private double zzi;
    private boolean zzh;
    private ProtoList zze = ObjectArrayList.EMPTY_LIST;
    private String zzf = "";
    private String zzg = "";
    private int zzd;

    static {
        SubtitleTrackProto subtitleTrackProto = new SubtitleTrackProto();
        DEFAULT_INSTANCE = subtitleTrackProto;
        GeneratedMessageLite2.registerDefaultInstance(SubtitleTrackProto.class, subtitleTrackProto);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = {"", "", TypeVerifier.INSTANCE, "", SubtitleTrackProto.class, "", "", "", ""};
                SubtitleTrackProto defaultInstance = DEFAULT_INSTANCE;
                String s = "";
                return new RawMessageInfo2(defaultInstance, s, fields);
            case 3:
                return new SubtitleTrackProto();
            case 4:
                return new SubtitleTrackProtoBuilder(SubtitleTrackProto.DEFAULT_INSTANCE);
            case 5:
                return SubtitleTrackProto.DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public final List getItems() {
        return this.zze;
    }

    public final String getName() {
        return this.zzf;
    }

    /**
     * Presence bits are 4 for name, 8 for url and 16 for duration. The getters return the stored
     * value regardless of these bits: an empty string, or 0.0 when unset.
     */
    public final boolean hasName() {
        return (this.zzb & 4) != 0;
    }

    public final String getUrl() {
        return this.zzg;
    }

    public final boolean hasUrl() {
        return (this.zzb & 8) != 0;
    }

    public final boolean isEnabled() {
        return this.zzh;
    }

    public final boolean hasDuration() {
        return (this.zzb & 16) != 0;
    }

    public final double getDuration() {
        return this.zzi;
    }

    /**
     * zzd values 1 to 4 map to 2 to 5; any other value, including 0, gives 1. For example, zzd 3
     * returns 4.
     */
    public final int getTypeNumber() {
        int caseNumber = this.zzd;
        int result = 0;
        switch (caseNumber) {
            default:
                break;
            case 1:
                result = 2;
                break;
            case 2:
                result = 3;
                break;
            case 3:
                result = 4;
                break;
            case 4:
                result = 5;
                break;
        }
        if (result != 0) {
            return result;
        }
        return 1;
    }
}
