/*
 * Pairs a timestamp with a collection of items, and defines ItemRecord, an immutable grouping of a
 * key with its created and expiry time values.
 */
package unnamed;

public final class TimestampedItems {
    public final long timestampMillis;
    public final com.google.common.collect.z items;

    public TimestampedItems(long timestamp, com.google.common.collect.z items) {
        this.timestampMillis = timestamp;
        this.items = items;
    }

    public static final class ItemRecord {

        public final String key;
        public final long createdMillis;
        public final long expiresMillis;

        public ItemRecord(String key, long createdMillis, long expiresMillis) {
            this.key = key;
            this.createdMillis = createdMillis;
            this.expiresMillis = expiresMillis;
        }
    }
}
