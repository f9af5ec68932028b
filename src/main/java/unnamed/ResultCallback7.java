/*
 * Callback that receives a LoadResult2 for values of type T.
 */
package unnamed;

public interface ResultCallback7<T> {
    void onResult(LoadResult2<T> result);
}
