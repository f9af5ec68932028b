/*
 * Immutable pair of non-negative tolerances before and after a position, used to pick which of two
 * candidate values to take near that position. nearestInRange builds a window from position minus
 * before to position plus after, clamped to the long range, and prefers the in-window candidate
 * closest to position.
 */
package unnamed;

public final class LongTolerance
{
    /**
     * POSITIVE_ONLY allows any distance before the position and none after it; ZERO makes
     * nearestInRange return the position unchanged.
     */
    public static final LongTolerance POSITIVE_ONLY;
    public static final LongTolerance ZERO;
    public final long after;
    public final long before;
    
    static {
        final LongTolerance zero = new LongTolerance(0L, 0L);
        new LongTolerance(Long.MAX_VALUE, Long.MAX_VALUE);
        POSITIVE_ONLY = new LongTolerance(Long.MAX_VALUE, 0L);
        new LongTolerance(0L, Long.MAX_VALUE);
        ZERO = zero;
    }
    
    public LongTolerance(final long before, final long after) {
        Preconditions.checkArgumentNoMessage(before >= 0L);
        Preconditions.checkArgumentNoMessage(after >= 0L);
        this.before = before;
        this.after = after;
    }
    
    public final long nearestInRange(final long position, final long firstCandidate, final long secondCandidate) {
        final long before = this.before;
        final long after = this.after;
        if (before == 0L && after == 0L) {
            return position;
        }
        final String label = AudioConstants.LABEL;
        final long difference = position - before;
        long lowerBound;
        // Saturating subtraction: clamp to the long range on overflow
        if ((before ^ position) >= 0L || (position ^ difference) >= 0L) {
            lowerBound = difference;
        }
        else {
            lowerBound = ((difference >>> 63) ^ 0x1L) + Long.MAX_VALUE;
        }
        // A clamped result falls back to Long.MIN_VALUE
        if ((lowerBound == Long.MIN_VALUE && difference != Long.MIN_VALUE) || (lowerBound == Long.MAX_VALUE && difference != Long.MAX_VALUE)) {
            lowerBound = Long.MIN_VALUE;
        }
        final long upperBound = AudioConstants.saturatedAdd(position, after);
        final boolean firstInRange = lowerBound <= firstCandidate && firstCandidate <= upperBound;
        final boolean secondInRange = lowerBound <= secondCandidate && secondCandidate <= upperBound;
        // Example: before 5, after 5, position 100, candidates 97 and 104 give window 95..105 and
        // distances 3 and 4, so 97; ties go to the first candidate.
        if (firstInRange && secondInRange) {
            if (Math.abs(firstCandidate - position) > Math.abs(secondCandidate - position)) {
                return secondCandidate;
            }
            return firstCandidate;
        }
        else {
            if (!firstInRange) {
                if (secondInRange) {
                    return secondCandidate;
                }
                // When neither candidate is in the window the lower bound is returned, so
                // candidates 90 and 110 in the example above give 95.
                return lowerBound;
            }
            return firstCandidate;
        }
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o != null) {
                if (LongTolerance.class == o.getClass()) {
                    final LongTolerance longTolerance = (LongTolerance)o;
                    if (this.before == longTolerance.before && this.after == longTolerance.after) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // The casts keep only the low 32 bits of each tolerance, so values that differ only in
        // higher bits share a hash.
        return (int)this.before * 31 + (int)this.after;
    }
}
