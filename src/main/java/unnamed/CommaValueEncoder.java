/*
 * Turns a list of HeaderEntry key/value pairs into a flat byte array of alternating keys and
 * values, then replaces the value of each key ending in MetadataUtils.binaryHeaderSuffix with the
 * output of BaseEncoding.a.a applied to its text. A binary value containing a comma is split, so
 * each comma-separated part becomes its own pair under the same key and the result grows.
 */
package unnamed;

import com.google.common.io.BaseEncoding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

public final class CommaValueEncoder {
    static {
        Logger.getLogger(CommaValueEncoder.class.getName());
    }

    public static byte[][] encodeValues(ArrayList arrayList) {
        byte[] commaValue;
        // Slot 2k holds entry k's key and slot 2k+1 holds its value, so three entries give an
        // array of six.
        byte[][] serialized = new byte[arrayList.size() * 2][];
        Iterator it = arrayList.iterator();
        int i = 0;
        while (it.hasNext()) {
            HeaderEntry entry = (HeaderEntry) it.next();
            int i2 = i + 1;
            serialized[i] = entry.key.toBytes();
            byte[] valueBytes = entry.value.toBytes();
            i = i2 + 1;
            serialized[i2] = valueBytes;
        }
        byte[] binarySuffix = MetadataUtils.binaryHeaderSuffix;
        // Binary pairs before the first comma-bearing value are already decoded in place by the
        // time a comma is found, which is why the rebuild below copies them as they are.
        for (int i3 = 0; i3 < serialized.length; i3 += 2) {
            byte[] key = serialized[i3];
            int i4 = i3 + 1;
            byte[] value = serialized[i4];
            if (MetadataUtils.endsWith(key, binarySuffix)) {
                int i5 = 0;
                while (true) {
                    // A value with no comma leaves commaValue null, and the whole value is decoded
                    // in place further down.
                    if (i5 >= value.length) {
                        commaValue = null;
                        break;
                    } else if (value[i5] == 44) {
                        commaValue = value;
                        break;
                    } else {
                        i5++;
                    }
                }
                if (commaValue != null) {
                    // A comma-separated binary value is split into one entry per decoded part
                    ArrayList expanded = new ArrayList(serialized.length + 10);
                    for (int i6 = 0; i6 < i3; i6++) {
                        expanded.add(serialized[i6]);
                    }
                    for (int i7 = i3; i7 < serialized.length; i7 += 2) {
                        byte[] entryKey = serialized[i7];
                        byte[] entryValue = serialized[i7 + 1];
                        if (MetadataUtils.endsWith(entryKey, binarySuffix)) {
                            int i8 = 0;
                            // Running to entryValue.length inclusive flushes the last part, so
                            // "x,y" gives the parts "x" and "y" and two pairs with the same key,
                            // and an empty value still gives one empty part.
                            for (int i9 = 0; i9 <= entryValue.length; i9++) {
                                if (i9 == entryValue.length || entryValue[i9] == 44) {
                                    byte[] decoded = BaseEncoding.a.a(new String(entryValue, i8, i9 - i8, TransportCharsets.HEADER_CHARSET));
                                    expanded.add(entryKey);
                                    expanded.add(decoded);
                                    i8 = i9 + 1;
                                }
                            }
                        } else {
                            expanded.add(entryKey);
                            expanded.add(entryValue);
                        }
                    }
                    // From the first comma on, the result can hold more pairs than serialized, so
                    // the list is returned instead of that array.
                    return (byte[][]) expanded.toArray(new byte[0][]);
                }
                serialized[i4] = BaseEncoding.a.a(new String(value, TransportCharsets.HEADER_CHARSET));
            }
        }
        return serialized;
    }
}
