/*
 * Groups unrelated static helpers with one transform. The helpers draw nested square rings into a
 * bit grid, Reed–Solomon encode a bit buffer into fixed-width words, pack bits into words with
 * stuffing, and check whether the WEB_MESSAGE_LISTENER feature is supported. As an instance, apply
 * serializes a SerializableMessage into a byte array of exactly its serialized size. The helpers
 * share no state.
 */
package unnamed;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.logging.Logger;

public class QrMatrixEncoder implements StackTraceTransformer {

    /**
     * Table of word widths; every entry is 4, 6, 8, 10 or 12, which are the widths encodeWords
     * accepts.
     */
    public static final int[] CODEWORD_SIZES;
    public static final QrMatrixEncoder INSTANCE;

    static {
        CODEWORD_SIZES = new int[]{
                4, 6, 6, 8,
                8, 8, 8, 8,
                8, 10, 10, 10,
                10, 10, 10, 10,
                10, 10, 10, 10,
                10, 10, 10, 12,
                12, 12, 12, 12,
                12, 12, 12, 12,
                12,
        };
        INSTANCE = new QrMatrixEncoder();
    }

    /**
     * Sets the outlines of squares around (center, center) at radii 0, 2, 4 and so on below size,
     * then marks cells at the corners of the square of radius size. For example, center 5 and size
     * 5 draw radii 0, 2 and 4, then set (0,0), (1,0), (0,1), (10,0), (10,1) and (10,9).
     */
    public static void drawCorners(final BitGrid grid, final int center, final int size) {
        for (int i = 0; i < size; i += 2) {
            for (int j = center - i; j <= center + i; ++j) {
                grid.set(j, center - i);
                grid.set(j, center + i);
                grid.set(center - i, j);
                grid.set(center + i, j);
            }
        }
        final int low = center - size;
        grid.set(low, low);
        grid.set(low + 1, low);
        grid.set(low, low + 1);
        final int high = center + size;
        grid.set(high, low);
        grid.set(high, low + 1);
        grid.set(high, high - 1);
    }

    /**
     * Splits bits into words of wordSize bits, with the first bit most significant, and
     * Reed–Solomon encodes them to fill totalBits / wordSize words. The result is prefixed with
     * totalBits % wordSize zero bits. For example, 24 bits at width 6 with totalBits 50 give 4
     * data words, 8 total words, 4 check words and 2 padding bits, 50 bits in all.
     */
    public static BitBuffer encodeWords(final BitBuffer bits, final int totalBits, final int wordSize) {
        final int messageWords = bits.size / wordSize;
        GaloisField field;
        if (wordSize != 4) {
            if (wordSize == 6) {
                field = GaloisField.DATA_6;
            }
            else if (wordSize == 8) {
                field = GaloisField.DATA_8;
            }
            else if (wordSize == 10) {
                field = GaloisField.DATA_10;
            }
            else {
                // Any width other than 4, 6, 8, 10 or 12 throws IllegalArgumentException.
                if (wordSize != 12) {
                    final StringBuilder sb = new StringBuilder("Unsupported word size ");
                    sb.append(wordSize);
                    throw new IllegalArgumentException(sb.toString());
                }
                field = GaloisField.DATA_12;
            }
        }
        else {
            field = GaloisField.DATA_4;
        }
        final ReedSolomonCoder coder = new ReedSolomonCoder(field);
        final int totalWords = totalBits / wordSize;
        final int[] words = new int[totalWords];
        // Trailing bits beyond a whole word are ignored; for example, 26 bits at width 6 yield 4
        // words.
        for (int wordCount = bits.size / wordSize, i = 0; i < wordCount; ++i) {
            int word = 0;
            for (int j = 0; j < wordSize; ++j) {
                // Bit j of word i lands at position wordSize - 1 - j, so the first bit read
                // becomes the highest bit.
                word |= bits.get(i * wordSize + j) ? 1 << wordSize - j - 1 : 0;
            }
            words[i] = word;
        }
        // The second argument is the number of words beyond the message words.
        coder.encode(words, totalWords - messageWords);
        final int startPad = totalBits % wordSize;
        final BitBuffer result = new BitBuffer();
        // The leading padding makes the output exactly totalBits long.
        result.appendBits(0, startPad);
        for (int k = 0; k < totalWords; ++k) {
            result.appendBits(words[k], wordSize);
        }
        return result;
    }

    /**
     * Collects the registered features named WEB_MESSAGE_LISTENER and returns true if any of them
     * reports itself supported. If none is registered, it throws RuntimeException instead of
     * returning false.
     */
    public static boolean isWebMessageListenerSupported() {
        // Reading the constant makes sure its class is initialized.
        final FeatureRegistry.Feature feature = FeatureConstants.FEATURE;
        final Collection features = Collections.unmodifiableSet(FeatureRegistry.FEATURES);
        final HashSet set = new HashSet();
        final Iterator iterator = features.iterator();
        while (iterator.hasNext()) {
            final ConditionalFeature candidate = (ConditionalFeature) iterator.next();
            if (candidate.getName().equals("WEB_MESSAGE_LISTENER")) {
                set.add(candidate);
            }
        }
        if (!set.isEmpty()) {
            final Iterator iterator2 = set.iterator();
            while (iterator2.hasNext()) {
                if (((ConditionalFeature) iterator2.next()).isSupported()) {
                    return true;
                }
            }
            return false;
        }
        throw new RuntimeException("Unknown feature WEB_MESSAGE_LISTENER");
    }

    /**
     * Cuts bits into wordSize-bit words. When a word's top wordSize - 1 bits are all ones or all
     * zeros, its low bit is forced to the opposite value and i steps back one, so the displaced
     * bit starts the next word. For example, at width 6, input 111111 is emitted as 111110 and the
     * sixth bit is read again.
     */
    public static BitBuffer packBits(final BitBuffer bits, final int wordSize) {
        final BitBuffer result = new BitBuffer();
        for (int size = bits.size, i = 0; i < size; i += wordSize) {
            int word = 0;
            for (int j = 0; j < wordSize; ++j) {
                // Positions past the end count as ones, so a short final word is padded with ones;
                // for example, leftover bits 101 at width 6 give 101111.
                if (i + j >= size || bits.get(i + j)) {
                    word |= 1 << wordSize - 1 - j;
                }
            }
            // masked keeps every bit except the lowest, and is compared with all ones and with
            // zero.
            final int masked = word & (1 << wordSize) - 2;
            if (masked == (1 << wordSize) - 2) {
                result.appendBits(masked, wordSize);
                --i;
            }
            else if (masked == 0) {
                result.appendBits(word | 0x1, wordSize);
                --i;
            }
            else {
                result.appendBits(word, wordSize);
            }
        }
        return result;
    }

    @Override
    public Object apply(final Object o) {
        // The argument must be a SerializableMessage, otherwise the cast throws
        // ClassCastException.
        final MessageLite3 message = (SerializableMessage) o;
        try {
            final int length = message.getSerializedSize();
            final byte[] array = new byte[length];
            // Reading the logger makes sure the output stream class is initialized.
            final Logger logger = CodedOutputStream3.logger;
            final ArrayEncoder3 encoder = new ArrayEncoder3(length, array);
            final MessageSchema3 schema = SchemaRegistry3.DEFAULT.schemaFor(SerializableMessage.class);
            final EncoderWriter3 writer = encoder.writer;
            // A writer already attached to the encoder is reused; otherwise a new one is created
            // around the encoder.
            schema.writeTo(message, writer == null ? new EncoderWriter3(encoder) : writer);
            // Unused space left in the array means fewer bytes were written than the size
            // promised, which is reported as IllegalStateException.
            if (length - encoder.position == 0) {
                return array;
            }
            throw new IllegalStateException("Did not write as much data as expected.");
        } catch (final IOException ex) {
            // An IOException is rethrown unchecked with the message's class name.
            throw new RuntimeException(ArticleListMapper.concatStrings("Serializing ", message.getClass().getName(), " to a byte array threw an IOException (should never happen)."), (Throwable) ex);
        }
    }
}
