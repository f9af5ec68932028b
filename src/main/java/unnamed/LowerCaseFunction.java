/*
 * Builtin expression function that takes exactly one HashResult and returns a new HashResult
 * lowercased in the default locale; any other arguments fail the checks.
 */
package unnamed;

public final class LowerCaseFunction extends BuiltinFunction2 {
    @Override // unnamed.BuiltinFunction2
    public final TreeNode evaluate(Context2 context2, TreeNode... treeNodeArr) {
        Preconditions.checkArgument(treeNodeArr.length == 1);
        Preconditions.checkArgument(treeNodeArr[0] instanceof HashResult);
        return new HashResult(((HashResult) treeNodeArr[0]).value.toLowerCase());
    }
}
