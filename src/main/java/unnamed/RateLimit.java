/*
 * Value object with equals, hashCode and toString over its three fields. Every instance uses the
 * same limiter key and a limit of 1, so only the time-to-live varies between instances. In
 * practice, two RateLimit objects are equal exactly when their timeToLiveMillis values match.
 */
package unnamed;

/**
 * Value object representing a rate limit and timeframe in which to apply
 * the rate limit.
 */
public final class RateLimit {

    private final String limiterKey;
    private final long limit;
    private final long timeToLiveMillis;

    /**
     * The limiter key and the limit of 1 are fixed; the argument sets only the window length in
     * milliseconds.
     */
    public RateLimit(long timeToLiveMillis) {
        this.limiterKey = "APP_FOREGROUND_ONE_PER_DAY_LIMITER_KEY";
        this.limit = 1L;
        this.timeToLiveMillis = timeToLiveMillis;
    }

    public final long getLimit() {
        return limit;
    }

    public final String getLimiterKey() {
        return limiterKey;
    }

    public final long getTimeToLiveMillis() {
        return timeToLiveMillis;
    }


    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            if (o instanceof RateLimit) {
                RateLimit other = (RateLimit) o;
                // Compares all three fields, which keeps equals consistent with hashCode even
                // though the key and limit never differ between instances.
                if (this.limiterKey.equals(other.getLimiterKey()) && this.limit == other.getLimit() && this.timeToLiveMillis == other.getTimeToLiveMillis()) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Each long is folded into an int by XOR-ing its high and low 32 bits. The key hash and
        // the folded limit are mixed with the constant 1000003, and the result is XOR-ed with the
        // folded time-to-live.
        return (int) (this.timeToLiveMillis
                ^ (this.timeToLiveMillis >>> 32) ^
                ((this.limiterKey.hashCode() ^ 1000003)
                        * 1000003 ^ (int) (this.limit
                        ^ (this.limit >>> 32))) * 1000003);
    }

    @Override
    public final String toString() {
        return "RateLimit{limiterKey=" + this.limiterKey +
                ", limit=" + this.limit + ", timeToLiveMillis=" +
                this.timeToLiveMillis + "}";
    }

}
