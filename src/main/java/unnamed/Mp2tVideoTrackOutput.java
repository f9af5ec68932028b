/*
 * Turns each transport-stream section into one sample on its own track. init must run first: it
 * stores the timestamp adjuster, opens the track and publishes the initial format, whose container
 * type is video/mp2t. consume then stamps each section with an adjusted time and writes it whole.
 */
package unnamed;

import androidx.media3.common.Format;

public final class Mp2tVideoTrackOutput implements SectionPayloadReader {
	public EncodingState output;
	public Format format;
	public TimestampAdjuster timeline;

	public Mp2tVideoTrackOutput(String sampleMimeType) {
		Format.Builder builder = new Format.Builder();
		builder.containerMimeType = MimeTypeUtil.normalize("video/mp2t");
		builder.sampleMimeType = MimeTypeUtil.normalize(sampleMimeType);
		format = new Format(builder);
	}

	@Override
	public final void consume(ByteArrayReader data) {
		TimestampAdjuster adjuster = this.timeline;
		long sampleTime;
		// -9223372036854775807L marks an unset time.
		synchronized(adjuster) {
			// The time is the last raw timestamp plus the offset, for example 90000 + 1000 =
			// 91000, read under the adjuster's lock so both values belong together.
			long lastUnadjusted = adjuster.lastUnadjustedTimestamp;
			sampleTime = lastUnadjusted != -9223372036854775807L
					? lastUnadjusted + adjuster.timestampOffset
					: adjuster.getLastSampleTimestamp();
		}

		long timestampOffset = this.timeline.getTimestampOffset();
		// A section that arrives before both times are known is dropped, not buffered.
		if (sampleTime != -9223372036854775807L && timestampOffset != -9223372036854775807L) {
			Format currentFormat = this.format;
			// The format is sent again only when the offset differs from the one last announced.
			if (timestampOffset != currentFormat.subsampleOffsetUs) {
				Format.Builder builder = currentFormat.buildUpon();
				builder.subsampleOffsetUs = timestampOffset;
				Format updatedFormat = this.format = new Format(builder);
				this.output.format(updatedFormat);
			}

			int size = data.bytesLeft();
			this.output.sampleData(size, data);
			this.output.sampleMetadata(sampleTime, 1, size, 0, null);
		}
	}

	@Override
	public final void init(TimestampAdjuster timeline, ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator idGenerator) {
		this.timeline = timeline;
		// The id has to be generated before trackId is read.
		idGenerator.generateNewId();
		idGenerator.checkInitialized();
		EncodingState trackOutput = extractorOutput.track(idGenerator.trackId, 5);
		this.output = trackOutput;
		trackOutput.format(this.format);
	}
}
