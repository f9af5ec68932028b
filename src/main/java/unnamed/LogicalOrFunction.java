/*
 * Short-circuit OR over exactly two argument expressions: the first is evaluated and returned if
 * truthy; otherwise the second is evaluated and its value returned.
 */
package unnamed;

public final class LogicalOrFunction implements ExpressionFunction {
    @Override
    public final TreeNode run(Context2 context2, TreeNode... jsListExpression) {
        Preconditions.b(jsListExpression != null);
        Preconditions.b(jsListExpression.length == 2);
        TreeNode first = ExpressionEvaluator.evaluate(context2, jsListExpression[0]);
        if (ValueConverter2.isTruthy(first)) {
            return first;
        }
        return ExpressionEvaluator.evaluate(context2, jsListExpression[1]);
    }
}
