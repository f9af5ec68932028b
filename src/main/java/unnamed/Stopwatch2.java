/*
 * Stopwatch that reads ticks from a TimestampSource2, with startTick holding the tick of the
 * current run and elapsedNanos added to it. start begins a run, and toString reports the total so
 * far in the largest fitting unit.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class Stopwatch2 {
    public boolean isRunning;
    public long startTick;
    public long elapsedNanos;
    public final TimestampSource2 ticker;

    public Stopwatch2(TimestampSource2 timestampSource2) {
        if (timestampSource2 == null) {
            throw new NullPointerException("ticker");
        }
        this.ticker = timestampSource2;
    }

    public final void start()
    {
        // Starting a running stopwatch throws, so startTick is never replaced mid-run.
        if (isRunning) throw new IllegalStateException("This stopwatch is already running.");
        isRunning = true;
        startTick = ticker.getTimestamp();
    }

    @Override
    public final String toString() {
        long nanos;
        // While running, the total is the current run's ticks plus elapsedNanos; stopped, it is
        // elapsedNanos alone.
        if (isRunning) {
            nanos = ticker.getTimestamp() - this.startTick + elapsedNanos;
        } else {
            nanos = this.elapsedNanos;
        }
        TimeUnit timeUnit = TimeUnit.DAYS;
        TimeUnit timeUnit2 = TimeUnit.NANOSECONDS;
        // Picks the largest unit holding at least one whole unit: 90 s is 90,000,000,000 ns, one
        // whole minute, so minutes win; zero falls through to nanoseconds.
        if (timeUnit.convert(nanos, timeUnit2) > 0) {
            timeUnit = TimeUnit.DAYS;
        } else if (TimeUnit.HOURS.convert(nanos, timeUnit2) > 0) {
            timeUnit = TimeUnit.HOURS;
        } else if (TimeUnit.MINUTES.convert(nanos, timeUnit2) > 0) {
            timeUnit = TimeUnit.MINUTES;
        } else if (TimeUnit.SECONDS.convert(nanos, timeUnit2) > 0) {
            timeUnit = TimeUnit.SECONDS;
        } else if (TimeUnit.MILLISECONDS.convert(nanos, timeUnit2) > 0) {
            timeUnit = TimeUnit.MILLISECONDS;
        } else if (TimeUnit.MICROSECONDS.convert(nanos, timeUnit2) > 0) {
            timeUnit = TimeUnit.MICROSECONDS;
        } else {
            timeUnit = timeUnit2;
        }
        double d = nanos;
        double convert = timeUnit2.convert(1L, timeUnit);
        // Four significant digits in Locale.ROOT keep the decimal mark a dot: 90 s prints 1.500
        // min and 1,500,000 ns prints 1.500 ms.
        String s = String.format(Locale.ROOT, "%.4g", new Object[]{Double.valueOf(d / convert)});
        String d2;
        switch (timeUnit) {
            case NANOSECONDS:
                d2 = "ns";
                break;
            case MICROSECONDS:
                d2 = "\u03bcs";
                break;
            case MILLISECONDS:
                d2 = "ms";
                break;
            case SECONDS:
                d2 = "s";
                break;
            case MINUTES:
                d2 = "min";
                break;
            case HOURS:
                d2 = "h";
                break;
            case DAYS:
                d2 = "d";
                break;
            default:
                // All seven TimeUnit constants are handled above, so this branch is unreachable.
                throw new AssertionError();
        }
        return StringConcat.concat(s, " ", d2);
    }
}
