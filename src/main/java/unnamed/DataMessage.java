/*
 * Defines a protobuf-lite style message with three bit-tracked fields, boolean flags, an int, a
 * string, a nested message and a repeated DataItem list. Its shared default instance is built and
 * registered with LiteMessageBase when the class loads. dynamicMethod answers the base class's
 * numbered requests with the initialization byte, schema info, a new instance, a builder and the
 * default instance.
 */
package unnamed;

import java.util.List;

public final class DataMessage extends LiteMessageBase implements LiteMessageView {
    private static final DataMessage DEFAULT_INSTANCE;
    /**
     * Presence bits: setStringField sets the bit with value 2, while hasBit0, hasBit3 and hasBit6
     * test the values 1, 8 and 64.
     */
    private int bitField0;
    private boolean enabledFlag;
    private boolean flagField;
    private int intField;
    private ProtoMessage6 subMessage;
    private boolean activeFlag;
    private boolean finalFlag;
    private String stringField;
    private ProtoList itemList;

    public DataMessage() {
        this.stringField = "";
        // Starts out as the shared empty list; setItem swaps in a mutable copy before writing.
        this.itemList = ProtoListImpl.EMPTY_LIST;
    }

    static {
        DataMessage dataMessage = new DataMessage();
        DEFAULT_INSTANCE = dataMessage;
        LiteMessageBase.registerDefaultInstance(DataMessage.class, dataMessage);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Switches on i - 1. For example, i = 1 returns byte 1, i = 3 returns the schema info and
        // i = 6 returns the default instance. i = 2 and values outside 1 to 6 reach default, where
        // throw null raises a NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", DataItem.class, "", "", "", "", ""});
            case 3:
                return new DataMessage();
            case 4:
                return new FallbackStub(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public static FallbackStub newBuilder() {
        return (FallbackStub) DEFAULT_INSTANCE.createBuilder();
    }

    public final boolean hasBit0() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean hasBit3() {
        return (this.bitField0 & 8) != 0;
    }

    public final boolean hasBit6() {
        return (this.bitField0 & 64) != 0;
    }

    public final int getIntField() {
        return this.intField;
    }

    public final String getStringField() {
        return this.stringField;
    }

    public final List getItemList() {
        return this.itemList;
    }

    public final int getItemCount() {
        return this.itemList.size();
    }

    public final DataItem getItem(int i) {
        return (DataItem) this.itemList.get(i);
    }

    public final ProtoMessage6 getSubMessage() {
        ProtoMessage6 protoMessage6 = this.subMessage;
        // A sub-message that was never set reads as ProtoMessage6's default instance, never as
        // null.
        return protoMessage6 == null ? ProtoMessage6.getDefaultInstance() : protoMessage6;
    }

    public final boolean isActive() {
        return this.activeFlag;
    }

    public final boolean isEnabled() {
        return this.enabledFlag;
    }

    public final boolean isFinal() {
        return this.finalFlag;
    }

    public final void setStringField(String str) {
        // Marks the string as present (bit value 2) before storing it.
        this.bitField0 |= 2;
        this.stringField = str;
    }

    public final void setItem(int i, DataItem dataItem) {
        ProtoList protoList = this.itemList;
        // An immutable list, such as the shared empty one, is first copied with twice its size as
        // capacity (5 items give capacity 10), so set never writes into a list that is not
        // mutable.
        if (!protoList.isMutable()) {
            int size = protoList.size();
            this.itemList = protoList.mutableCopyWithCapacity(size + size);
        }
        this.itemList.set(i, dataItem);
    }
}
