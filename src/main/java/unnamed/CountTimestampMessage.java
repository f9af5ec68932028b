/*
 * A message with two optional fields, an int count and a long timestamp, each tracked by its own
 * bit in presenceBits. Setters store the value and set the matching bit, and has methods test that
 * bit. A single default instance is built in the static initializer; newBuilder and q use it, so
 * it must exist before either is called. q answers framework requests by index, returning a fixed
 * byte, message info, a new instance, a builder or the default instance.
 */
package unnamed;

public final class CountTimestampMessage extends GeneratedMessageLite2 implements MessageLiteOrBuilder {
    private static final CountTimestampMessage DEFAULT_INSTANCE;
    private int count;
    // bit 0: count set, bit 1: timestamp set
    private int presenceBits;
    private long timestamp;

    public static CountTimestampMessageBuilder newBuilder() {
        return (CountTimestampMessageBuilder) DEFAULT_INSTANCE.k();
    }

    @Override
    public final Object q(int i) {
        // The incoming value is shifted down by one before dispatch, so i = 1 maps to index 0 and
        // returns the byte 1.
        int index = i - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (index == 3) {
            return new CountTimestampMessage();
        }
        if (index == 4) {
            return new CountTimestampMessageBuilder(DEFAULT_INSTANCE);
        }
        if (index != 5) {
            throw null;
        }
        return DEFAULT_INSTANCE;
    }

    public final boolean hasCount() {
        return (this.presenceBits & 1) != 0;
    }

    public final int getCount() {
        // An unset count reads as 0, the int default; use hasCount to tell it apart from an
        // explicit zero.
        return this.count;
    }

    public final boolean hasTimestamp() {
        return (this.presenceBits & 2) != 0;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setCount(int count) {
        // Setting a field only ever adds its bit: after setTimestamp(5) presenceBits is 2, so
        // hasTimestamp is true and hasCount stays false.
        this.presenceBits |= 1;
        this.count = count;
    }

    public final void setTimestamp(long timestamp) {
        this.presenceBits |= 2;
        this.timestamp = timestamp;
    }

    static {
        CountTimestampMessage countTimestampMessage = new CountTimestampMessage();
        DEFAULT_INSTANCE = countTimestampMessage;
        GeneratedMessageLite2.o(CountTimestampMessage.class, countTimestampMessage);
    }
}
