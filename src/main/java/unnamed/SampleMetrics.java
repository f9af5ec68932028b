/*
 * Protocol buffer lite message with a count, a type and four double values. dispatch answers the
 * runtime's requests by number: for the initialization state, the schema, a new instance, a
 * builder, or the shared default instance.
 */
package unnamed;

public final class SampleMetrics extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final SampleMetrics DEFAULT_INSTANCE;
    private int count_;
    private int type_;
    private double value_a_;
    private double value_b_;
    private double value_c_;
    private double value_d_;

    static {
        SampleMetrics sampleMetrics = new SampleMetrics();
        DEFAULT_INSTANCE = sampleMetrics;
        GeneratedMessageLite.registerDefaultInstance(SampleMetrics.class, sampleMetrics);
    }

    @Override
    public final Object dispatch(int i, GeneratedMessageLite generatedMessageLite) {
        // Requests are numbered from 1. For example, i = 3 gives i2 = 2, which returns the schema
        // info, and i = 6 gives i2 = 5, which returns DEFAULT_INSTANCE.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        return i2 != 5 ? null : DEFAULT_INSTANCE;
                    }
                    return new SampleMetricsBuilder(DEFAULT_INSTANCE);
                }
                return new SampleMetrics();
            }
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
        }
        // For i = 1 the result is the byte 1. Any other unmatched number returns null.
        return (byte) 1;
    }
}
