/*
 * Parses a seek table of stream positions and durations from a byte reader. It stops early at an
 * end marker and then leaves the reader at the table's end.
 */
package unnamed;

import java.util.Arrays;

public final class EntryTableReader {
    public static StreamMetadata.SeekTable parseTable(ByteArrayReader wvtFileData) {
        wvtFileData.skipBytes(1);

        int tableSize = wvtFileData.readBlockLength();

        long entriesEndPosition = (long) wvtFileData.position + tableSize;

        // Each entry takes 18 bytes, two 8-byte longs plus 2 skipped bytes, so a 90-byte table
        // holds at most 5 entries.
        long[] entryPositions = new long[tableSize / 18];
        long[] entryDurationsUs = new long[entryPositions.length];
        for (int i = 0; i < entryPositions.length; i++) {
            long position = wvtFileData.readLong();
            // A position of -1 ends the table, and both arrays are cut to the entries read so far.
            if (position == -1) {
                entryPositions = Arrays.copyOf(entryPositions, i);
                entryDurationsUs = Arrays.copyOf(entryDurationsUs, i);
                break;
            }

            entryPositions[i] = position;
            entryDurationsUs[i] = wvtFileData.readLong();
            wvtFileData.skipBytes(2);
        }

        // Skips any padding or unread entries, so the reader ends exactly at the table's end
        // whether or not the marker was hit.
        wvtFileData.skipBytes((int) (entriesEndPosition - wvtFileData.position));

        return new StreamMetadata.SeekTable(entryPositions, entryDurationsUs);
    }
}
