/*
 * Presents the key/value pairs held by the object in this$0 as a collection of Map.Entry, and
 * hands clear, remove and size to that object. Every method casts this to
 * com.google.common.collect.g.a, so an instance of any other subclass fails with
 * ClassCastException.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Map;

public abstract class MultimapEntryView<K, V> extends AbstractCollection<Map.Entry<K, V>> {

  @Override
  public final void clear() {
    ((com.google.common.collect.g.a) this).this$0.clear();
  }

  @Override
  public final boolean contains(Object o) {
    // Anything that is not a Map.Entry, including null, is reported as absent.
    if (o instanceof Map.Entry) {
      Map.Entry entry = (Map.Entry) o;
      com.google.common.collect.g.a entries = (com.google.common.collect.g.a) this;
      Object key = entry.getKey();
      Object value = entry.getValue();
      // Looks up the key in the result of b(). A missing key gives null and so false; a present
      // key still needs the value inside its collection.
      Collection collection = (Collection) entries.this$0.b().get(key);
      if (collection != null && collection.contains(value)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean remove(Object o) {
    // Non-entries are never removed; an entry is passed on as its key and value to this$0.remove.
    if (o instanceof Map.Entry) {
      Map.Entry entry = (Map.Entry) o;
      com.google.common.collect.g.a entries = (com.google.common.collect.g.a) this;
      Object key = entry.getKey();
      Object value = entry.getValue();
      return entries.this$0.remove(key, value);
    }
    return false;
  }

  @Override
  public final int size() {
    // The size is whatever this$0 reports, with no counting done here.
    return ((com.google.common.collect.g.a) this).this$0.size();
  }
}
