/*
 * Contract for anything that can report its set of keys.
 */
package unnamed;

import java.util.Set;

public abstract interface ItemKeyProvider {
    public abstract Set keys();
}
