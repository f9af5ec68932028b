/*
 * Decodes a metadata section into a timeline of AitItem entries, each holding an 8-bit value read
 * per entry and a string joined from two descriptors. BitReader walks the section, and length
 * fields bound each loop. Null is returned when the table id differs or when no entry is complete.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public final class SubtitleTrackDecoder extends MetadataDecoder {
    @Override
    public final EntryTimeline decode(TimedInputBuffer timedInputBuffer, ByteBuffer byteBuffer) {
        // Only sections whose table id is 116 are parsed
        if (byteBuffer.get() == 116) {
            byte[] array = byteBuffer.array();
            int limit = byteBuffer.limit();
            BitReader bitReader = new BitReader(limit, array);
            bitReader.skipBits(12);
            int sectionLength = bitReader.readBits(12);
            // Loop bound that leaves out the last 4 bytes of the section. With the reader at byte
            // 3 and a length of 100, entries are read while the position is below 99.
            int sectionEnd = bitReader.getBytePosition() + sectionLength - 4;
            bitReader.skipBits(44);
            // A 12-bit length prefixes a block that is skipped whole.
            bitReader.skipBytes(bitReader.readBits(12));
            bitReader.skipBits(16);
            ArrayList arrayList = new ArrayList();
            while (bitReader.getBytePosition() < sectionEnd) {
                bitReader.skipBits(48);
                // Kept as the first AitItem argument.
                int readBits = bitReader.readBits(8);
                bitReader.skipBits(4);
                int descriptorsLength = bitReader.readBits(12);
                int descriptorsEnd = bitReader.getBytePosition() + descriptorsLength;
                String prefix = null;
                String suffix = null;
                while (bitReader.getBytePosition() < descriptorsEnd) {
                    int tag = bitReader.readBits(8);
                    int length = bitReader.readBits(8);
                    int descriptorEnd = bitReader.getBytePosition() + length;
                    // Tag 2 with protocol 3 yields the prefix string, tag 21 yields the suffix
                    // from its full payload, and other tags are skipped.
                    if (tag == 2) {
                        int protocol = bitReader.readBits(16);
                        bitReader.skipBits(8);
                        if (protocol == 3) {
                            while (bitReader.getBytePosition() < descriptorEnd) {
                                int prefixLength = bitReader.readBits(8);
                                byte[] bArr = new byte[prefixLength];
                                bitReader.readAlignedBytes(prefixLength, bArr);
                                prefix = new String(bArr, StandardCharsets.US_ASCII);
                                int extensionCount = bitReader.readBits(8);
                                for (int i = 0; i < extensionCount; i++) {
                                    bitReader.skipBytes(bitReader.readBits(8));
                                }
                            }
                        }
                    } else if (tag == 21) {
                        byte[] bArr2 = new byte[length];
                        bitReader.readAlignedBytes(length, bArr2);
                        suffix = new String(bArr2, StandardCharsets.US_ASCII);
                    }
                    // Jumping to the declared end, rather than trusting what was read, keeps the
                    // reader aligned after unknown or partly read descriptors.
                    bitReader.setPosition(descriptorEnd * 8);
                }
                bitReader.setPosition(descriptorsEnd * 8);
                // Entries missing either string are dropped; if a tag repeats, its last value
                // wins.
                if (prefix != null && suffix != null) {
                    arrayList.add(new AitItem(readBits, prefix.concat(suffix)));
                }
            }
            if (!arrayList.isEmpty()) {
                return new EntryTimeline(arrayList);
            }
        }
        return null;
    }

    public SubtitleTrackDecoder(int i) {
        super(i);
    }
}
