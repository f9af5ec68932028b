/*
 * Records one cached item by id and key, with replaceable metadata, a sorted set of cached spans
 * and a list of position/length ranges. hasRange searches the ranges, while equals and hashCode
 * use only id, key, spans and metadata.
 */
package unnamed;

import java.util.ArrayList;
import java.util.TreeSet;

public final class CacheEntry {

    public static final class Range2 {
        public final long position;
        public final long length;

        public Range2(long position, long length) {
            this.position = position;
            this.length = length;
        }
    }

    public final int id;

    public final String key;

    public final ArrayList<Range2> ranges;

    public final TreeSet<CachedSpan> spans;

    public CacheMetadata metadata;

    public CacheEntry(int id, String key, CacheMetadata metadata) {
        this.id = id;
        this.key = key;
        this.metadata = metadata;
        this.spans = new TreeSet<>();
        this.ranges = new ArrayList<>();
    }

    /**
     * Returns true when any recorded range holds the whole request. A recorded length of -1 is
     * open-ended and covers any position at or after its start. A bounded range never covers a
     * request of length -1: (100, 50) covers (120, 30), since 150 <= 150, but not (120, 31).
     */
    public final boolean hasRange(long position, long length) {
        for (int i = 0; i < this.ranges.size(); i++) {
            Range2 range = this.ranges.get(i);
            long rangePosition = range.position;
            long rangeLength = range.length;
            if (rangeLength == -1) {
                if (position >= rangePosition) {
                    return true;
                }
            } else if (length != -1 && rangePosition <= position && position + length <= rangePosition + rangeLength) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean result = false;
        if (obj != null && CacheEntry.class == obj.getClass()) {
            CacheEntry cacheEntry = (CacheEntry) obj;
            // Ranges take no part; a null key or metadata throws NullPointerException here.
            if (this.id == cacheEntry.id && this.key.equals(cacheEntry.key) && this.spans.equals(cacheEntry.spans) && this.metadata.equals(cacheEntry.metadata)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return this.metadata.hashCode() + Formatter.addHash((this.id * 31), 31, this.key);
    }
}
