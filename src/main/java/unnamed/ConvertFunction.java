/*
 * Every failed check yields a HashResult holding an empty string. The checks are: no or undefined
 * first argument, no stored value, a stored value that does not wrap to a HashResult, a conv
 * mismatch, and no parameter found.
 */
package unnamed;

/**
 * Returns a parameter of the stored query when its "conv" parameter equals the first argument.
 */
public final class ConvertFunction extends BuiltinFunction2 {
    public final CallbackAdapter3 runtime;

    public ConvertFunction(CallbackAdapter3 runtime) {
        this.runtime = runtime;
    }

    @Override
    public final TreeNode evaluate(Context2 context, TreeNode... args) {
        if (args.length == 0 ||
                args[0] == Undefined.INSTANCE) {
            return new HashResult("");
        }

        Object stored = ((TagRuntime) runtime.target).converterContext.getValues().get("");
        if (stored == null) {
            return new HashResult("");
        }

        TreeNode queryNode = ValueWrapper.wrap(stored);
        if (!(queryNode instanceof HashResult)) {
            return new HashResult("");
        }

        String query = ((HashResult) queryNode).value;
        // The first argument takes part in the comparison as its ValueConverter2 string form.
        if (!ValueConverter2.toStringValue(args[0]).equals(QueryParams.getParam(query, "conv"))) {
            return new HashResult("");
        }

        String s = null;
        // A missing or undefined second argument leaves the name null, and that null is passed to
        // getParam.
        if ((args.length > 1) && (args[1] != Undefined.INSTANCE)) {
            s = ValueConverter2.toStringValue(args[1]);
        }

        s = QueryParams.getParam(query, s);
        if (s != null) {
            return new HashResult(s);
        }

        return new HashResult("");
    }
}
