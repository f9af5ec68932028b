/*
 * Holds a start and an end time in milliseconds; the first constructor argument is ignored.
 */
package unnamed;

public final class TimeSpan {
    public final long startMs;
    public final long endMs;

    public TimeSpan(int unused, long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
