/*
 * Completes the pending value at most once with the shared NULL_VALUE marker and reports whether
 * this call did it.
 */
package unnamed;

public final class ValueSetter extends PendingValue {
    public final boolean trySetValue(Object proposed) {
        // The compare-and-set succeeds only while the value is still null, so later calls return
        // false and do not complete again.
        if (!PendingValue.ATOMIC.compareAndSetValue(this, null, PendingValue.NULL_VALUE)) {
            return false;
        }
        PendingValue.complete(this);
        return true;
    }
}
