/*
 * Decodes one block of segmented bitmap subtitle data into zero or more bitmap cues. parseAsync
 * may first inflate zlib input. It then walks segments, each made of a one-byte type and a
 * two-byte length. Palette (20), pixel-data (21) and display/region (22) segments fill the shared
 * DecoderState. An end segment (128) turns that state into a positioned Cue and then resets it.
 * parse copies the requested range and delegates to a synchronous helper. All cues collected from
 * the block go to the callback in one SubtitleResult.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.Inflater;

public final class DvbSubtitleDecoder implements SubtitleParser {

    /**
     * Created on the first parseAsync call and reused for every later block.
     */
    public Inflater inflater;
    /**
     * buffer reads the current input, and tempBuffer receives the inflated bytes when the input is
     * compressed.
     */
    public final ByteArrayReader buffer = new ByteArrayReader();
    public final ByteArrayReader tempBuffer = new ByteArrayReader();
    public final DecoderState state = new DecoderState();

    public DvbSubtitleDecoder() {
    }

    @Override
    public SubtitleSource parse(final byte[] data, int offset, int length) {
        // Copies only the requested range, so the helper sees it starting at index 0.
        return DecoderHelper.parseSynchronously(this, Arrays.copyOfRange(data, offset, offset + length), length);
    }

    @Override
    public void parseAsync(final byte[] data, int offset, final int length, final ParseOptions options, final Consumer<SubtitleResult> callback) {
        ArrayList cues = new ArrayList();
        // The limit is offset + length and the position is offset, so reading covers exactly
        // data[offset, offset + length).
        buffer.setData(offset + length, data);
        buffer.setPosition(offset);
        if (inflater == null) {
            inflater = new Inflater();
        }

        // A leading 0x78 byte marks zlib-compressed data
        if (buffer.bytesLeft() > 0 && buffer.peekUnsignedByte() == 120) {
            // If inflation succeeds, the reader switches to the inflated bytes in tempBuffer;
            // otherwise parsing continues on the raw bytes.
            if (AudioConstants.inflate(buffer, tempBuffer, inflater)) {
                buffer.setData(tempBuffer.limit, tempBuffer.data);
            }
        }
        // State is cleared before each block so that leftovers from an earlier call cannot reach
        // this block's cues.
        DecoderState stateRef = state;
        stateRef.displayWidth = 0;
        stateRef.displayHeight = 0;
        stateRef.regionX = 0;
        stateRef.regionY = 0;
        stateRef.bitmapWidth = 0;
        stateRef.bitmapHeight = 0;
        stateRef.pixelBuffer.reset(0);
        stateRef.hasPalette = false;

        // A segment header needs three bytes: the type byte plus the two-byte value read into
        // pageId, which is used as the payload length.
        while (buffer.bytesLeft() >= 3) {
            Cue newCue = null;
            int currentLimit = buffer.limit;
            int segmentType = buffer.readUnsignedByte();
            int pageId = buffer.readUnsignedShort();
            // Example: with position 10 after the header and a length of 25, the next segment
            // starts at 35.
            int nextSegmentOffset = buffer.position + pageId;
            // A segment that claims more bytes than remain jumps to the limit, which makes the
            // loop condition fail and ends parsing.
            if (nextSegmentOffset > currentLimit) {
                buffer.setPosition(currentLimit);
            } else {
                int[] palette;
                palette = state.palette;
                switch (segmentType) {
                    case 20: {
                        // The payload is a two-byte prefix plus five-byte entries, so its length
                        // must leave remainder 2 when divided by 5. For example, length 12 gives 2
                        // entries, while 13 is skipped.
                        if (pageId % 5 != 2) {
                            break;
                        }
                        buffer.skipBytes(2);
                        // Indices the segment does not list stay 0, which is fully transparent
                        // black.
                        Arrays.fill(state.palette, 0);
                        // Integer division drops the two prefix bytes: 12 / 5 = 2.
                        int entriesCount = pageId / 5;

                        for(int i = 0; i < entriesCount; ++i) {
                            // The index is an unsigned byte from 0 to 255, so it always fits the
                            // 256-entry palette.
                            int index = buffer.readUnsignedByte();
                            int y = buffer.readUnsignedByte();
                            int cr = buffer.readUnsignedByte();
                            int cb = buffer.readUnsignedByte();
                            int opacity = buffer.readUnsignedByte();
                            // Converts Y, Cr and Cb to RGB, clamping each channel to 0..255. For
                            // example, Y=128 with Cr=Cb=128 gives r=g=b=128.
                            double yd = (double)y;
                            double crd = (double)(cr - 128);
                            double cbd = (double)(cb - 128);
                            int r = AudioConstants.clamp((int)(yd + 1.402 * crd), 0, 255);
                            int g = AudioConstants.clamp((int)(yd - 0.34414 * cbd - 0.71414 * crd), 0, 255);
                            int b = AudioConstants.clamp((int)(yd + 1.772 * cbd), 0, 255);
                            // Packed as ARGB with opacity in the top byte, which matches the
                            // ARGB_8888 bitmap built later.
                            palette[index] = (opacity << 24) | (r << 16) | (g << 8) | b;
                        }

                        state.hasPalette = true;
                        break;
                    }
                    case 21: {
                        // The payload must hold at least the 3 skipped bytes plus the flags byte.
                        if (pageId < 4) {
                            break;
                        }
                        buffer.skipBytes(3);
                        // When the top bit is set, this segment starts a new bitmap with a size
                        // and dimensions header. Without it, the bytes continue the pixel data
                        // already in pixelBuffer.
                        boolean sectionNeverBuffered = (buffer.readUnsignedByte() & 128) != 0;
                        int dataLength = pageId - 4;
                        if (sectionNeverBuffered) {
                            if (dataLength < 7) {
                                break;
                            }
                            // A 24-bit total length built from one byte and one short. It includes
                            // the 4 bytes of width and height, so pixelBuffer is sized to
                            // totalLength - 4.
                            int totalLength = (buffer.readUnsignedByte() << 16) | buffer.readUnsignedShort();
                            if (totalLength < 4) {
                                break;
                            }
                            stateRef.bitmapWidth = buffer.readUnsignedShort();
                            stateRef.bitmapHeight = buffer.readUnsignedShort();
                            stateRef.pixelBuffer.reset(totalLength - 4);
                            // Payload left after 4 prefix bytes, 3 length bytes and 4 dimension
                            // bytes. For example, length 111 leaves 100 pixel bytes.
                            dataLength = pageId - 11;
                        }

                        int bufferPosition = stateRef.pixelBuffer.position;
                        int bufferLimit = stateRef.pixelBuffer.limit;
                        // Copies at most the bytes still missing, so any excess is ignored.
                        // Fragments accumulate until position reaches limit.
                        if (bufferPosition < bufferLimit && dataLength > 0) {
                            int bytesToBufferCount = Math.min(dataLength, bufferLimit - bufferPosition);
                            buffer.readBytes(stateRef.pixelBuffer.data, bufferPosition, bytesToBufferCount);
                            stateRef.pixelBuffer.setPosition(bufferPosition + bytesToBufferCount);
                        }
                        break;
                    }
                    case 22:
                        // Only the first 19 bytes are read: two dimension shorts, 11 skipped bytes
                        // and two region shorts.
                        if (pageId < 19) {
                            break;
                        }

                        stateRef.displayWidth = buffer.readUnsignedShort();
                        stateRef.displayHeight = buffer.readUnsignedShort();
                        buffer.skipBytes(11);
                        stateRef.regionX = buffer.readUnsignedShort();
                        stateRef.regionY = buffer.readUnsignedShort();
                        break;
                    case 128:
                        // A cue is built only when display size, bitmap size, a palette and a
                        // completely filled pixel buffer are all present.
                        if (stateRef.displayWidth != 0 && stateRef.displayHeight != 0 && stateRef.bitmapWidth != 0 && stateRef.bitmapHeight != 0
                                && stateRef.pixelBuffer.limit != 0 && stateRef.pixelBuffer.position == stateRef.pixelBuffer.limit
                                && stateRef.hasPalette) {
                            stateRef.pixelBuffer.setPosition(0);
                            int[] pixels = new int[stateRef.bitmapWidth * stateRef.bitmapHeight];
                            int pixelPosition = 0;

                            while(pixelPosition < pixels.length) {
                                // Pixel data is run-length coded. A nonzero byte is one palette
                                // index, and 0 introduces a control byte.
                                int colorIndex = stateRef.pixelBuffer.readUnsignedByte();
                                if (colorIndex != 0) {
                                    pixels[pixelPosition++] = palette[colorIndex];
                                } else {
                                    int switchbits = stateRef.pixelBuffer.readUnsignedByte();
                                    // A zero control byte writes no pixels; the loop just moves
                                    // on.
                                    if (switchbits != 0) {
                                        int runLength = 0;
                                        int pixelColor = 0;
                                        // Bit 6 chooses between a 6-bit run length and a 14-bit
                                        // one that uses the next byte. For example, 0x41 0x02
                                        // gives (1 << 8) | 2 = 258.
                                        if ((switchbits & 64) == 0) {
                                            runLength = switchbits & 63;
                                        } else {
                                            runLength = (switchbits & 63) << 8 | stateRef.pixelBuffer.readUnsignedByte();
                                        }

                                        // With bit 7 set, the next byte is the run's palette
                                        // index; otherwise the run uses palette entry 0.
                                        if ((switchbits & 128) == 0) {
                                            pixelColor = palette[0];
                                        } else {
                                            pixelColor = palette[stateRef.pixelBuffer.readUnsignedByte()];
                                        }

                                        // The fill is clipped to the array end, and a run that
                                        // passes the end simply stops the loop.
                                        Arrays.fill(pixels, pixelPosition, Math.min(pixelPosition + runLength, pixels.length), pixelColor);
                                        pixelPosition += runLength;
                                    }
                                }
                            }

                            Bitmap bitmap = Bitmap.createBitmap(pixels, stateRef.bitmapWidth, stateRef.bitmapHeight, Bitmap.Config.ARGB_8888);
                            Cue.CueBuilder builder = new Cue.CueBuilder();
                            builder.bitmap = bitmap;
                            builder.text = null;
                            // Position, line, size and bitmap height are fractions of the display
                            // size. For example, regionX 360 on a 720-wide display gives position
                            // 0.5.
                            builder.position = (float)stateRef.regionX / (float)stateRef.displayWidth;
                            builder.positionAnchor = 0;
                            builder.line = (float)stateRef.regionY / (float)stateRef.displayHeight;
                            builder.lineType = 0;
                            builder.lineAnchor = 0;
                            builder.size = (float)stateRef.bitmapWidth / (float)stateRef.displayWidth;
                            builder.bitmapHeight = (float)stateRef.bitmapHeight / (float)stateRef.displayHeight;
                            newCue = builder.build();
                        }

                        // State is reset after every end segment, whether or not a cue was built,
                        // so each cue needs all of its segments again.
                        stateRef.displayWidth = 0;
                        stateRef.displayHeight = 0;
                        stateRef.regionX = 0;
                        stateRef.regionY = 0;
                        stateRef.bitmapWidth = 0;
                        stateRef.bitmapHeight = 0;
                        stateRef.pixelBuffer.reset(0);
                        stateRef.hasPalette = false;
                        break;
                    default:
                        break;
                }

                // Parsing always resumes at the declared segment end, which skips unread or
                // unknown payload bytes.
                buffer.setPosition(nextSegmentOffset);
            }
            if (newCue != null) {
                cues.add(newCue);
            }
        }
        // Both times are -9223372036854775807 (Long.MIN_VALUE + 1), not timestamps taken from the
        // data.
        callback.accept(new SubtitleResult(-9223372036854775807L, -9223372036854775807L, cues));
    }

    /**
     * Left empty; parseAsync resets DecoderState at the start of each block.
     */
    @Override
    public void reset() {
    }

    @Override
    public int getParserVersion() {
        return 2;
    }

    /**
     * Carries values between the segments of one block. The display and region fields come from
     * type 22, bitmap size and pixelBuffer from type 21, and the palette from type 20. The end
     * segment uses them and then clears them.
     */
    public static final class DecoderState {
        public int displayWidth;
        public int displayHeight;
        public int regionX;
        public int regionY;
        public int bitmapWidth;
        public int bitmapHeight;
        public final ByteArrayReader pixelBuffer = new ByteArrayReader();
        public final int[] palette = new int[256];
        public boolean hasPalette;

        DecoderState() {
        }
    }
}
