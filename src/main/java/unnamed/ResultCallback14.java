/*
 * Two-outcome callback: onSuccess receives the result object and onFailure receives the Throwable.
 */
package unnamed;

public interface ResultCallback14 {
    void onFailure(Throwable throwable);

    void onSuccess(Object data);
}
