/*
 * Holds an int bit mask that callers OR bits into and test for an all-bits match.
 */
package unnamed;

public abstract class BitFlags {
    public int flags;

    public final void addFlags(int i) {
        this.flags = i | this.flags;
    }

    public final boolean hasFlags(int i) {
        return (this.flags & i) == i;
    }
}
