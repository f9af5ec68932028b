package unnamed;

public final class FlacFrameReader {

    public static final class SampleHolder {
        public long sampleNumber;
    }

    /**
     * Reads and validates a frame header from {@code blockData} into {@code reusableSampleHolder}.
     *
     * @param blockData the block's data.
     * @param streamInfo the stream's metadata, which will be referenced to process the header.
     * @param frameStartMarker the stream's marker for the frame start (two bytes).
     * @param reusableSampleHolder the holder to reuse for the parsed sample number.
     * @return whether parsing and validation of the block header completed successfully. A return
     *     value of false does not imply {@code blockData} is invalid, just that reading the frame
     *     header failed.
     */
    public static boolean parseHeader(
            ByteArrayReader blockData,
            StreamInfo streamInfo,
            int frameStartMarker,
            SampleHolder reusableSampleHolder) {
        final int frameStartPosition = blockData.position;
        final long frameHeaderBytes = blockData.readUnsignedInt();
        long frameStartMagicPlus = frameHeaderBytes >>> 16;

        if (frameStartMagicPlus != frameStartMarker) {
            return false;
        }
        final boolean isVariableBlockSizeStrategy = (frameStartMagicPlus & 1L) == 1L;
        final int blockSizeKeyInt = (int) (frameHeaderBytes >> 12 & 0x0F);
        final int sampleRateKeyInt = (int) (frameHeaderBytes >> 8 & 0x0F);
        final int channelAssignmentKey = (int) (frameHeaderBytes >> 4 & 0x0F);
        final int bitsPerSampleKey = (int) (frameHeaderBytes >> 1 & 0x07);
        final boolean reservedBit = (frameHeaderBytes & 0x01L) == 1L;
        final int channels = channelAssignmentKey;
        if (!(channels <= 7
                ? channels == streamInfo.channels - 1
                : channels <= 10 && streamInfo.channels == 2)) {
            return false;
        }
        if (bitsPerSampleKey != 0 && bitsPerSampleKey != streamInfo.bitsPerSampleLookupKey) {
            return false;
        }
        if (reservedBit) {
            return false;
        }

        long sampleNumberOrFrameNumber;
        try {
            sampleNumberOrFrameNumber = blockData.readUtf8Long();
        } catch (NumberFormatException e) {
            return false;
        }
        if (!isVariableBlockSizeStrategy) {
            sampleNumberOrFrameNumber *= streamInfo.maxBlockSizeSamples;
        }
        if (streamInfo.totalSamples != 0 && sampleNumberOrFrameNumber > streamInfo.totalSamples) {
            return false;
        }
        reusableSampleHolder.sampleNumber = sampleNumberOrFrameNumber;
        int blockSize = blockSizeForCode(blockSizeKeyInt, blockData);
        // Only the last frame of a stream with a known length may be shorter than the minimum block size.
        if (blockSize == -1
                || (streamInfo.totalSamples != 0
                && sampleNumberOrFrameNumber + blockSize < streamInfo.totalSamples
                && blockSize < streamInfo.minBlockSizeSamples)
                || blockSize > streamInfo.maxBlockSizeSamples) {
            return false;
        }
        int expectedSampleRate = streamInfo.sampleRate;
        if (sampleRateKeyInt != 0) {
            if (sampleRateKeyInt <= 11) {
                if (sampleRateKeyInt != streamInfo.sampleRateLookupKey) {
                    return false;
                }
            } else if (sampleRateKeyInt == 12) {
                expectedSampleRate = blockData.readUnsignedByte() * 1000;
            } else {
                if (sampleRateKeyInt <= 14) {
                    expectedSampleRate = blockData.readUnsignedShort();
                    if (sampleRateKeyInt == 14) {
                        expectedSampleRate *= 10;
                    }
                } else {
                    return false;
                }
            }
            if (expectedSampleRate != streamInfo.sampleRate) {
                return false;
            }
        }
        int expectedCrc = blockData.readUnsignedByte();
        int endPosition = blockData.position;
        byte[] data = blockData.data;
        int crcEnd = endPosition - 1;
        // CRC-8 over the header bytes, excluding the CRC byte itself.
        int actualCrc = 0;
        for (int position = frameStartPosition; position < crcEnd; position++) {
            actualCrc = ByteUtils.CRC8_TABLE[actualCrc ^ data[position] & 0xFF];
        }
        String sharedText = ByteUtils.SHARED_TEXT;
        if (expectedCrc != actualCrc) {
            return false;
        }
        boolean hasFirstFrame = blockData.readFlagByte() != 0;

        if (hasFirstFrame) {
            int flag3 = blockData.readByte();
            if ((flag3 & 0x80) != 0) {
                return false;
            }
            int type6 = (flag3 & 0x7E) >> 1;
            if ((type6 >= 2 && type6 <= 7) || (type6 >= 13 && type6 <= 31)) {
                AppLog.warn("FlacFrameReader", "Ignoring frame where first subframe has a reserved type: " + type6);
                return false;
            }
        }

        return true;
    }

    public static int blockSizeForCode(int blockSizeKey, ByteArrayReader blockData) {

        switch (blockSizeKey) {
            case 1:
                return 192;
            case 2:
            case 3:
            case 4:
            case 5:
                return 576 << (blockSizeKey - 2);
            case 6:
                return blockData.readUnsignedByte() + 1;
            case 7:
                return blockData.readUnsignedShort() + 1;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return 256 << (blockSizeKey - 8);
            default:
                return -1;
        }
    }

}
