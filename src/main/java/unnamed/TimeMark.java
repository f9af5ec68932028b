/*
 * Immutable timestamp whose value is copied from a mutable Builder at construction.
 */
package unnamed;

public final class TimeMark {
    public final long timeMillis;

    public TimeMark(Builder builder) {
        // Later changes to the builder do not affect this instance.
        this.timeMillis = builder.timeMillis;
    }

    public static final class Builder {
        public long timeMillis;
    }
}
