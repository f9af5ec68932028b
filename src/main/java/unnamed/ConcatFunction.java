/*
 * Builtin that joins its arguments into one string result. The first argument must be a
 * HashResult, and its value starts the text; each later argument is appended in its string form.
 */
package unnamed;

public final class ConcatFunction extends BuiltinFunction2 {
    @Override // unnamed.BuiltinFunction2
    public final TreeNode call(Context2 context2, TreeNode... treeNodeArr) {
        Preconditions.checkArgument(treeNodeArr.length > 0);
        Preconditions.checkArgument(treeNodeArr[0] instanceof HashResult);
        StringBuilder sb = new StringBuilder(((HashResult) treeNodeArr[0]).value);
        for (int i = 1; i < treeNodeArr.length; i++) {
            sb.append(ValueConverter2.toStringValue(treeNodeArr[i]));
        }
        return new HashResult(sb.toString());
    }
}
