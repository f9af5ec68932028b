/*
 * Entry-set view over a SortedEntryMap. Membership compares the map's value for the entry's key
 * with the entry's value. Add, remove, clear and size go straight to the backing map, and
 * iteration uses a SmallMapIterator over it.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapEntrySet extends AbstractSet {
   public final SortedEntryMap backingMap;

   public MapEntrySet(SortedEntryMap backingMap) {
      this.backingMap = backingMap;
   }

   @Override
   public final boolean add(final Object entry) {
      Map.Entry entry2 = (Map.Entry)entry;
      // Adds only when the same key/value pair is not already present; a different value for an
      // existing key is written through putEntry.
      if(!this.contains(entry2)) {
         // Keys must be Comparable, or this cast throws ClassCastException.
         Comparable key = (Comparable)entry2.getKey();
         Object value = entry2.getValue();
         backingMap.putEntry(key, value);
         return true;
      }

      return false;
   }
   @Override
   public final void clear() {
      this.backingMap.clear();
   }
   @Override
   public final boolean contains(final Object entry) {
      Map.Entry mapEntry = (Map.Entry)entry;
      Object stored = this.backingMap.get(mapEntry.getKey());
      Object value = mapEntry.getValue();
      // The identity check lets two nulls match, so an entry with a null value counts as contained
      // whenever get returns null for its key.
      if(stored == value) {
         return true;
      } else {
         return stored != null && stored.equals(value);
      }
   }
   @Override
   public final Iterator iterator() {
      return new SmallMapIterator(this.backingMap);
   }
   @Override
   public final boolean remove(final Object entry2) {
      final Map.Entry entry = (Map.Entry)entry2;
      // Removes the key only when its stored value matches the entry's value; a key with a
      // different value stays.
      if(this.contains(entry)) {
         backingMap.remove(entry.getKey());
         return true;
      }

      return false;
   }
   @Override
   public final int size() {
      return this.backingMap.size();
   }
}
