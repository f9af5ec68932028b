/*
 * Message type built on GeneratedMessage2 that holds a payload and a microsecond timestamp, with a
 * shared default instance registered when the class loads. The static setters write a field and
 * mark its presence bit. dynamicMethod answers the base class's numbered requests.
 */
package unnamed;

public final class EventRecord extends GeneratedMessage2 implements ResultProvider {
    private static final EventRecord DEFAULT_INSTANCE;
    private int bitField0_;
    private Payload payload_;
    private long timestampMicros_;

    static {
        EventRecord eventRecord = new EventRecord();
        DEFAULT_INSTANCE = eventRecord;
        GeneratedMessage2.registerDefaultInstance(EventRecord.class, eventRecord);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setPayload(EventRecord eventRecord, Payload payload) {
        eventRecord.payload_ = payload;
        // Bit 1 records that payload is set; bit 2 is used for the timestamp.
        eventRecord.bitField0_ |= 1;
    }

    public static void setTimestampMicros(EventRecord eventRecord, long j) {
        eventRecord.bitField0_ |= 2;
        eventRecord.timestampMicros_ = j;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Requests are shifted down by one: request 1 returns byte 1, 3 the message info, 4 a new
        // instance, 5 a builder and 6 the default instance. Any other value throws.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return new MessageInfo5(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (i2 == 3) {
            return new EventRecord();
        }
        if (i2 != 4) {
            if (i2 == 5) {
                return DEFAULT_INSTANCE;
            }
            throw null;
        }
        return new Builder(DEFAULT_INSTANCE);
    }
}
