/*
 * Single-method callback that is handed an ObservedState when notified.
 */
package unnamed;

public interface StateListener3 {
    void onStateChanged(ObservedState state);
}
