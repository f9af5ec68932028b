/*
 * A protobuf-lite message with a kind, an enabled flag and three strings (label, description and
 * url), whose presence is tracked as bits of bitField. The shared default instance is registered
 * once when the class loads. dynamicMethod answers the runtime's requests for the schema, a new
 * instance, a builder or the default instance.
 */
package unnamed;

public final class ProtoMessage6 extends GeneratedMessageLite2 implements MessageLiteOrBuilder {
    private static final ProtoMessage6 DEFAULT_INSTANCE = new ProtoMessage6();
    private int bitField;
    /**
     * String fields start as the empty string, never null.
     */
    private String description = "";
    private boolean enabled;
    private int kind;
    private String label = "";
    private String url = "";

    public static ProtoMessage6 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessageLite2.registerDefaultInstance(ProtoMessage6.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Shifting by one gives: 0 returns 1, 2 the raw schema info, 3 a new message, 4 a builder,
        // 5 the default instance; 1 and anything else reach throw null, which throws
        // NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", DefaultValueHolder.VALUE, "", "", "", ""});
            case 3:
                return new ProtoMessage6();
            case 4:
                return new RequestWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public final boolean hasKind() {
        // Presence bits are 1 for kind, 2 for extra, 4 for label, 8 for description and 16 for
        // url.
        return (this.bitField & 1) != 0;
    }

    public final int getKind() {
        int i = 1;
        // Stored values 0 to 4 map to 1 to 5; for example, a stored 3 returns 4.
        switch (this.kind) {
            case 0:
                i = 1;
                break;
            case 1:
                i = 2;
                break;
            case 2:
                i = 3;
                break;
            case 3:
                i = 4;
                break;
            case 4:
                i = 5;
                break;
            default:
                i = 0;
                break;
        }
        // Unknown stored values map to 0 in the switch and then to 1, so the result always lies in
        // 1 to 5; a stored 9 returns 1.
        return i == 0 ? 1 : i;
    }

    public final boolean hasExtra() {
        return (this.bitField & 2) != 0;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean hasLabel() {
        return (this.bitField & 4) != 0;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean hasDescription() {
        return (this.bitField & 8) != 0;
    }

    public final String getDescription() {
        return this.description;
    }

    public final boolean hasUrl() {
        return (this.bitField & 16) != 0;
    }

    public final String getUrl() {
        return this.url;
    }
}
