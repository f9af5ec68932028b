/*
 * Evaluates to Undefined.INSTANCE after passing a null check and an empty check on the argument
 * array to Preconditions.b.
 */
package unnamed;

public final class NoArgFunction implements ExpressionFunction {
    @Override // unnamed.ExpressionFunction
    public final TreeNode evaluate(Context2 context2, TreeNode... treeNodeArr) {
        Preconditions.b(treeNodeArr != null);
        Preconditions.b(treeNodeArr.length == 0);
        return Undefined.INSTANCE;
    }
}
