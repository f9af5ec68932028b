/*
 * Immutable holder for one int given at construction.
 */
package unnamed;

/**
 * Int Box
 *
 */
public final class IntBox {
    public final int value;

    public IntBox(int id) {
        value = id;
    }
}
