/*
 * Message class with one list field, items, whose shared default instance is created and
 * registered with GeneratedMessageLite2 when the class loads. dynamicMethod answers the base
 * class's requests by code.
 */
package unnamed;

import java.util.List;

public final class ItemListMessage2 extends GeneratedMessageLite2 implements MessageLiteOrBuilder {
    private static final ItemListMessage2 DEFAULT_INSTANCE;
    /**
     * Starts as the shared ObjectArrayList.EMPTY_LIST, and getItems returns this list itself.
     */
    private ProtobufList items = ObjectArrayList.EMPTY_LIST;

    static {
        ItemListMessage2 defaultInstance = new ItemListMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite2.registerDefaultInstance(ItemListMessage2.class, defaultInstance);
    }

    public static ItemListMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The code minus one picks the case: 0 gives byte 1, 2 builds RawMessageInfo2 naming
        // StringListMessage as element class, 3 a fresh empty message, 4 a builder over the
        // default, and 5 the default itself.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", StringListMessage.class};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ItemListMessage2();
            case 4:
                return new ItemListMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public final List getItems() {
        return this.items;
    }

    public final int getItemsCount() {
        return this.items.size();
    }
}
