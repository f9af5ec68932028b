/*
 * Contract for subtitle parsers that read a byte range into a result, either directly or by
 * handing results to a consumer. It also defines a factory contract for choosing parsers by
 * format. ParseOptions carries a time and a flag to the asynchronous parse, and EMPTY_FACTORY is a
 * factory that accepts no format.
 */
package unnamed;

import androidx.media3.common.Format;

public interface SubtitleTextParser {

    final class ParseOptions {
        /**
         * The default time is Long.MIN_VALUE + 1, and includeAllCues is false.
         */
        public static final ParseOptions DEFAULT = new ParseOptions(-9223372036854775807L, false);
        public final long timeUs;
        public final boolean includeAllCues;

        public ParseOptions(long timeUs, boolean includeAllCues) {
            this.timeUs = timeUs;
            this.includeAllCues = includeAllCues;
        }
    }

    interface SubtitleParserFactory {
        SubtitleParserFactory EMPTY_FACTORY = new SubtitleParserFactory() {
            @Override
            public final int getPriority(Format format) {
                return 1;
            }

            @Override
            public final SubtitleTextParser create(Format format) {
                // supportsFormat always returns false, so callers that check it first never reach
                // this throw.
                throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
            }

            @Override
            public final boolean supportsFormat(Format format) {
                return false;
            }
        };

        int getPriority(Format format);

        SubtitleTextParser create(Format format);

        boolean supportsFormat(Format format);
    }

    int getParserVersion();

    void reset();

    void parseAsync(byte[] data, int offset, int length, ParseOptions options, ValueConsumer<SubtitleResult> output);

    SubtitleSource parse(byte[] data, int offset, int length);
}
