package unnamed;

/** Represents a "constant" function evaluation. */
public final class ConstantFunction implements EvaluableFunction {
    /** The value result from this function evaluation. */
    public final HashResult value;

    public ConstantFunction(final HashResult value) {
        this.value = value;
    }

    /**
     * Evaluates this function within the provided {@link Context2}. No parameters to this function can
     * be provided - if parameters are present, an exception will be thrown. Instead, the configured
     * value will be returned.
     */
    @Override
    public final TreeNode evaluate(Context2 context,
            final TreeNode... parameters) {
        // Both a null array and a non-empty array throw. The context is not used.
        ArgumentChecks.checkArgumentNoMessage(parameters != null);
        ArgumentChecks.checkArgumentNoMessage(parameters.length == 0);
        // Always returns the same value given at construction.
        return value;
    }
}
