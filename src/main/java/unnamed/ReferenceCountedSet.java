/*
 * Counts references per key and keeps two snapshot views: an ordered list with one entry per
 * reference, and a set of distinct keys. Every change happens under lock and installs a fresh
 * unmodifiable copy, so an iterator already handed out keeps reading the old snapshot.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ReferenceCountedSet<E> implements Iterable<E> {
   public final HashMap counts = new HashMap();
   public Set<E> distinctGroups;
   public final Object lock = new Object();
   public List<E> orderedReferences;

   public ReferenceCountedSet() {
      this.distinctGroups = Collections.EMPTY_SET;
      this.orderedReferences = Collections.EMPTY_LIST;
   }

   public final int getCount(androidx.media3.exoplayer.drm.b.a key) {
      int count;
      synchronized (this.lock) {
         // A key that is absent reports 0.
         count = this.counts.containsKey(key) ? (Integer)this.counts.get(key) : 0;
      }
      return count;
   }

   public final Iterator<E> iterator() {
      synchronized (this.lock) {
         return this.orderedReferences.iterator();
      }
   }

   public final void release(androidx.media3.exoplayer.drm.b.a key) {
      synchronized (this.lock) {
         Integer count = (Integer)this.counts.get(key);
         if (count != null) {
            // Removes one occurrence from the list. A count of 3 becomes 2 and the key stays in
            // the set, while a count of 1 removes the key from both the map and the set. An
            // unknown key changes nothing.
            ArrayList list = new ArrayList(this.orderedReferences);
            list.remove(key);
            this.orderedReferences = Collections.unmodifiableList(list);
            if (count == 1) {
               this.counts.remove(key);
               HashSet set = new HashSet(this.distinctGroups);
               set.remove(key);
               this.distinctGroups = Collections.unmodifiableSet(set);
            } else {
               this.counts.put(key, count - 1);
            }
            return;
         }
      }
   }
}
