package unnamed;

// Always answers false for any throwable.
public final class IgnoreErrorRetryPolicy extends Refreshable {
    /**
     * Returns false even for null, so no error ever leads to a retry.
     */
    @Override
    public final boolean shouldRetry(Throwable throwable) {
        return false;
    }

    // Constructor for IgnoreErrorRetryPolicy that takes a Job argument.
    public IgnoreErrorRetryPolicy(Job job) {
        super(job);
    }
}
