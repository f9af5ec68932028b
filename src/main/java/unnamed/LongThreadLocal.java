/*
 * Gives each thread its own boxed long, starting at 0.
 */
package unnamed;

public final class LongThreadLocal extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return (long) 0;
    }
}
