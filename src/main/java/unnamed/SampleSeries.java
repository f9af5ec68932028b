/*
 * Lite protobuf message with one optional int value, whose presence is bit 0 of presenceBits, and
 * a repeated list of longs. The static block creates and registers a single default instance.
 * dynamicMethod serves the numbered message hooks, and newBuilder derives builders from the
 * default instance.
 */
package unnamed;

import java.util.List;

public final class SampleSeries extends LiteMessage implements LiteMessageOrBuilder {
    private static final SampleSeries DEFAULT_INSTANCE;
    private int presenceBits;
    private int value;
    private LiteProtobufList samples;

    public final List getSamples() {
        return this.samples;
    }

    /**
     * Both this method and getSample cast the list to LiteLongArrayList, which holds for the
     * initial EMPTY list.
     */
    public final int getSampleCount() {
        return ((LiteLongArrayList) this.samples).size();
    }

    public final long getSample(final int index) {
        return ((LiteLongArrayList) this.samples).getLong(index);
    }

    static {
        DEFAULT_INSTANCE = new SampleSeries();
        LiteMessage.registerDefaultInstance(SampleSeries.class, SampleSeries.DEFAULT_INSTANCE);
    }

    public SampleSeries() {
        this.samples = LiteLongArrayList.EMPTY;
    }

    public static SampleSeriesBuilder newBuilder() {
        return (SampleSeriesBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Method 1 returns byte 1, 3 the message info, 4 a new instance, 5 a builder and 6 the
        // default instance. Method 2 and any other number reach throw null, which raises
        // NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ""};
                return new LiteRawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new SampleSeries();
            case 4:
                return new SampleSeriesBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    /**
     * Presence is tracked separately, so a value of 0 set explicitly still reports as present.
     */
    public final boolean hasValue() {
        return (presenceBits & 1) != 0;
    }

    public final int getValue() {
        return value;
    }

    public final void setValue(int value) {
        presenceBits |= 1;
        this.value = value;
    }

    public final void addAllSamples(final List list) {
        final LiteProtobufList current = this.samples;
        // A frozen list is replaced by a mutable copy with room for twice its size before
        // appending; for example, 4 samples give capacity 8. A list that is already mutable
        // receives the elements in place.
        if (!((LiteAbstractProtobufList) current).isMutable) {
            final LiteLongArrayList longList = (LiteLongArrayList) current;
            final int size = longList.size;
            this.samples = longList.mutableCopyWithCapacity(size + size);
        }
        LiteAbstractMessage.addAll(list, this.samples);
    }
}
