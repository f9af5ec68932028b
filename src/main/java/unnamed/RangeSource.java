/*
 * Exposes an emptiness test, a keyframe table and its list of value ranges.
 */
package unnamed;

import java.util.List;

public interface RangeSource<K, A> {
    boolean isEmpty();
    KeyframeAnimationBase<K, A> getTable();
    List<KeyframeValues<K>> getRanges();
}
