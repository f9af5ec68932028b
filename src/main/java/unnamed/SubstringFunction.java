/*
 * Implements a substring built-in that takes a string, an optional start and an optional end, and
 * returns the clamped slice as a new HashResult.
 */
package unnamed;

public final class SubstringFunction extends BuiltinFunction2 {
    @Override
    public final TreeNode call(Context2 context, TreeNode... treeNodeArr) {
        int length = treeNodeArr.length;
        int i = 0;
        // Needs one to three arguments, the first a HashResult. A missing start means 0, and a
        // missing or Undefined end means the string length.
        as6.b(length > 0 && length <= 3);
        as6.b(treeNodeArr[0] instanceof HashResult);
        String str = ((HashResult) treeNodeArr[0]).value;
        double startArg = length < 2 ? 0.0d : ValueConverter2.toNumber(treeNodeArr[1]);
        double endArg = str.length();
        if (length == 3) {
            TreeNode treeNode = treeNodeArr[2];
            if (treeNode != Undefined.VALUE) {
                endArg = ValueConverter2.toNumber(treeNode);
            }
        }
        // Negative indices count back from the end of the string
        int start = (int) (startArg < 0.0d ? Math.max(str.length() + startArg, 0.0d) : Math.min(startArg, str.length()));
        int end = (int) (endArg < 0.0d ? Math.max(str.length() + endArg, 0.0d) : Math.min(endArg, str.length()));
        // Fractions truncate toward zero. For "hello", start -3 and end 5 give 2 and 5, which is
        // "llo"; an end before the start gives an empty string.
        if (end - start > 0) {
            i = end - start;
        }
        return new HashResult(str.substring(start, start + i));
    }
}
