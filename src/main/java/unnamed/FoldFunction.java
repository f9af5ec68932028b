/*
 * Reduces a list to one value by calling a callback on each present element in index order. It
 * takes the list, the callback and an optional starting value. With no starting value, the first
 * present element seeds the result and folding resumes after it.
 */
package unnamed;

import java.util.ArrayList;

public final class FoldFunction extends BuiltinFunction2 {
    @Override
    public final TreeNode evaluate(Context2 context, TreeNode... args) {
        int index;
        TreeNode accumulator;
        boolean validArgCount = true;
        int length = args.length;
        if (!(length == 2 || length == 3)) {
            validArgCount = false;
        }
        as6.b(validArgCount);
        index = 1;
        as6.b(args[0] instanceof ListValue);
        as6.b(args[1] instanceof InstructionReferenceType);
        ListValue list = (ListValue) args[0];
        InstructionReferenceType callback = (InstructionReferenceType) args[1];
        ArrayList values = list.values;
        int size = values.size();
        if (length == 3) {
            index = 0;
            accumulator = args[2];
        } else {
            // Without a starting value, element 0 is taken first and then replaced by the first
            // present element. For [hole, 5, 7] the scan stops at index 1, so 5 seeds the result
            // and the callback runs once, for 7 at index 2.
            as6.k(size > 0);
            accumulator = list.get(0);
            // without an initial value, start from the first present element
            int first = 0;
            while (first < size && !list.has(first)) {
                first++;
            }
            if (first < size) {
                accumulator = list.get(first);
                index = first + 1;
            }
            as6.k(first < size);
        }
        // size was read before the loop, so elements the callback appends are not visited, and the
        // second bound ends the loop early if the callback shrinks the list.
        while (index < size && index < list.values.size()) {
            if (list.has(index)) {
                ExpressionFunction expressionFunction = callback.function;
                TreeNode element = (TreeNode) values.get(index);
                ScriptNumber defaultNumber = ScriptNumber.DEFAULT;
                accumulator = expressionFunction.call(context, accumulator, element, new ScriptNumber((double) index), list);
            }
            index++;
        }
        return accumulator;
    }
}
