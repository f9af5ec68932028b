/*
 * Builtin script function whose behavior depends on kind. Kind 0 folds a list from the last index
 * toward index 0, calling a callback with the accumulator, element, index and list. Any other kind
 * returns the index of a substring within a string value, searching from an optional start
 * position. Both branches accept two or three arguments, and the third is either the initial fold
 * value or the start position.
 */
package unnamed;

import java.util.ArrayList;

public final class SearchFunction extends BuiltinFunction2 {
    public final int kind;

    public SearchFunction(int kind) {
        this.kind = kind;
    }

    @Override // unnamed.BuiltinFunction2
    public final TreeNode evaluate(Context2 context2, TreeNode... treeNodeArr) {
        switch (this.kind) {
            case 0: {
                int length = treeNodeArr.length;
                as6.b(length == 2 || length == 3);
                as6.b(treeNodeArr[0] instanceof ListValue);
                as6.b(treeNodeArr[1] instanceof InstructionReferenceType);
                ListValue listValue = (ListValue) treeNodeArr[0];
                InstructionReferenceType instructionReferenceType = (InstructionReferenceType) treeNodeArr[1];
                ArrayList elements = listValue.elements;
                int size = elements.size();
                int i = size - 1;
                TreeNode result;
                // With two arguments, the fold has to seed itself from the list. For example, with
                // three present elements [a, b, c], the loop below finds c at index 2, sets result
                // to c and continues from index 1. It calls f(c, b, 1, list) and then f(that
                // result, a, 0, list).
                if (length != 3) {
                    // Without an initial value, the last present element starts the reduction
                    as6.k(size > 0);
                    result = listValue.get(i);
                    int next;
                    while (true) {
                        // Missing indices, where has(i) is false, are skipped while searching for
                        // the last present element.
                        if (i < 0) {
                            next = size - 2;
                            break;
                        }
                        next = i - 1;
                        if (listValue.has(i)) {
                            result = listValue.get(i);
                            break;
                        }
                        i = next;
                    }
                    as6.k(i >= 0);
                    i = next;
                } else {
                    // With an initial value, every present index from size-1 down to 0 is folded.
                    result = treeNodeArr[2];
                }
                // Holes are skipped here too, so the callback only sees indices where the list has
                // an element.
                for (; i >= 0; i--) {
                    if (listValue.has(i)) {
                        Double d = (double) i;
                        result = instructionReferenceType.function.call(context2, result, (TreeNode) elements.get(i), new ScriptNumber(d), listValue);
                    }
                }
                return result;
            }
            default: {
                int length = treeNodeArr.length;
                as6.b(length == 2 || length == 3);
                as6.b(treeNodeArr[0] instanceof HashResult);
                String str = ((HashResult) treeNodeArr[0]).value;
                String needle = ValueConverter2.asString(treeNodeArr[1]);
                // The start is cut to an int and clamped to the range 0 to the string length. For
                // example, on "banana" with needle "an", start 2 gives 3, start -5 acts as 0, and
                // NaN becomes 0 through the int cast. When the needle is not found, indexOf yields
                // -1.
                int start = (int) Math.min(Math.max(length < 3 ? 0.0d : ValueConverter2.asNumber(treeNodeArr[2]), 0.0d), str.length());
                Double d = (double) str.indexOf(needle, start);
                return new ScriptNumber(d);
            }
        }
    }
}
