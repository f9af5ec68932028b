/*
 * Holds two mutable int fields, both of which start at zero.
 */
package unnamed;

public final class IntPair {
    public int first;
    public int second;

    public IntPair() {
    }
}
