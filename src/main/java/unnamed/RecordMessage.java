/*
 * Protocol-buffer lite message holding a payload, details, a message list and a list of EntryType
 * numbers. Its shared default instance is registered when the class loads, and newBuilder,
 * getDefaultInstance and h all return objects built around that instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class RecordMessage extends GeneratedMessageLite implements ProtoDataSource {

    private static final ValueConverter ENTRY_TYPE_CONVERTER = new EntryTypeConverter();
    /**
     * Declared before the static block, so the instance exists by the time it is registered.
     */
    private static final RecordMessage DEFAULT_INSTANCE = new RecordMessage();
    private int zze;
    private Payload zzf;
    private Details zzg;
    private MessageList zzh = MessageArrayList.EMPTY;
    private ActionMarker zzi = IntArrayList.y;

    static {
        GeneratedMessageLite.e(RecordMessage.class, DEFAULT_INSTANCE);
    }

    public static RecordMessageBuilder newBuilder() {return (RecordMessageBuilder) DEFAULT_INSTANCE.j();}

    public static RecordMessage getDefaultInstance() {return DEFAULT_INSTANCE;}

    /**
     * Also sets the lowest bit of zze along with storing the payload.
     */
    public static void setPayload(RecordMessage instance, Payload value) {instance.zzf = value;instance.zze |= 1;}

    public static void addAllValues(RecordMessage instance, ArrayList values) {
        ActionMarker list = instance.zzi;
        // An immutable list is replaced by a mutable copy with doubled capacity.
        if (!((MutableListBase) list).isMutable) {
            IntArrayList current = (IntArrayList) list;
            int size = current.x;
            // Example: an empty list gets capacity 10 and a list of 7 gets 14. If doubling
            // overflows int, the sum turns negative and the check below throws
            // IllegalArgumentException.
            int capacity = size == 0 ? 10 : size + size;
            if (capacity < size) {
                throw new IllegalArgumentException();
            }
            instance.zzi = new IntArrayList(Arrays.copyOf(current.w, capacity), current.x, true);
        }

        int count = values.size();
        int i = 0;
        // The copy is made once, before the loop. Each EntryType's getNumber result is then handed
        // to zzi in list order, so an empty ArrayList adds nothing.
        while (i < count) {
            EntryType value = (EntryType) values.get(i);
            i++;
            ActionMarker list2 = instance.zzi;
            int number = value.getNumber();
            ((IntArrayList) list2).b(number);
        }
    }

    @Override
    public final Object h(int method, GeneratedMessageLite arg) {
        // The method code is shifted down by one. Code 1 returns the byte 1, code 3 a
        // RawMessageInfo, code 4 a new empty message, code 5 a new builder, code 6 the default
        // instance, and any other code null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objectsToStitch = new Object[]{"", "", "", "", ListEntry.class, "", ConfigSupplier2.BOOLEAN_SUPPLIER};
                String info = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, info, objectsToStitch);
            case 4:
                return new RecordMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 3:
                return new RecordMessage();
            default:
                return null;
        }
    }

}
