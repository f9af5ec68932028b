/*
 * Mutable holder of two boolean flags, both false until callers set them.
 */
package unnamed;

public final class FlagPair {
    public boolean first;
    public boolean second;
}
