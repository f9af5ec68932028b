/*
 * Groups a timestamp, a count, one list of BundleItem and three lists of BundleEntry in final
 * fields.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ItemListBundle {
    public final long timestamp;
    public final int count;
    public final List<BundleItem> items;
    public final List<BundleEntry> relatedItems;
    public final List<BundleEntry> extraItems;
    public final List<BundleEntry> featuredItems;

    public ItemListBundle(long timestamp, int count, List<BundleItem> items, List<BundleEntry> relatedItems, List<BundleEntry> extraItems, List<BundleEntry> featuredItems) {
        this.timestamp = timestamp;
        this.count = count;
        // Each list is wrapped, not copied, so it can't be modified through these fields. Later
        // changes to the passed lists still show, and a null list throws NullPointerException.
        this.items = Collections.unmodifiableList(items);
        this.relatedItems = Collections.unmodifiableList(relatedItems);
        this.extraItems = Collections.unmodifiableList(extraItems);
        this.featuredItems = Collections.unmodifiableList(featuredItems);
    }
}
