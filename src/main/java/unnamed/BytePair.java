/*
 * Immutable pair of two byte arrays, stored exactly as passed in, without any copy.
 */
package unnamed;

public final class BytePair {
    public final byte[] first;
    public final byte[] second;

    public BytePair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
