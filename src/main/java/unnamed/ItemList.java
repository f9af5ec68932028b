/*
 * Raw List with extra add, copy, indexed get and snapshot methods.
 */
package unnamed;

import java.util.List;

public interface ItemList extends List {
    void addItem(ImmutableSequence2 object);

    ItemList copy();

    Object getItem(int i);

    List<?> getSnapshot();
}
