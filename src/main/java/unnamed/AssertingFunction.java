/*
 * Declares each argument's string value as a variable in the given context, bound to Undefined,
 * and returns Undefined. The call needs at least one argument, and every argument must be a
 * non-null HashResult.
 */
package unnamed;

public final class AssertingFunction implements ExpressionFunction {
    @Override
    public final TreeNode evaluate(Context2 context, TreeNode... params) {
        int i = 0;
        Preconditions.checkArgument(params != null);
        int length = params.length;
        Preconditions.checkArgument(length > 0);
        for (; i < length; i++) {
            TreeNode param = params[i];
            Preconditions.checkNotNull(param);
            Preconditions.checkArgument(param instanceof HashResult);
            context.declare(((HashResult) param).value, Undefined.INSTANCE);
        }
        return Undefined.INSTANCE;
    }
}
