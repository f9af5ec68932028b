/*
 * Built-in two-argument function that returns a BooleanValue telling whether its operands differ.
 */
package unnamed;

public final class JsNotEqualFunction extends BuiltinFunction2 {
    @Override // unnamed.BuiltinFunction2
    public final TreeNode evaluate(Context2 context, TreeNode... treeNodes) {
        int length = treeNodes.length;
        boolean fallback = false;
        // Any other argument count fails here through Preconditions.
        Preconditions.checkArgument(length == 2);
        TreeNode left = treeNodes[0];
        boolean leftIsNative = left instanceof NativeListWrapper;
        TreeNode right = treeNodes[1];
        // Lists and references are compared by their string form.
        if (leftIsNative || left instanceof ListValue || left instanceof InstructionReferenceType) {
            left = new HashResult(ValueConverter2.asString(left));
        }
        if (right instanceof NativeListWrapper || right instanceof ListValue || right instanceof InstructionReferenceType) {
            right = new HashResult(ValueConverter2.asString(right));
        }
        // If both sides are HashResult, or both convert to non-NaN numbers, the result is the
        // negation of looseEquals. Otherwise it is false, for example when the sides are not both
        // HashResult and either one's number form is NaN.
        boolean notEqual = left instanceof HashResult && right instanceof HashResult
                || !Double.isNaN(ValueConverter2.asNumber(left)) && !Double.isNaN(ValueConverter2.asNumber(right)) ? !ValueConverter2.looseEquals(left, right) : fallback;
        return new BooleanValue(notEqual);
    }
}
