/*
 * Declares a nested callback that receives one boolean result.
 */
package unnamed;

public interface BooleanCallbackHolder extends BaseContract {
    public interface BooleanCallback {
        void onResult(boolean z);
    }
}
