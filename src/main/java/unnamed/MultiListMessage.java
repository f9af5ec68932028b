/*
 * A message holding four repeated fields, two primitive lists and two object lists, each starting
 * as a shared empty list. The static initializer creates and registers a default instance, which
 * newBuilder and dynamicMethod use. Each addAll method swaps an unmodifiable list for a modifiable
 * one before appending, and each clear method reassigns the shared empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MultiListMessage extends GeneratedMessageLite2 implements LiteMessageView {
    private static final MultiListMessage DEFAULT_INSTANCE;
    private MeasurementCallbackContract ints = PrimitiveArrayList.EMPTY_LIST;
    private MeasurementCallbackContract longs = PrimitiveArrayList.EMPTY_LIST;
    private GrowableList names = ObjectArrayList.EMPTY_LIST;
    private GrowableList tags = ObjectArrayList.EMPTY_LIST;

    static {
        MultiListMessage multiListMessage = new MultiListMessage();
        DEFAULT_INSTANCE = multiListMessage;
        GeneratedMessageLite2.registerDefault(MultiListMessage.class, multiListMessage);
    }

    public static MultiListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AbstractControlsDelegate newBuilder() {
        return (AbstractControlsDelegate) DEFAULT_INSTANCE.createBuilder();
    }

    public final void addAllInts(Iterable iterable) {
        MeasurementCallbackContract measurementCallbackContract = this.ints;
        // Appending happens only on a modifiable list. If the current list is not modifiable, it
        // is replaced by withCapacity(2 × count); e.g. a count of 3 asks for capacity 6.
        if (!((BaseGrowableList) measurementCallbackContract).modifiable) {
            PrimitiveArrayList arrayList = (PrimitiveArrayList) measurementCallbackContract;
            int size = arrayList.count;
            this.ints = arrayList.withCapacity(size + size);
        }
        AbstractLiteMessage.addAll(iterable, this.ints);
    }

    public final void clearInts() {
        // Clearing reassigns the shared empty list instead of emptying the current one in place,
        // so a list handed out earlier by getIntsList keeps its elements.
        this.ints = PrimitiveArrayList.EMPTY_LIST;
    }

    public final void addAllLongs(List values) {
        MeasurementCallbackContract measurementCallbackContract = this.longs;
        if (!((BaseGrowableList) measurementCallbackContract).modifiable) {
            PrimitiveArrayList arrayList = (PrimitiveArrayList) measurementCallbackContract;
            int size = arrayList.count;
            this.longs = arrayList.withCapacity(size + size);
        }
        AbstractLiteMessage.addAll(values, this.longs);
    }

    public final void clearLongs() {
        this.longs = PrimitiveArrayList.EMPTY_LIST;
    }

    public final void addAllNames(ArrayList values) {
        GrowableList list = this.names;
        // Follows the same replace-before-append rule as addAllInts, using the list's own
        // isModifiable and size.
        if (!list.isModifiable()) {
            int size = list.size();
            this.names = list.withCapacity(size + size);
        }
        AbstractLiteMessage.addAll(values, this.names);
    }

    public final void clearNames() {
        this.names = ObjectArrayList.EMPTY_LIST;
    }

    public final void addAllTags(Iterable iterable) {
        GrowableList list = this.tags;
        if (!list.isModifiable()) {
            int size = list.size();
            this.tags = list.withCapacity(size + size);
        }
        AbstractLiteMessage.addAll(iterable, this.tags);
    }

    public final void clearTags() {
        this.tags = ObjectArrayList.EMPTY_LIST;
    }

    @Override
    public final Object dynamicMethod(int i2) {
        // Dispatches on i2 - 1: 0 returns byte 1; 2 returns a RawMessageInfo2 built from
        // DEFAULT_INSTANCE and an array naming CountTimestampMessage and SampleSeries; 3 returns a
        // new empty message; 4 returns a new builder; 5 returns the default. A value of 1, or any
        // other value, executes throw null, which raises NullPointerException.
        switch (i2 - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", CountTimestampMessage.class, "", SampleSeries.class});
            case 3:
                return new MultiListMessage();
            case 4:
                return new AbstractControlsDelegate(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    /**
     * Returns the field's own list rather than a copy, so later appends to a modifiable list are
     * visible through it.
     */
    public final List getIntsList() {
        return this.ints;
    }

    public final int getIntsCount() {
        return ((PrimitiveArrayList) this.ints).size();
    }

    public final List getLongsList() {
        return this.longs;
    }

    public final int getLongsCount() {
        return ((PrimitiveArrayList) this.longs).size();
    }

    public final GrowableList getNamesList() {
        return this.names;
    }

    public final int getNamesCount() {
        return this.names.size();
    }

    public final List getTagsList() {
        return this.tags;
    }

    public final int getTagsCount() {
        return this.tags.size();
    }
}
