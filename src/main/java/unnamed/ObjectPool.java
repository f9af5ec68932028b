package unnamed;

/**
 * Pool contract: acquire hands out an instance, and release returns one and reports the outcome as
 * a boolean.
 */
public interface ObjectPool<T> {
    T acquire();
    boolean release(T t);
}
