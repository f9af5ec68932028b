/*
 * Single-method source that returns a QuotaResetTracker on each call.
 */
package unnamed;

public interface TypedProvider {
    QuotaResetTracker get();
}
