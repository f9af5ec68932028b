/*
 * Comparable item that also exposes a sort key, an active flag and a group.
 */
package unnamed;

public interface SortableItem extends Comparable {

    SortKey sortKey();

    boolean isActive();

    ItemGroup group();
}
