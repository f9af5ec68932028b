/*
 * Static precondition checks that throw IllegalArgumentException, IllegalStateException,
 * IndexOutOfBoundsException or NullPointerException with formatted messages, plus Opus header and
 * packet-duration helpers and a UTF-8 byte test. Each check formats its message only after the
 * condition has failed. Instances also serve as a ValueSupplier2, and their variant field picks
 * which SingletonProvider5 value get returns.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public final class AudioPacketHelper implements ValueSupplier2 {
    /**
     * Variant 3 selects the second getter in get; variants 0 and 4 both take the default branch.
     */
    public static final AudioPacketHelper DEFAULT_VARIANT = new AudioPacketHelper(0);
    public static final AudioPacketHelper VARIANT_FOUR = new AudioPacketHelper(4);
    public static final AudioPacketHelper VARIANT_THREE = new AudioPacketHelper(3);
    public final int variant;

    public AudioPacketHelper(int i) {
        this.variant = i;
    }

    /**
     * Expects an index that is already out of range: a negative index is reported first, otherwise
     * the message says it exceeds size. A negative size throws IllegalArgumentException instead of
     * returning a message.
     */
    public static String boundsMessage(int i, int i2, String str) {
        if (i < 0) {
            return StringUtils3.format("%s (%s) must not be negative", str, Integer.valueOf(i));
        }
        if (i2 >= 0) {
            return StringUtils3.format("%s (%s) must not be greater than size (%s)", str, Integer.valueOf(i), Integer.valueOf(i2));
        }
        throw new IllegalArgumentException(StringOutlines.concat(i2, "negative size: "));
    }

    /**
     * Returns three entries: the header bytes unchanged, the pre-skip in nanoseconds, and the
     * fixed value 80000000, each long written as 8 bytes in native order. The header must be at
     * least 12 bytes long. Example: a pre-skip of 312 samples gives 312 × 1000000000 / 48000 =
     * 6500000.
     */
    public static ArrayList buildOpusHeaders(byte[] bArr) {
        // pre-skip is stored little-endian at bytes 10 and 11, in 48 kHz samples
        long j = (((bArr[11] & 0xff) << 8) | (bArr[10] & 0xff)) * 1000000000L / 48000L;
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(bArr);
        arrayList.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(j).array());
        arrayList.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array());
        return arrayList;
    }

    public static void checkArgument(String str, boolean z) {
        if (!z) {
            throw new IllegalArgumentException(String.valueOf(str));
        }
    }

    public static void checkArgumentComparable(boolean z, String str, Object obj, Comparable comparable) {
        if (!z) {
            throw new IllegalArgumentException(StringUtils3.format(str, obj, comparable));
        }
    }

    public static void checkArgumentFormat(int i, int i2, String str, boolean z) {
        if (!z) {
            throw new IllegalArgumentException(StringUtils3.format(str, Integer.valueOf(i), Integer.valueOf(i2)));
        }
    }

    public static void checkArgumentInt(String str, boolean z, int i) {
        if (!z) {
            throw new IllegalArgumentException(StringUtils3.format(str, Integer.valueOf(i)));
        }
    }

    public static void checkArgumentLong(long j, String str, boolean z) {
        if (!z) {
            throw new IllegalArgumentException(StringUtils3.format(str, Long.valueOf(j)));
        }
    }

    public static void checkArgumentLongs(boolean z, String str, long j, long j2) {
        if (!z) {
            throw new IllegalArgumentException(StringUtils3.format(str, Long.valueOf(j), Long.valueOf(j2)));
        }
    }

    public static void checkArgumentNoMessage(boolean z) {
        if (!z) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgumentObject(Object obj, String str, boolean z) {
        if (!z) {
            throw new IllegalArgumentException(StringUtils3.format(str, obj));
        }
    }

    /**
     * Accepts 0 <= index < size, so index == size fails here even though checkPositionIndex allows
     * it; index 5 with size 5 reports "index (5) must be less than size (5)".
     */
    public static void checkElementIndex(int i, int i2) {
        if (i >= 0 && i < i2) {
            return;
        }
        String message;
        if (i >= 0) {
            if (i2 < 0) {
                throw new IllegalArgumentException(StringOutlines.concat(i2, "negative size: "));
            }
            message = StringUtils3.format("%s (%s) must be less than size (%s)", "index", Integer.valueOf(i), Integer.valueOf(i2));
        }
        else {
            message = StringUtils3.format("%s (%s) must not be negative", "index", Integer.valueOf(i));
        }
        throw new IndexOutOfBoundsException(message);
    }

    public static void checkNotNull(String str, Object obj) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(str));
        }
    }

    /**
     * Calling getClass on a null reference throws NullPointerException, and that is the only
     * effect of this call.
     */
    public static void checkNotNullReceiver(Receiver receiver) {
        receiver.getClass();
    }

    public static void checkPositionIndex(int i, int i2) {
        if (i < 0 || i > i2) {
            throw new IndexOutOfBoundsException(boundsMessage(i, i2, "index"));
        }
    }

    /**
     * Requires 0 <= start <= end <= size and reports start problems before end problems; start 2,
     * end 1 and size 5 pass both range tests and report that end is less than start.
     */
    public static void checkPositionIndexes(int i, int i2, int i3) {
        String format;
        if (i < 0 || i2 < i || i2 > i3) {
            if (i < 0 || i > i3) {
                format = boundsMessage(i, i3, "start index");
            }
            else if (i2 < 0 || i2 > i3) {
                format = boundsMessage(i2, i3, "end index");
            }
            else {
                format = StringUtils3.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(i2), Integer.valueOf(i));
            }
            throw new IndexOutOfBoundsException(format);
        }
    }

    public static void checkState(String str, boolean z) {
        if (!z) {
            throw new IllegalStateException(String.valueOf(str));
        }
    }

    public static void checkStateInt(String str, boolean z, int i) {
        if (!z) {
            throw new IllegalStateException(StringUtils3.format(str, Integer.valueOf(i)));
        }
    }

    public static void checkStateNoMessage(boolean z) {
        if (!z) {
            throw new IllegalStateException();
        }
    }

    public static void checkStateObject(Object obj, String str, boolean z) {
        if (!z) {
            throw new IllegalStateException(StringUtils3.format(str, obj));
        }
    }

    /**
     * Returns microseconds from the Opus TOC byte b and, for frame-count code 3, the low six bits
     * of b2. Config >= 16 gives 2500 << (config & 3), configs 12–15 give 10000 or 20000, and lower
     * configs give 10000 << (config & 3), except 60000 when (config & 3) is 3. Example: 0x78 has
     * config 15, which gives 20000 per frame, and code 0 means one frame, so the result is 20000.
     */
    public static long opusPacketDuration(byte b, byte b2) {
        int i = b & 0xff;
        int i2 = i >> 3;
        int i3 = i2 & 3;
        int i4 = b & 3;
        if (i4 == 0) {
            i4 = 1;
        }
        else if (i4 == 1 || i4 == 2) {
            i4 = 2;
        }
        else {
            i4 = b2 & 63;
        }
        return (long) i4 * (i2 >= 16 ? 2500 << i3 : i2 >= 12 ? 10000 << (i2 & 1) : i3 == 3 ? 60000 : 10000 << i3);
    }

    /**
     * Continuation bytes 0x80–0xBF are -128 to -65 as signed bytes, so any value above -65 is
     * ASCII or a lead byte.
     */
    public static boolean isNotUtf8Continuation(byte b) {
        return b > -65;
    }

    @Override
    public Object get() {
        // Variant 3 reads getVariantThree and every other variant reads getDefault; the result is
        // cast to int and boxed.
        switch (this.variant) {
            case 3:
                List list = ListHolder.EMPTY;
                return Integer.valueOf((int) SingletonProvider5.INSTANCE.get().getVariantThree());
            default:
                List list2 = ListHolder.EMPTY;
                return Integer.valueOf((int) SingletonProvider5.INSTANCE.get().getDefault());
        }
    }
}
