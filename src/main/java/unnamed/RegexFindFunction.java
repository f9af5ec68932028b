/*
 * Built-in function that finds the first regex match in a string argument and returns it as a
 * one-element list, or Undefined when nothing matches.
 */
package unnamed;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexFindFunction extends BuiltinFunction2 {
    @Override
    public final TreeNode evaluate(Context2 context2, TreeNode... treeNodeArr) {
        int length = treeNodeArr.length;
        boolean valid = length == 1;
        if (length == 2) {
            length = 2;
            valid = true;
        }
        Preconditions.checkArgument(valid);
        TreeNode treeNode = treeNodeArr[0];
        Preconditions.checkArgument(treeNode instanceof HashResult);
        String stringValue = ((HashResult) treeNode).value;
        // With only one argument the pattern is empty, which matches at position 0, so the result
        // is a list holding an empty string. Example: ('abc', 'b+') gives ['b'].
        Matcher matcher = Pattern.compile(length < 2 ? "" : ValueConverter2.toStringValue(treeNodeArr[1])).matcher(stringValue);
        if (matcher.find()) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(new HashResult(matcher.group()));
            return new ListValue(arrayList);
        }
        return Undefined.INSTANCE;
    }
}
