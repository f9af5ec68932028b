/*
 * Computes how many bytes values take in protobuf's variable-length encoding, where each byte
 * carries 7 bits of payload.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class CodedSizeCalculator extends BaseCodedWriter {
    public static final Logger logger = Logger.getLogger(CodedSizeCalculator.class.getName());
    public static final boolean unsafeEnabled = UnsafeSupport.ENABLED;
    public ProtobufWriterAdapter buffer;

    public CodedSizeCalculator() {
    }

    @Deprecated
    public static int computeGroupSize(int fieldNumber, TrackedRequest value, MessageSchema2 schema) {
        // A group is written with a start tag and an end tag of the same size around its body, so
        // the tag size is counted twice.
        int serializedSize = ((AbstractProtoMessage) value).getSerializedSize(schema);
        int fieldNumberSize = computeUInt32SizeNoTag(fieldNumber << 3);
        return 2 * fieldNumberSize + serializedSize;
    }

    public static int computeInt32SizeNoTag(int value) {
        // Negative ints are sign-extended to 64 bits when encoded, so they always take the maximum
        // of 10 bytes.
        return (value >= 0) ? computeUInt32SizeNoTag(value) : 10;
    }

    public static int computeStringSizeNoTag(String string) {
        int length;
        try {
            // The result is the UTF-8 byte length plus a length prefix, so "abc" gives 3 + 1 = 4.
            // If the encoder throws, the length comes from String.getBytes instead.
            length = UnpairedSurrogateHelper.encodedLength(string);
        } catch (EncodingException e) {
            length = string.getBytes(Charsets.UTF_8).length;
        }
        return length + computeUInt32SizeNoTag(length);
    }

    public static int computeUInt32SizeNoTag(int value) {
        // Each test checks whether any bits remain above the next 7-bit boundary. For example, 300
        // has bits above bit 7 but none above bit 14, so it takes 2 bytes.
        if ((value & (0xFFFFFFFF << 7)) == 0) {
            return 1;
        } else if ((value & (0xFFFFFFFF << 14)) == 0) {
            return 2;
        }

        if ((value & (0xFFFFFFFF << 21)) == 0) {
            return 3;
        } else if ((value & (0xFFFFFFFF << 28)) == 0) {
            return 4;
        } else {
            return 5;
        }
    }

    public static int computeUInt64SizeNoTag(long value) {
        // For example, 2^40 has bits above bit 35, so the result becomes 6 and the value becomes
        // 2^12. Neither later test adds anything, giving 6 bytes for 41 bits.
        if ((value & (0xFFFFFFFFFFFFFFFFL << 7)) == 0L) {
            return 1;
        }

        if (value < 0L) {
            return 10;
        }

        int result = 2;
        if ((value & (0xFFFFFFFFFFFFFFFFL << 35)) != 0L) {
            result += 4;
            value >>>= 28;
        }

        if ((value & (0xFFFFFFFFFFFFFFFFL << 21)) != 0L) {
            result += 2;
            value >>>= 14;
        }

        if ((value & (0xFFFFFFFFFFFFFFFFL << 14)) != 0L) {
            result += 1;
        }

        return result;
    }

    public CodedSizeCalculator(int i) {
    }
}
