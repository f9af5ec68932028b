/*
 * Protobuf-lite style message with a name string and a list of items, backed by one default
 * instance that the static block creates and registers. dynamicMethod answers the runtime's
 * numbered requests by shifting the number down by one and switching on it.
 */
package unnamed;

import java.util.List;

public final class StringListMessage extends GeneratedMessageLite2 implements StringListMessageOrBuilder {

    private static final StringListMessage DEFAULT_INSTANCE;

    private int bitField;

    private String name = "";

    /**
     * Starts as the shared empty list, so a fresh message reports no items.
     */
    private ProtobufList2 items = ObjectArrayList.EMPTY_LIST;

    static {
        StringListMessage stringListMessage = new StringListMessage();
        DEFAULT_INSTANCE = stringListMessage;
        GeneratedMessageLite2.registerDefaultInstance(StringListMessage.class, stringListMessage);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // i = 1 gives byte 1, 3 the message info, 4 a new message, 5 a builder on the default
        // instance and 6 the default itself. Any other value, including 2, throws
        // NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", SubtitleTrackProto.class});
            case 3:
                return new StringListMessage();
            case 4:
                return new StringListMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Returns the field itself rather than a copy.
     */
    public final List getItemsList() {
        return this.items;
    }
}
