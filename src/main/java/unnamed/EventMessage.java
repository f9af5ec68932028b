/*
 * A protobuf-lite style message with six optional fields whose presence is tracked in one bit
 * mask: timestamp 1, name 2, description 4, count 8, level 16 and ratio 32. Setters store the
 * value and raise the field's bit, clearers lower the bit and restore the default, and has-methods
 * test the bit. A shared default instance is registered when the class loads and backs both
 * newBuilder and dynamicMethod.
 */
package unnamed;

public final class EventMessage extends GeneratedMessageLite2 implements gub {
    private static final EventMessage DEFAULT_INSTANCE = new EventMessage();
    private int bitField0;
    private double ratio;
    private long timestamp;
    private String name = "";
    private String description = "";
    private long count;
    private float level;

    static {
        GeneratedMessageLite2.registerDefaultInstance(EventMessage.class, DEFAULT_INSTANCE);
    }

    public static EventMessageBuilder newBuilder() {
        return (EventMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final boolean hasRatio() {
        return (this.bitField0 & 32) != 0;
    }

    public final double getRatio() {
        return this.ratio;
    }

    public final void setTimestamp(long j) {
        this.bitField0 |= 1;
        this.timestamp = j;
    }

    public final void setName(String str) {
        // getClass() on the argument throws NullPointerException for null, so a null string is
        // rejected before the bit is set.
        str.getClass();
        this.bitField0 |= 2;
        this.name = str;
    }

    public final void setDescription(String str) {
        str.getClass();
        this.bitField0 |= 4;
        this.description = str;
    }

    public final void clearDescription() {
        // -5 has every bit set except 4, so only the description bit is cleared; for example, a
        // mask of 45 becomes 41.
        this.bitField0 &= -5;
        this.description = DEFAULT_INSTANCE.description;
    }

    public final void setCount(long j) {
        this.bitField0 |= 8;
        this.count = j;
    }

    public final void clearCount() {
        // -9 clears bit 8 alone and leaves the other presence bits as they are.
        this.bitField0 &= -9;
        this.count = 0L;
    }

    public final void setRatio(double d) {
        this.bitField0 |= 32;
        this.ratio = d;
    }

    public final void clearRatio() {
        this.bitField0 &= -33;
        this.ratio = 0.0d;
    }

    // Dispatches the message's generated operations by their ordinal.
    @Override
    public final Object dynamicMethod(int method) {
        // The incoming value is shifted down by one. Ordinal 0 answers the byte 1, 2 builds the
        // message info, 3 a new empty message, 4 a builder over the default instance and 5 the
        // default instance itself.
        int ordinal = method - 1;
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            // Ordinal 1 and any value outside 0 to 5 reach throw null, which
                            // raises NullPointerException.
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new EventMessageBuilder(DEFAULT_INSTANCE);
                }
                return new EventMessage();
            }
            Object[] objArr = {"", "", "", "", "", "", ""};
            EventMessage eventMessage = DEFAULT_INSTANCE;
            return new RawMessageInfo2(eventMessage, "", objArr);
        }
        return (byte) 1;
    }

    public final boolean hasTimestamp() {
        return (this.bitField0 & 1) != 0;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean hasDescription() {
        return (this.bitField0 & 4) != 0;
    }

    public final String getDescription() {
        return this.description;
    }

    public final boolean hasCount() {
        return (this.bitField0 & 8) != 0;
    }

    public final long getCount() {
        return this.count;
    }

    public final boolean hasLevel() {
        return (this.bitField0 & 16) != 0;
    }

    public final float getLevel() {
        return this.level;
    }
}
