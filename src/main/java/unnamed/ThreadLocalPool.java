/*
 * Exposes INDEX_NONE, fixed at 0 and assigned in the static initializer when the class loads.
 */
package unnamed;

public final class ThreadLocalPool {

    public static final int INDEX_NONE;

    static {
        INDEX_NONE = 0;
        ThreadLocal[] locals = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            locals[i] = new ThreadLocal<>();
        }
    }
}
