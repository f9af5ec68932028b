/*
 * Extends List with three accessors: view(), elements() and rawElement(index).
 */
package unnamed;

import java.util.List;

public interface ExtendedList extends List {
    ExtendedList view();
    List elements();
    Object rawElement(int index);
}
