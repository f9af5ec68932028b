/*
 * Declares long-valued time arithmetic, comparisons, a clock reading, an enabled flag and
 * conversion to DateTimeValue. The units are left to implementations.
 */
package unnamed;

public interface TimeCalculator {
    long addDuration(long j, long j2);

    long diffDuration(long j, long j2);

    long maxOf(long j, long j2);

    long minOf(long j, long j2);

    boolean isEnabled();

    long now();

    long roundToUnit(long j);

    long subtractDuration(long j, long j2);

    long toStartOfDay(long j);

    DateTimeValue toDateTime(long j);
}
