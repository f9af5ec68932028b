/*
 * Two-outcome callback: it receives a Throwable on failure or a typed value on success.
 */
package unnamed;

public interface ResultCallback11<V> {
    void onFailure(Throwable th);

    void onSuccess(V v);
}
