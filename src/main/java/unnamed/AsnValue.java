/*
 * Holds the shared behaviour of a family of parsed values: a size each subclass must report, a tag
 * defaulting to 0, a checked downcast, and a static entry point that parses a byte array into a
 * value. fromBytes copies the input, wraps it in a reader and hands parsing to y7b.a, so callers
 * get back some AsnValue subclass that they then narrow with castTo.
 */
package unnamed;

import com.google.android.gms.internal.fido.zzhj;
import com.google.android.gms.internal.fido.zzho;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;

public abstract class AsnValue implements Comparable {

    public abstract int getSerializedSize();

    public int getTag() {
        return 0;
    }

    /**
     * Returns this as the requested class when it is an instance of it; otherwise throws zzho
     * naming both the expected and the actual class.
     */
    public final AsnValue castTo(Class cls) throws zzho {
        if (cls.isInstance(this)) {
            return (AsnValue) cls.cast(this);
        }
        String expectedName = cls.getName();
        String actualName = getClass().getName();
        StringBuilder sb = new StringBuilder(expectedName.length() + 18 + actualName.length());
        sb.append("Expected a ");
        sb.append(expectedName);
        sb.append(" value, but got ");
        sb.append(actualName);
        throw new zzho(sb.toString());
    }

    public static int getTagClass(byte b) {
        // Takes the top three bits of the byte as a value from 0 to 7; the mask also removes sign
        // extension, so 0xA0 (-96) gives -3 after the shift and 5 after masking.
        return b >> 5 & 7;
    }

    public static AsnValue fromBytes(byte... bytes) throws zzhj {
        // Throws NullPointerException at once on a null array, before any copy or reader is made.
        bytes.getClass();
        byte[] copyOf = Arrays.copyOf(bytes, bytes.length);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(copyOf);
        h8b reader = new h8b(byteArrayInputStream);
        try {
            return y7b.a(reader);
        } finally {
            try {
                // Runs whether parsing succeeds or throws; an IOException from closing is ignored
                // so it cannot hide the parse result or error.
                reader.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void fail(String str) {
        // Always throws k7b and never returns normally.
        throw new k7b(str);
    }
}
