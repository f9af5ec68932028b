/*
 * Callback that receives one value typed as Object, not as T.
 */
package unnamed;

public interface ValueCallback2<T> {
    void onValue(Object value);
}
