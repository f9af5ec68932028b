/*
 * Callback that receives either a result value or an error, each with its own type.
 */
package unnamed;

public interface ResultCallback5<R, E> {

    void onResult(R value);

    void onError(E error);
}
