/*
 * Single-method callback that receives a StateResult.
 */
package unnamed;

public interface StateListener {
    void onResult(StateResult result);
}
