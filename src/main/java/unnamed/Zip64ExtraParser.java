/*
 * Handles one extra field of a zip entry, given its header id and data size. For id 1, the zip64
 * record, it checks that no earlier such field was seen and that the field is long enough. It then
 * replaces each of the uncompressed size, compressed size and header offset that holds the
 * 0xFFFFFFFF marker with a value from sizeReader. Results stay in the shared mutable boxes so the
 * caller can read them afterward; other ids are ignored.
 */
package unnamed;

import java.io.IOException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class Zip64ExtraParser extends AbstractLambda implements Function2 {
    public final BooleanValue zip64Seen;
    public final long minimumLength;
    public final LongValue uncompressedSize;
    public final SizeReader sizeReader;
    public final LongValue compressedSize;
    public final LongValue localHeaderOffset;

    public Zip64ExtraParser(BooleanValue booleanValue, long j, LongValue longValue, SizeReader sizeReader, LongValue longValue2, LongValue longValue3) {
        super(2);
        this.zip64Seen = booleanValue;
        this.minimumLength = j;
        this.uncompressedSize = longValue;
        this.sizeReader = sizeReader;
        this.compressedSize = longValue2;
        this.localHeaderOffset = longValue3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            int intValue = ((Number) obj).intValue();
            long longValue = ((Number) obj2).longValue();
            if (intValue == 1) {
                // zip64Seen is shared across calls, so a second id 1 field in the same entry
                // throws.
                if (this.zip64Seen.value) {
                    throw new IOException("bad zip: zip64 extra repeated");
                }
                this.zip64Seen.value = true;
                // The flag is set before the length check, and a field shorter than minimumLength
                // throws before any read.
                if (longValue < this.minimumLength) {
                    throw new IOException("bad zip: zip64 extra too short");
                }
                LongValue longValue2 = this.uncompressedSize;
                long j = longValue2.value;
                SizeReader sizeReader = this.sizeReader;
                // The order follows the zip64 record, which holds only the saturated values; for
                // example, if only the compressed size is 0xFFFFFFFF, a single read fills it.
                longValue2.value = j == 4294967295L ? sizeReader.read() : j;
                LongValue longValue3 = this.compressedSize;
                long j3 = longValue3.value;
                longValue3.value = j3 == 4294967295L ? sizeReader.read() : j3;
                LongValue longValue4 = this.localHeaderOffset;
                long j4 = longValue4.value;
                longValue4.value = j4 == 4294967295L ? sizeReader.read() : j4;
            }
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // invoke cannot declare IOException, so it is rethrown unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions such as IOException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
