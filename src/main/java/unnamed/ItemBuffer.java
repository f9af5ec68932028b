/*
 * Holds a mutable list of items and a separate count starting at 0.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemBuffer {
    public ArrayList items;
    public int count = 0;
}
