/*
 * Holds DEFAULT_VALUE, which is 0; the static initializer also calls System.currentTimeMillis()
 * and discards the result.
 */
package unnamed;

public final class StartupConstants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        System.currentTimeMillis();
    }
}
