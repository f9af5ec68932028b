/*
 * Comparator that orders TreeNode values by calling a script function with each pair, and puts
 * nulls last.
 */
package unnamed;

import java.util.Comparator;

public final class ValueComparator2 implements Comparator {
    public final InstructionReferenceType reference;
    public final Context2 context;

    public ValueComparator2(InstructionReferenceType reference, Context2 context) {
        this.reference = reference;
        this.context = context;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        TreeNode first = (TreeNode) obj;
        TreeNode second = (TreeNode) obj2;
        // Null entries are ordered after all other values.
        if (first == null) {
            if (second != null) {
                return 1;
            }
            return 0;
        }
        if (second == null) {
            return -1;
        }
        CallableValue function = this.reference.function;
        TreeNode[] arguments = {first, second};
        TreeNode result = function.call(this.context, arguments);
        // The function has to return a NumberValue; any other result makes Preconditions throw.
        Preconditions.checkState(result instanceof NumberValue);
        // The double is truncated toward zero: -0.7 becomes 0, so fractional results count as
        // equal.
        return (int) ((NumberValue) result).value.doubleValue();
    }
}
