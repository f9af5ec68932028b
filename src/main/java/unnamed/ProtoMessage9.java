/*
 * Generated message type with two int and four string fields, whose presence is tracked as bits in
 * bitField0_. Static setters change an instance directly. dynamicMethod answers the base class's
 * requests for the initialized flag, schema info, a new instance, a builder or the shared default.
 */
package unnamed;

public final class ProtoMessage9 extends GeneratedMessage2 implements ResultProvider {
    private static final ProtoMessage9 DEFAULT_INSTANCE = new ProtoMessage9();
    private int bitField0_;
    private int count_;
    private int hours_;
    private String label_ = "";
    private String description_ = "";
    private String type_ = "";
    private String name_ = "";

    static {
        // Registers the default instance with the base class at load time; this runs after
        // DEFAULT_INSTANCE is built, by declaration order.
        GeneratedMessage2.registerDefaultInstance(ProtoMessage9.class, DEFAULT_INSTANCE);
    }

    public static FallbackHandler newBuilder() {
        return (FallbackHandler) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setName(ProtoMessage9 protoMessage9, String str) {
        // Presence bits set by the setters: 1 hours, 4 name, 8 type, 16 label, 32 description.
        protoMessage9.bitField0_ |= 4;
        protoMessage9.name_ = str;
    }

    public static void setLabel(ProtoMessage9 protoMessage9, String str) {
        // getClass() makes a null string throw NullPointerException before any bit is set.
        str.getClass();
        int i = protoMessage9.bitField0_;
        protoMessage9.bitField0_ = i | 16;
        protoMessage9.label_ = str;
    }

    public static void setDescription(ProtoMessage9 protoMessage9, String str) {
        str.getClass();
        int i = protoMessage9.bitField0_;
        protoMessage9.bitField0_ = i | 32;
        protoMessage9.description_ = str;
    }

    public static void setType(ProtoMessage9 protoMessage9, String str) {
        str.getClass();
        protoMessage9.bitField0_ |= 8;
        protoMessage9.type_ = str;
    }

    public static void setDefaultHours(ProtoMessage9 protoMessage9) {
        protoMessage9.bitField0_ |= 1;
        protoMessage9.hours_ = 24;
    }

    @Override // unnamed.GeneratedMessage2
    public final Object dynamicMethod(int i) {
        // Request codes are shifted down by one. 1 returns byte 1, 3 the schema info, 4 a new
        // empty message, 5 a builder and 6 the default instance; anything else throws
        // NullPointerException through throw null.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new FallbackHandler(DEFAULT_INSTANCE);
                }
                return new ProtoMessage9();
            }
            return new MessageInfo5(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
        }
        return (byte) 1;
    }
}
