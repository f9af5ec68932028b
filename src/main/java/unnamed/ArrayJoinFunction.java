/*
 * Implements a builtin array join: it takes a list value and an optional separator, and returns
 * the items' string forms joined into one string result.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

public final class ArrayJoinFunction extends BuiltinFunction2 {
    @Override
    public final TreeNode call(Context2 context2, TreeNode... nodes) {
        int length = nodes.length;
        // Exactly one or two arguments are accepted, and the first must be a list; otherwise
        // checkArgument fails before any work is done.
        Preconditions.checkArgument(length == 1 || length == 2);
        Preconditions.checkArgument(nodes[0] instanceof ListValue);
        ArrayList<TreeNode> values = ((ListValue) nodes[0]).values;
        TreeNode separatorNode = length < 2 ? Undefined.UNDEFINED : nodes[1];
        // A missing or undefined separator falls back to a comma, so joining ["a", null, "b"]
        // gives "a,,b".
        String separator = separatorNode == Undefined.UNDEFINED ? "," : ValueConverter2.toStringValue(separatorNode);
        ArrayList arrayList = new ArrayList();
        for (TreeNode nodeT : values) {
            // Null and undefined items become empty strings rather than their text forms, which
            // keeps their slots between separators.
            if (nodeT == Undefined.NULL || nodeT == Undefined.UNDEFINED) {
                arrayList.add("");
            } else {
                arrayList.add(ValueConverter2.toStringValue(nodeT));
            }
        }
        return new HashResult(TextUtils.join(separator, arrayList));
    }
}
