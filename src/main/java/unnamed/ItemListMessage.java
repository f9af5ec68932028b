/*
 * A message-style data class holds a list of item entries plus name and tag strings, with presence
 * bits for the two strings. One default instance is built and registered in a static block.
 * dynamicMethod serves the base class's requests for the instance, builder, schema data and
 * initialized flag. The item list uses copy-on-write: every mutator first makes sure the list is
 * modifiable, so the shared empty list and any frozen list are never changed in place.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemListMessage extends GeneratedMessageLite2 implements MessageLiteOrBuilder {
    private static final ItemListMessage DEFAULT_INSTANCE;
    /**
     * Bit 1 records that a name was set and bit 2 that a tag was set.
     */
    private int bitField0;
    private int bitField1;
    /**
     * Starts as the shared empty list, which ensureItemsCapacity replaces before the first write.
     */
    private ProtoItemList items = ObjectArrayList.EMPTY_LIST;
    private String name = "";
    private String tag = "";

    static {
        ItemListMessage itemListMessage = new ItemListMessage();
        DEFAULT_INSTANCE = itemListMessage;
        GeneratedMessageLite2.registerDefaultInstance(ItemListMessage.class, itemListMessage);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The request code is shifted down by one: 1 returns the byte 1, 3 returns schema data, 4
        // a new instance, 5 a builder and 6 the default instance. Any other code, including 2,
        // reaches throw null and raises a NullPointerException.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new ItemListMessage();
            }
            if (i2 != 4) {
                if (i2 != 5) {
                    throw null;
                }
                return DEFAULT_INSTANCE;
            }
            return new TextValueHolder(DEFAULT_INSTANCE);
        }
        return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", ItemEntry.class, "", "", "", LevelFilter.INSTANCE});
    }

    public final List getItemsList() {
        return this.items;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final ItemEntry getItem(int i) {
        return (ItemEntry) this.items.get(i);
    }

    public final void setItem(int i, ItemEntry item) {
        ensureItemsCapacity();
        this.items.set(i, item);
    }

    public final void addItem(ItemEntry item) {
        ensureItemsCapacity();
        this.items.add(item);
    }

    /**
     * Goes through the same capacity check as the single-item methods before appending the whole
     * list.
     */
    public final void addAllItems(ArrayList arrayList) {
        ensureItemsCapacity();
        ListAppender.addAll(arrayList, this.items);
    }

    public final void clearItems() {
        // Resetting to the shared empty list means the next mutation copies again instead of
        // clearing in place.
        this.items = ObjectArrayList.EMPTY_LIST;
    }

    public final void ensureItemsCapacity() {
        ProtoItemList currentItems = this.items;
        // A list that is already modifiable is written to directly.
        if (currentItems.isModifiable()) {
            return;
        }
        int size = currentItems.size();
        // The copy gets twice the current size as capacity; three items copy into a list of
        // capacity 6, and an empty list asks for capacity 0.
        this.items = currentItems.copyWithCapacity(size + size);
    }

    public final boolean hasName() {
        return (this.bitField0 & 1) != 0;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String str) {
        // Calling getClass forces a NullPointerException on null before the presence bit is set.
        str.getClass();
        this.bitField0 |= 1;
        this.name = str;
    }

    public final boolean hasTag() {
        return (this.bitField0 & 2) != 0;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setTag(String str) {
        str.getClass();
        this.bitField0 |= 2;
        this.tag = str;
    }

    public static TextValueHolder newBuilder() {
        return (TextValueHolder) DEFAULT_INSTANCE.createBuilder();
    }

    public static TextValueHolder newBuilder(ItemListMessage itemListMessage) {
        // A builder from the default instance merges in the given message, so it starts as a copy
        // of it.
        BaseWrapper wrapper = DEFAULT_INSTANCE.createBuilder();
        wrapper.mergeFrom(itemListMessage);
        return (TextValueHolder) wrapper;
    }
}
