/*
 * List extension adding indexed item access and conversion to a flat List or another NestedList.
 */
package unnamed;

import java.util.List;

public interface NestedList extends List {
    Object getItem(int index);

    List toFlatList();

    NestedList toNested();
}
