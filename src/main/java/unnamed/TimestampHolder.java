/*
 * Holds one long value, timeMillis, fixed at construction.
 */
package unnamed;

public final class TimestampHolder {
    public final long timeMillis;

    public TimestampHolder(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
