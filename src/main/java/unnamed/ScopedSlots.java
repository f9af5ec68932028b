/*
 * Fixed-size slot storage in which the values and pending arrays share one length, along with a
 * movable index and the owning scope.
 */
package unnamed;

public final class ScopedSlots {
    public int index;
    public final Object[] values;
    public final SlotElement<Object>[] pending;
    public final ElementContext scope;

    public ScopedSlots(int i, ElementContext scope) {
        this.scope = scope;
        this.values = new Object[i];
        this.pending = new SlotElement[i];
    }
}
