/*
 * Extracts audio from an Ogg container. sniffHeader peeks the first page to choose a FLAC, Vorbis
 * or Opus stream reader, and read then drives that reader's state: 0 reads setup pages and chooses
 * a seek map, 1 skips bytes, 2 either asks for a reposition or emits a page as a sample, and 3
 * means end of input. seek clears the page buffer and either restarts the reader or aims the
 * seeker at a granule. init must come before read.
 */
package unnamed;

import androidx.media3.common.ParserException;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public final class OggExtractor implements StreamExtractor {
   public StreamReader streamReader;
   public boolean initialized;
   public ExtractorOutput output;

   @Override
   public final void init(ExtractorOutput output) {
      this.output = output;
   }

   @Override
   public final boolean sniff(ExtractorInput input) throws IOException {
      // Only a ParserException counts as "not this format"; an IOException still propagates.
      try {
         return this.sniffHeader(input);
      } catch (ParserException exception) {
         return false;
      }
   }

   @Override
   public final int read(ExtractorInput input, SeekPosition seekPosition) throws IOException {
      // Fails with NullPointerException if init has not supplied an output yet.
      this.output.getClass();
      if (this.streamReader == null) {
         // Handles the case where read is called without a prior successful sniff. Resetting the
         // peek position afterwards lets the peeked bytes be read again.
         if (!this.sniffHeader(input)) {
            throw ParserException.a(null, "Failed to determine bitstream type");
         }

         input.resetPeekPosition();
      }

      // One-time setup: a single track is declared, track creation is ended, and the reader gets
      // the output and track before its reset.
      if (!this.initialized) {
         EncodingState trackOutput = this.output.track(0, 1);
         this.output.endTracks();
         this.streamReader.input = this.output;
         this.streamReader.trackOutput = trackOutput;
         this.streamReader.reset(true);
         this.initialized = true;
      }

      StreamReader streamReader = this.streamReader;
      OggPacket pageHeader = streamReader.pageHeader;

      streamReader.trackOutput.getClass();
      String deviceInfo = MediaUtil.DEVICE_INFO;

      int partialPayloadSize;
      // Return codes: 0 means call again, 1 means seekPosition holds a byte position to jump to,
      // and -1 means end of input.
      switch (streamReader.state) {
         case 0: {
            ByteArrayReader scratch;
            // Reads one page per pass. targetGranule records the bytes consumed since
            // payloadStartPosition, and payloadStartPosition moves forward each time readSetupPage
            // asks for another setup page. The loop stops with the first page it does not need.
            while (true) {
               boolean populated = pageHeader.populate(input);
               scratch = pageHeader.data;
               if (!populated) {
                  streamReader.state = 3;
                  return -1;
               }

               long payloadStartPosition = streamReader.payloadStartPosition;
               streamReader.targetGranule = input.getPosition() - payloadStartPosition;
               if (!streamReader.readSetupPage(scratch, payloadStartPosition, streamReader.setupData)) {
                  break;
               }

               streamReader.payloadStartPosition = input.getPosition();
            }

            androidx.media3.common.a format = streamReader.setupData.format;
            partialPayloadSize = format.G;
            // pageCount later turns granule counts into microseconds in read and microseconds back
            // into granules in seek. A zero value would make the division at sample time throw
            // ArithmeticException.
            streamReader.pageCount = partialPayloadSize;
            // The seekable flag acts as a once-only guard here, so the format reaches the track a
            // single time.
            if (!streamReader.seekable) {
               streamReader.trackOutput.format(format);
               streamReader.seekable = true;
            }

            // Seek-map choice: a seeker from the setup data wins; an unknown length (-1) gives an
            // unseekable map; otherwise an OggSeekMap is built from the current page's header and
            // payload size, its granule position and whether bit 4 of its type is set.
            FlacStreamReader.FlacSeeker seekReferenceHeader = streamReader.setupData.seeker;
            if (seekReferenceHeader != null) {
               streamReader.seekMap = seekReferenceHeader;
            } else if (input.getLength() == -1L) {
               streamReader.seekMap = new StreamReader.UnseekableSeekMap();
            } else {
               OggPageHeader header = pageHeader.header;
               boolean isLastPage = (header.type & 4) != 0;
               long headerSize = header.headerSize + header.payloadSize;
               streamReader.seekMap = new OggSeekMap(streamReader, streamReader.payloadStartPosition, input.getLength(), headerSize, header.granulePosition, isLastPage);
            }

            streamReader.state = 2;
            byte[] data = scratch.data;
            int dataSize = data.length;
            // Resizes the scratch array to max(65025, limit) whenever its length differs, keeping
            // the limit. Example: a 100-byte array with limit 80 becomes 65025 bytes with its
            // first 100 bytes kept.
            if (dataSize != 65025) {
                scratch.replaceData(
                        scratch.limit,
                        Arrays.copyOf(data, Math.max(65025, scratch.limit)));
            }

            return 0;
         }
         case 1: {
            // Skips payloadStartPosition bytes, truncated to int, and then continues in state 2.
            partialPayloadSize = (int) streamReader.payloadStartPosition;
            input.skipFully(partialPayloadSize);
            streamReader.state = 2;
            return 0;
         }
         case 2: {
            // A non-negative result is a byte position for the caller to seek to. A result below
            // -1 encodes a granule total, so -7 sets the total to 5. A result of -1 means carry on
            // reading pages.
            long result = streamReader.seekMap.open(input);
            if (result >= 0L) {
               seekPosition.position = result;
               return 1;
            } else {
               if (result < -1L) {
                  streamReader.setTotalGranules(-result - 2L);
               }

               // The seek map and duration are published to the output only once.
               if (!streamReader.headersRead) {
                  EncoderConfig readTimestampSeekMap = streamReader.seekMap.getSeekMap();

                  readTimestampSeekMap.getClass();

                  streamReader.input.seekMap(readTimestampSeekMap);
                  streamReader.trackOutput.durationUs(readTimestampSeekMap.getDurationUs());
                  streamReader.headersRead = true;
               }

               // A positive targetGranule means state 0 left a page loaded, so that page is used
               // without reading another. Zeroing it makes the next call fetch a fresh page.
               if ((streamReader.targetGranule > 0L) || pageHeader.populate(input)) {
                  streamReader.targetGranule = 0L;
                  ByteArrayReader pageData = pageHeader.data;
                  long floor = streamReader.readGranulePosition(pageData);
                  if (floor >= 0L) {
                     long j7 = streamReader.totalGranules;
                     // Pages are dropped until the running total reaches lastPosition, which seek
                     // sets. Setting it back to -1 lets later pages pass. Example: totalGranules
                     // 48000 with pageCount 48000 gives a timestamp of 1000000 µs.
                     if ((j7 + floor >= streamReader.lastPosition)) {
                        long pos = j7 * 1000000L / streamReader.pageCount;
                        streamReader.trackOutput.sampleData(pageData.limit, pageData);
                        // The whole page is written as one sample with flag value 1 and a size
                        // equal to the page's limit.
                        streamReader.trackOutput.sampleMetadata(pos, 1, pageData.limit, 0, null);
                        streamReader.lastPosition = -1L;
                     }
                  }

                  streamReader.totalGranules += floor;
                  return 0;
               } else {
                  streamReader.state = 3;
                  return -1;
               }
            }
         }
         case 3: {
            return -1;
         }
         default: {
            // A state value outside 0 to 3 throws IllegalStateException.
            throw new IllegalStateException();
         }
      }
   }

   @Override
   public final void seek(long offset, long timeUs) {
      StreamReader streamReader = this.streamReader;
      if (streamReader != null) {
         OggPacket packet = streamReader.pageHeader;
         OggPageHeader header = packet.header;
         // Clears the header fields, the buffer and the segment state so the next read starts on a
         // fresh page boundary.
         header.type = 0;
         header.granulePosition = 0L;
         header.pageSegmentCount = 0;
         header.headerSize = 0;
         header.payloadSize = 0;
         packet.data.reset(0);
         packet.segmentIndex = -1;
         packet.populated = false;
         // A seek to offset 0 resets the reader, and headers are re-read only if they were never
         // read.
         if (offset == 0L) {
            streamReader.reset(!streamReader.headersRead);
            return;
         }
         // In state 0 the setup pages are still pending, so only the buffer reset above applies.
         if (streamReader.state != 0) {
            // Example: pageCount 48000 and timeUs 2000000 give a target of 96000, and samples
            // before that are dropped in state 2.
            long targetGranule = streamReader.lastPosition = streamReader.pageCount * timeUs / 1000000L;
            OggSeeker seeker = streamReader.seekMap;
            String deviceInfo = MediaUtil.DEVICE_INFO;
            seeker.startSeek(targetGranule);
            streamReader.state = 2;
         }
      }
   }

   @Override
   public final void release() {
   }

   @Override
   public final StreamExtractor copy() {
      // Returns this same instance, so any copy shares all reader state.
      return this;
   }

   /**
    * Peeks the first page and picks the stream reader matching its header packet.
    * Returns false if no supported bitstream type is found.
    */
   public final boolean sniffHeader(ExtractorInput input) throws IOException {
      OggPageHeader oggPageHeader = new OggPageHeader();
      // Requires a readable page header whose type has bit 0x02 set; anything else is not
      // accepted.
      if (!oggPageHeader.readPageHeader(input, true)
              || (oggPageHeader.type & 0x02) != 0x02) {
         return false;
      }

      // Peeks at most 8 payload bytes, or fewer when the payload is shorter, without consuming
      // input.
      int previousPacketSize = Math.min(oggPageHeader.payloadSize, 8);
      ByteArrayReader scratch = new ByteArrayReader(previousPacketSize);
      input.peekFully(scratch.data, 0, previousPacketSize);
      scratch.setPosition(0);
      // FLAC is chosen only when at least 5 bytes are present, the first byte is 127 and the next
      // four bytes match the fixed value.
      if (scratch.bytesLeft() >= 5 && scratch.readUnsignedByte() == 127 && scratch.readUnsignedInt() == 0x464C4143) {
         this.streamReader = new FlacStreamReader();
      } else {
         // Each probe rewinds to position 0 because the previous probe advanced it. A
         // ParserException from the Vorbis check counts as no match.
         scratch.setPosition(0);
         boolean isVorbis = false;
         try {
            isVorbis = VorbisHeaders.verifyHeader(1, scratch, true);
         } catch (ParserException e) {
            // not a Vorbis header; fall through to the next check
         }
         if (isVorbis) {
            this.streamReader = new VorbisStreamReader();
         } else {
            scratch.setPosition(0);
            // Opus is the last candidate; with no match, no reader is set and sniffing fails.
            if (!OpusStreamReader.startsWith(scratch, OpusStreamReader.ID_HEADER_SIGNATURE)) {
               return false;
            }
            this.streamReader = new OpusStreamReader();
         }
      }
      return true;
   }

   @Override
   public final List getTracks() {
      com.google.common.collect.j.b listIterator = com.google.common.collect.j.w;
      return com.google.common.collect.z.z;
   }
}
