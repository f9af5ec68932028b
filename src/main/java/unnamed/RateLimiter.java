/*
 * Mutable state holder with no methods: a rate defaulting to 60 per second, a last timestamp and a
 * lock object.
 */
package unnamed;

public final class RateLimiter {
    public double permitsPerSecond = 60.0;
    public long lastTimestamp;
    public final Object lock = new Object();
}
