/*
 * LRU cache of at most 20 cast queue items keyed by Integer, which reports keys evicted for space
 * into the parent MediaQueueManager's evictedIndexes list.
 */
package unnamed;

import android.util.LruCache;

import com.google.android.gms.cast.MediaQueueItem;

import java.util.ArrayList;

public final class MediaQueueItemCache extends LruCache<Integer, MediaQueueItem> {
    public final MediaQueueManager parent;

    public MediaQueueItemCache(MediaQueueManager mediaQueueManager) {
        super(20);
        this.parent = mediaQueueManager;
    }

    @Override
    public final void entryRemoved(boolean z, Integer num, MediaQueueItem mediaQueueItem, MediaQueueItem mediaQueueItem2) {
        ArrayList arrayList = this.parent.evictedIndexes;
        // only evicted entries are recorded, not replaced or removed ones
        if (!z) {
            return;
        }
        // The parent's list must be non-null whenever an eviction happens; it is checked before
        // each add.
        ObjectChecks.checkNotNull(arrayList);
        arrayList.add(num);
    }
}
