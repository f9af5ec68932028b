/*
 * A built-in that takes exactly two arguments and returns whether ValueConverter2.contains holds
 * when the second argument is passed first.
 */
package unnamed;

public final class ContainsFunction extends BuiltinFunction2 {
    @Override // unnamed.BuiltinFunction2
    public final TreeNode evaluate(Context2 context2, TreeNode... treeNodeArr) {
        Preconditions.checkArgumentNoMessage(treeNodeArr.length == 2);
        return new BooleanNode(ValueConverter2.contains(treeNodeArr[1], treeNodeArr[0]));
    }
}
