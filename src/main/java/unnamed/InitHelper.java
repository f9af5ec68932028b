/*
 * Holds a static initialize hook whose body is empty.
 */
package unnamed;

public final class InitHelper {
    // Does nothing.
    public static void initialize() {}
}
