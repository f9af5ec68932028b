/*
 * Generated-lite message carrying a name, title, timestamp, rating, ratio and a repeated list of
 * nested ItemInfo entries. Each scalar field has a presence bit in bitField0_ (1 name, 2 title, 4
 * timestamp, 8 rating, 16 ratio). The scalar setters set the bit, and the scalar clear methods
 * drop it and reset the value. The repeated list starts as a shared empty list and is swapped for
 * a mutable copy before the first add. The default instance made at class load is registered with
 * the base class and backs newBuilder and dispatch.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemInfo extends GeneratedMessageLite2 implements gub {
    /**
     * Shared default; clearTitle copies its title_ back, and newBuilder and dispatch hand it out.
     */
    private static final ItemInfo DEFAULT_INSTANCE;
    private int bitField0_;
    private long timestamp;
    private float rating;
    private String name_ = "";
    private String title_ = "";
    private ProtoList items_ = ObjectArrayList.EMPTY_LIST;
    private double ratio_;

    static {
        ItemInfo defaultInstance = new ItemInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite2.registerDefaultInstance(ItemInfo.class, defaultInstance);
    }

    public static DelegatingRecordWriter newBuilder() {
        return (DelegatingRecordWriter) DEFAULT_INSTANCE.createBuilder();
    }

    public final double getRatio() {
        return ratio_;
    }

    public final List getItemsList() {
        return items_;
    }

    public final int getItemsCount() {
        return items_.size();
    }

    public final void setName(String value) {
        // getClass() throws NullPointerException on a null value before the bit or field changes,
        // so a rejected call leaves the message as it was.
        value.getClass();
        bitField0_ |= 1;
        name_ = value;
    }

    public final void setTitle(String value) {
        value.getClass();
        bitField0_ |= 2;
        title_ = value;
    }

    public final void clearTitle() {
        // -3 is ~2, so only the title bit goes; e.g. bits 0b111 become 0b101.
        bitField0_ &= -3;
        title_ = DEFAULT_INSTANCE.title_;
    }

    public final void setTimestamp(long j) {
        bitField0_ |= 4;
        timestamp = j;
    }

    public final void clearTimestamp() {
        // -5 is ~4, and -17 in clearRatio is ~16, so each clears just its own bit.
        bitField0_ &= -5;
        timestamp = 0;
    }

    public final void setRatio(double d) {
        bitField0_ |= 16;
        ratio_ = d;
    }

    public final void clearRatio() {
        bitField0_ &= -17;
        ratio_ = 0.0d;
    }

    public final void clearItems() {
        // Unlike the scalar clears, no presence bit is touched; the list simply returns to the
        // shared empty list.
        this.items_ = ObjectArrayList.EMPTY_LIST;
    }

    // Message-level dispatch: 1 = initialization state, 3 = message info, 4 = new instance, 5 = builder, 6 = default instance.
    @Override
    public final Object dispatch(int i) {
        // Subtracting 1 maps the codes in the comment onto cases 0 to 5; code 2 and any unknown
        // code reach default, where throw null raises NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", "", "", "", ItemInfo.class};
                ItemInfo itemInfo = DEFAULT_INSTANCE;
                RawMessageInfo2 rawMessageInfo2 = new RawMessageInfo2(itemInfo, "", objects);
                return rawMessageInfo2;
            case 3:
                return new ItemInfo();
            case 4:
                return new DelegatingRecordWriter(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public final boolean hasName() {
        if ((bitField0_ & 1) != 0) {
            return true;
        }
        return false;
    }

    public final String getName() {
        return name_;
    }

    public final boolean hasTitle() {
        if ((bitField0_ & 2) != 0) {
            return true;
        }
        return false;
    }

    public final String getTitle() {
        return title_;
    }

    public final boolean hasTimestamp() {
        if ((bitField0_ & 4) != 0) {
            return true;
        }
        return false;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final boolean hasRating() {
        if ((bitField0_ & 8) != 0) {
            return true;
        }
        return false;
    }

    public final float getRating() {
        return rating;
    }

    public final boolean hasRatio() {
        if ((bitField0_ & 16) != 0) {
            return true;
        }
        return false;
    }

    public final void addItems(ItemInfo value) {
        ProtoList list = this.items_;
        // An immutable list, such as the shared empty one, is first copied with room for twice its
        // size, e.g. 3 entries give capacity 6; later adds skip the copy once the list is mutable.
        if (!list.isMutable()) {
            int size = list.size();
            this.items_ = list.copyWithCapacity(size + size);
        }
        this.items_.add(value);
    }

    public final void addAllItems(ArrayList arrayList) {
        ProtoList list = this.items_;
        if (!list.isMutable()) {
            int size = list.size();
            this.items_ = list.copyWithCapacity(size + size);
        }
        // The mutable copy is made first, so items_ can take the new elements when
        // ListHelper.addAll runs.
        ListHelper.addAll(arrayList, this.items_);
    }
}
