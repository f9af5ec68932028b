/*
 * Declares a single emit method taking a value and a completion callback.
 */
package unnamed;

public interface ValueCollector<T> {

    Object emit(T value,
                             ContinuationCallback<? super UnitResult> $completion) ;

}
