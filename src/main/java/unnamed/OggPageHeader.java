package unnamed;

import androidx.media3.common.ParserException;

import java.io.EOFException;
import java.io.IOException;

/**
 * Holds data corresponding to a single ogg page header.
 */
public final class OggPageHeader {

    /** The type flag of the page. */
    public int type;

    public long granulePosition;
    /** The number of segments in the page. */
    public int pageSegmentCount;
    /** Total length in bytes of the header, including framing bytes and lace values. */
    public int headerSize;
    /** Total length in bytes of the payload, including all segments. */
    public int payloadSize;

    public final int[] laceValues = new int[255];
    public final ByteArrayReader scratchBuffer = new ByteArrayReader(255);

    public final boolean readPageHeader(PeekableDataSource input, boolean quiet)
        throws IOException {
        type = 0;
        granulePosition = 0L;
        pageSegmentCount = 0;
        headerSize = 0;
        payloadSize = 0;

        scratchBuffer.reset(27);
        boolean success;
        try {
            success = input.peekFully(scratchBuffer.data, /* offset= */ 0, /* length= */ 27, quiet);
        } catch (EOFException e) {
            if (!quiet) {
                throw e;
            }
            success = false;
        }
        // 1332176723 is the capture pattern "OggS".
        if (!success || scratchBuffer.readUnsignedInt() != 1332176723L) {
            return false;
        }
        int revision = scratchBuffer.readUnsignedByte();
        if (revision != 0) {
            if (quiet) {
                return false;
            }
            throw ParserException.createForUnsupportedContainerFeature("unsupported bit stream revision");
        }
        type = scratchBuffer.readUnsignedByte();
        granulePosition = scratchBuffer.readLittleEndianLong();
        // Skip bitstream serial number, page counter, CRC.
        scratchBuffer.skipInt();
        scratchBuffer.skipInt();
        scratchBuffer.skipInt();
        pageSegmentCount = scratchBuffer.readUnsignedByte();
        headerSize = pageSegmentCount + 27;

        scratchBuffer.reset(pageSegmentCount);
        try {
            success = input.peekFully(scratchBuffer.data, /* offset= */ 0, pageSegmentCount, quiet);
        } catch (EOFException e) {
            if (!quiet) {
                throw e;
            }
            success = false;
        }
        if (!success) {
            return false;
        }
        for (int i = 0; i < pageSegmentCount; i++) {
            laceValues[i] = scratchBuffer.readUnsignedByte();
            payloadSize += laceValues[i];
        }
        return true;
    }

    /**
     * Peeks ahead into the input until a valid page header is found or {@code limit} is reached. If
     * a valid header is found, the peek position of the input is set to the start of that header.
     *
     * @param input The input data is read from.
     * @param limit A limit in bytes that the search should not exceed. A value of -1 indicates that
     *     the input should be searched until the end of input.
     * @return Whether a valid header was found.
     */
    public final boolean skipToNextPage(PeekableDataSource input, long limit) throws IOException {
        ArgumentChecks.checkArgument(input.getPosition() == input.getPeekPosition());

        scratchBuffer.reset(4);
        while (limit == -1 || input.getPosition() + 4 < limit) {
            boolean peeked = false;
            try {
                peeked = input.peekFully(scratchBuffer.data, /* offset= */ 0, /* length= */ 4, /* allowEndOfInput= */ true);
            } catch (EOFException e) {
                // Treated as the end of input.
            }
            if (!peeked) {
                break;
            }
            scratchBuffer.setPosition(0);
            if (scratchBuffer.readUnsignedInt() == 1332176723L) {
                input.resetPeekPosition();
                return true;
            }
            input.skipFully(1);
        }
        // We failed to find another page.
        while ((limit == -1 || input.getPosition() < limit) && input.skip(1) != -1) {
            // Do nothing.
        }
        return false;
    }
}
