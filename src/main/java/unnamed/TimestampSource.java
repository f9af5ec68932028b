package unnamed;

/**
 * Supplies a timestamp.
 */
public interface TimestampSource {
    long getTimestamp();
}
