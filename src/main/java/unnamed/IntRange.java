/*
 * An arithmetic progression of ints running from first toward last by a nonzero step. It can be
 * iterated, compared by value and printed in range notation. The constructor rejects steps of 0
 * and Integer.MIN_VALUE and stores the last element computed by ProgressionMath. Iteration,
 * equality, hashing and printing all read that stored value.
 */
package unnamed;

import java.util.Iterator;

public class IntRange implements Iterable<Integer>, KotlinMarker {

    public IntRange(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        } else if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = start;
        // last comes from ProgressionMath rather than from endInclusive directly, so it can differ
        // from the requested end.
        this.last = ProgressionMath.lastElement(start, endInclusive, step);
        this.step = step;
    }

    public final int first;

    public final int last;

    public final int step;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            // Any two empty progressions are equal whatever their bounds, which matches the fixed
            // hash of -1 given to every empty one.
            if (isEmpty() && ((IntRange) obj).isEmpty()) return true;
            IntRange p = (IntRange) obj;
            int i = p.first;
            if (this.first != i || this.last != p.last || this.step != p.step) return false;
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) return -1;
        return (this.first * 31 + this.last) * 31 + this.step;
    }

    public boolean isEmpty() {
        // A progression is empty when its bounds run against the step's direction: first 5, last
        // 3, step 1 is empty, and so is first 3, last 5, step -1.
        if (this.step > 0 ? this.first > this.last : this.first < this.last) return true;
        return false;
    }

    @Override
    public final Iterator iterator() {
        int last = this.last;
        int step = this.step;
        int first = this.first;
        return new IntProgressionIterator(first, last, step);
    }

    @Override
    public String toString() {
        String stringBuilder;
        int last = this.last;
        int first = this.first;
        int i = this.step;
        if (i > 0) {
            StringBuilder stringBuilder1 = new StringBuilder();
            stringBuilder1.append(first);
            stringBuilder1.append("..");
            stringBuilder1.append(last);
            stringBuilder1.append(" step ");
            stringBuilder1.append(i);
            stringBuilder = stringBuilder1.toString();
        } else {
            StringBuilder stringBuilder1 = new StringBuilder();
            stringBuilder1.append(first);
            stringBuilder1.append(" downTo ");
            stringBuilder1.append(last);
            stringBuilder1.append(" step ");
            // A downward range prints its step as a positive number, so step -2 from 5 to 1 shows
            // as "5 downTo 1 step 2". Rejecting MIN_VALUE in the constructor keeps this negation
            // from overflowing.
            stringBuilder1.append(-i);
            stringBuilder = stringBuilder1.toString();
        }
        return stringBuilder;
    }
}
