/*
 * Holds one eagerly created, shared instance of itself; it has no state.
 */
package unnamed;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
