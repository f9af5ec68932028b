/*
 * Named error type that carries the androidx credentials quota-exceeded type string.
 */
package unnamed;

public final class QuotaExceededErrorType extends Named {
    public QuotaExceededErrorType() {
        super("androidx.credentials.TYPE_QUOTA_EXCEEDED_ERROR");
    }
}
