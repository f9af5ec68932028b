/*
 * Orders catalog items by name, using the names' own compareTo; both arguments must be
 * ItemCatalog.Item or the cast fails.
 */
package unnamed;

import java.util.Comparator;

public final class ByNameComparator implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2) {
        ItemCatalog.Item a1 = (ItemCatalog.Item) obj1;
        ItemCatalog.Item a2 = (ItemCatalog.Item) obj2;
        return a1.getName().compareTo(a2.getName());
    }
}
