/*
 * Callback that receives a boolean outcome for a GenerationalWorkId.
 */
package unnamed;

public interface ResultCallback3 {
    void onResult(GenerationalWorkId generationalWorkId, boolean result);
}
