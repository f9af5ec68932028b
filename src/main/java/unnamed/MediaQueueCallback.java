/*
 * Keeps MediaQueueManager's queue cache (itemIds, indexMap from item id to position, itemCache and
 * pendingIds) in step with receiver queue events. When a handler looks up an id in indexMap and
 * gets -1, the cache is out of sync, so it calls reload instead of patching. Handlers that patch
 * the cache wrap the change in notifyWillChange and notifyChanged. rebuildIndexMap runs after each
 * change to itemIds so positions stay consistent.
 */
package unnamed;

import android.util.Log;
import android.util.SparseIntArray;

import com.google.android.gms.cast.MediaQueueItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Event handler for `ApiClient` media queue update events so the queue manager can synchronize its queue cache
 * with the queue state on the receiver.
 */
public final class MediaQueueCallback extends ApiClient.MediaQueueListener {
    public final MediaQueueManager manager;

    public MediaQueueCallback(final MediaQueueManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onQueueUpdated() {
        final long protocolVersion;

        // Only a version change clears the cache; a new version of zero clears it without a
        // reload.
        protocolVersion = manager.currentQueueVersion();
        if (protocolVersion != manager.queueVersion) {
            manager.queueVersion = protocolVersion;
            manager.clearQueue();
            if (manager.queueVersion != 0L) {
                manager.reload();
            }
        }
    }

    @Override
    public final void onQueueReset(int[] ids) {
        final MediaQueueManager manager;
        // Converting before comparing lets an identical id list skip every notification.
        final ArrayList<Integer> idList = ListUtils.toList(ids);

        manager = this.manager;
        if (manager.itemIds.equals(idList)) {
            return;
        }
        manager.notifyWillChange();
        // A reset invalidates all positions, so cached items and pending ids are dropped together.
        manager.itemCache.evictAll();
        manager.pendingIds.clear();
        manager.itemIds = idList;
        MediaQueueManager.rebuildIndexMap(manager);
        manager.notifyItemsReloaded();
        manager.notifyChanged();
    }

    @Override
    public final void onItemsInserted(final int[] ids, final int beforeItemId) {
        final int index;

        // beforeItemId 0 means append. For example, with itemIds [5, 7], inserting [9] with 0
        // gives [5, 7, 9], and inserting before 7 gives index 1, so [5, 9, 7].
        if (beforeItemId == 0) {
            index = manager.itemIds.size();
        } else {
            index = manager.indexMap.get(beforeItemId, -1);
            if (index == -1) {
                manager.reload();
                return;
            }
        }
        manager.notifyWillChange();
        manager.itemIds.addAll(index, ListUtils.toList(ids));
        MediaQueueManager.rebuildIndexMap(manager);
        synchronized (manager.listeners) {
            for (MediaQueueManager.Callback callback : (Set<MediaQueueManager.Callback>) manager.listeners) {
                callback.getClass();
            }
        }
        manager.notifyChanged();
    }

    @Override
    public final void onItemsLoaded(MediaQueueItem[] items) {
        final MediaQueueManager manager;
        final ArrayList<Integer> pendingIds;
        final Set<Integer> indexSet = new HashSet<>();
        int index;

        manager = this.manager;
        final SparseIntArray indexMap = manager.indexMap;

        pendingIds = manager.pendingIds;
        pendingIds.clear();

        for (int i = 0; i < items.length; i++) {
            final MediaQueueItem item = items[i];
            final int itemId = item.w;

            // Each item is cached before its position is checked, so items already stored stay
            // cached when an unknown id triggers a reload.
            manager.itemCache.put(itemId, item);
            index = indexMap.get(itemId, -1);
            if (index == -1) {
                manager.reload();
                return;
            }
            indexSet.add(Integer.valueOf(index));
        }
        for (Object pendingId : pendingIds) {
            index = indexMap.get(((Integer) pendingId).intValue(), -1);
            if (index != -1) {
                indexSet.add(Integer.valueOf(index));
            }
        }
        pendingIds.clear();

        // The HashSet removes duplicate positions, and sorting puts them in ascending order.
        final ArrayList<Integer> indices = new ArrayList<>(indexSet);
        Collections.sort(indices);

        manager.notifyWillChange();
        ListUtils.toIntArray(indices);
        MediaQueueManager.notifyItemsUpdated(manager);
        manager.notifyChanged();
    }

    @Override
    public final void onItemsRemoved(int[] ids) {
        final MediaQueueManager manager;
        final ArrayList<Integer> indices = new ArrayList<>();
        int index;

        manager = this.manager;
        for (int i = 0; i < ids.length; i++) {
            final int itemId = ids[i];

            // Removal happens id by id, so an unknown id reloads after earlier ids have already
            // left itemCache and indexMap.
            manager.itemCache.remove(itemId);
            index = manager.indexMap.get(itemId, -1);
            if (index == -1) {
                manager.reload();
                return;
            }
            manager.indexMap.delete(itemId);
            indices.add(Integer.valueOf(index));
        }
        // An empty ids array changes nothing and sends no notifications.
        if (indices.isEmpty()) {
            return;
        }
        Collections.sort(indices);

        manager.notifyWillChange();
        // Removes ids by value, then rebuilds positions from what remains.
        manager.itemIds.removeAll(ListUtils.toList(ids));
        MediaQueueManager.rebuildIndexMap(manager);
        ListUtils.toIntArray(indices);
        synchronized (manager.listeners) {
            for (MediaQueueManager.Callback callback : (Set<MediaQueueManager.Callback>) manager.listeners) {
                callback.getClass();
            }
        }
        manager.notifyChanged();
    }

    @Override
    public final void onItemsReordered(ArrayList itemIds, ArrayList reorderedItemIds, int beforeItemId) {
        final ArrayList<Integer> indices = new ArrayList<>();
        int i = 0;

        if (beforeItemId == 0) {
            manager.itemIds.size();
        } else if (reorderedItemIds.isEmpty()) {
            final CastLogger logger = manager.logger;
            final Object[] messageArgs = new Object[0];

            // An empty reordered list is only logged; the loop below then runs zero times and
            // itemIds is still replaced.
            Log.w(logger.tag, logger.format("Received a Queue Reordered message with an empty reordered items IDs list.", messageArgs));
        } else if (manager.indexMap.get(beforeItemId, -1) == -1) {
            final int firstItemId = (Integer) reorderedItemIds.get(0);
            manager.indexMap.get(firstItemId, -1);
        }

        final int size = reorderedItemIds.size();
        // Every reordered id must already have a position; otherwise it reloads.
        while (i < size) {
            final Object itemId = reorderedItemIds.get(i);
            i++;
            final int index = manager.indexMap.get((Integer) itemId, -1);
            if (index == -1) {
                manager.reload();
                return;
            }
            indices.add(Integer.valueOf(index));
        }
        manager.notifyWillChange();
        // The receiver's full id list replaces the local order wholesale.
        manager.itemIds = itemIds;
        MediaQueueManager.rebuildIndexMap(manager);
        synchronized (manager.listeners) {
            for (MediaQueueManager.Callback callback : (Set<MediaQueueManager.Callback>) manager.listeners) {
                callback.getClass();
            }
        }
        manager.notifyChanged();
    }

    @Override
    public final void onItemsUpdated(final int[] ids) {
        final MediaQueueManager manager;
        final ArrayList<Integer> indices = new ArrayList<>();
        int index;

        manager = this.manager;
        for (int i = 0; i < ids.length; i++) {
            final int itemId = ids[i];

            // Updated items are evicted from itemCache; their positions are unchanged, so itemIds
            // and indexMap are left as they are.
            manager.itemCache.remove(itemId);
            index = manager.indexMap.get(itemId, -1);
            if (index == -1) {
                manager.reload();
                return;
            }
            indices.add(Integer.valueOf(index));
        }
        Collections.sort(indices);

        manager.notifyWillChange();
        ListUtils.toIntArray(indices);
        MediaQueueManager.notifyItemsUpdated(manager);
        manager.notifyChanged();
    }

    @Override
    public final void onQueueCleared() {
        // A cleared queue triggers a reload instead of emptying the cache locally.
        manager.reload();
    }
}
