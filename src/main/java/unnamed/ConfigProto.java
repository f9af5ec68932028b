/*
 * Holds a message with an int profile, tracked by a presence bit, and two lists of
 * SettingsMessage3 and DataMessage elements. Getters read the fields directly, and setters write
 * by index after making sure the list can be modified. dynamicMethod supplies the default
 * instance, new instances, builders and schema info by numeric code.
 */
package unnamed;

import java.util.List;

public final class ConfigProto extends GeneratedMessageLite2 implements MessageOrBuilder2 {
    private static final ConfigProto DEFAULT_INSTANCE;
    // Field names are resolved reflectively by the message schema
    private int zzb;
    private int zzd;
    private boolean zzg;
    private boolean zzh;
    private ProtoList zze = ProtoArrayList.EMPTY_LIST;
    private ProtoList zzf = ProtoArrayList.EMPTY_LIST;

    static {
        ConfigProto configProto = new ConfigProto();
        DEFAULT_INSTANCE = configProto;
        GeneratedMessageLite2.registerDefaultInstance(ConfigProto.class, configProto);
    }

    public final boolean hasProfile() {
        // Bit 0 of zzb marks that profile was set; getProfile returns zzd whether or not it was
        // set.
        return (this.zzb & 1) != 0;
    }

    public final int getProfile() {
        return this.zzd;
    }

    public final List getRwaList() {
        return this.zze;
    }

    public final int getRwaCount() {
        return this.zze.size();
    }

    public final SettingsMessage3 getRwa(int i) {
        return (SettingsMessage3) this.zze.get(i);
    }

    public final ProtoList getUvaList() {
        return this.zzf;
    }

    public final int getUvaCount() {
        return this.zzf.size();
    }

    public final DataMessage getUva(int i) {
        return (DataMessage) this.zzf.get(i);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Traced by i: 1 gives byte 1, 3 the schema info, 4 a new empty message, 5 a builder over
        // the default instance and 6 the default itself. Any other i, including 2, reaches throw
        // null and raises NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", SettingsMessage3.class, "", DataMessage.class, "", ""});
            case 3:
                return new ConfigProto();
            case 4:
                return new ConfigProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public final void setRwa(int i, SettingsMessage3 settingsMessage3) {
        ProtoList list = this.zze;
        // A list that reports itself unmodifiable is first replaced by copyWithCapacity at double
        // its size, e.g. 4 elements asks for 8.
        if (!list.isModifiable()) {
            int size = list.size();
            this.zze = list.copyWithCapacity(size + size);
        }
        this.zze.set(i, settingsMessage3);
    }

    public final void setUva(int i, DataMessage dataMessage) {
        ProtoList list = this.zzf;
        if (!list.isModifiable()) {
            int size = list.size();
            this.zzf = list.copyWithCapacity(size + size);
        }
        this.zzf.set(i, dataMessage);
    }
}
