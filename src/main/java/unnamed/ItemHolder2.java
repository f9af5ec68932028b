/*
 * Holds a mutable list of ItemModel entries, created empty.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemHolder2 {
    public final ArrayList<ItemModel> items = new ArrayList<>();
}
