/*
 * Holds a mutable index, size and ready flag with no logic of its own.
 */
package unnamed;

public final class CounterState {
    public int index;
    public int size;
    public boolean ready;
}
