/*
 * Contract for objects that can be reset, released and invalidated.
 */
package unnamed;

public interface StateController {
    void reset();

    void release();

    void invalidate();
}
