/*
 * Implements a while loop for the expression evaluator. Its four arguments are a condition, a step
 * expression, a do-first flag and a list of body items. While the condition holds, each pass runs
 * the body and then the step.
 */
package unnamed;

import java.util.ArrayList;

public final class WhileFunction implements ExpressionFunction
{
    @Override
    public final TreeNode evaluate(final EvaluationContext context, final TreeNode... array) {
        // Exactly four arguments are required: the fourth must evaluate to a list, and the third
        // must be a literal BooleanValue.
        ArgumentChecks.checkArgument(array != null);
        ArgumentChecks.checkArgument(array.length == 4);
        final TreeNode evaluate = Evaluator.evaluate(context, array[3]);
        ArgumentChecks.checkArgument(evaluate instanceof ListValue);
        final ArrayList items = ((ListValue)evaluate).items;
        final TreeNode node = array[2];
        ArgumentChecks.checkArgument(node instanceof BooleanValue);
        // When the flag is set the body runs once before the condition is first checked.
        if (((BooleanValue)node).value) {
            final Undefined applyPredicate = Evaluator.applyPredicate(context, items);
            if (applyPredicate == Undefined.EMPTY) {
                return Undefined.NO_MATCH;
            }
            if (applyPredicate.isTrue) {
                return applyPredicate;
            }
        }
        // The condition is re-evaluated on each pass. Before the step runs, a body result of EMPTY
        // ends the loop with NO_MATCH, and a true result is returned as is.
        while (ValueConverter.toBoolean(Evaluator.evaluate(context, array[0]))) {
            final Undefined applyPredicate2 = Evaluator.applyPredicate(context, items);
            if (applyPredicate2 == Undefined.EMPTY) {
                return Undefined.NO_MATCH;
            }
            if (applyPredicate2.isTrue) {
                return applyPredicate2;
            }
            Evaluator.evaluate(context, array[1]);
        }
        // A loop whose condition turns false ends with NO_MATCH.
        return Undefined.NO_MATCH;
    }
}
