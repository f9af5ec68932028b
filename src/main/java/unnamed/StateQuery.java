/*
 * Three boolean queries on an object's state: ready, enabled and active.
 */
package unnamed;

public interface StateQuery {
    boolean isReady();
    boolean isEnabled();
    boolean isActive();
}
