/*
 * Abstract source of a long timestamp; a DefaultTimestampSource is created when the class
 * initializes.
 */
package unnamed;

public abstract class TimestampSource2 {
    static {
        new DefaultTimestampSource();
    }

    public abstract long getTimestamp();
}
