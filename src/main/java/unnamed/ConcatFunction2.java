/*
 * Builds a new list value from a list first argument followed by every later argument. List
 * arguments are flattened one level into the result and other nodes are appended as single items;
 * for example ([a,b], c, [d]) gives [a,b,c,d].
 */
package unnamed;

import java.util.ArrayList;

public final class ConcatFunction2 extends BuiltinFunction2 {

    @Override // unnamed.BuiltinFunction2
    public TreeNode b(Context2 context2, TreeNode... treeNodeArr) {
        as6.b(treeNodeArr.length > 0);
        as6.b(treeNodeArr[0] instanceof ListValue);
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(((ListValue) treeNodeArr[0]).items);
        for (int i = 1; i < treeNodeArr.length; i++) {
            TreeNode treeNode = treeNodeArr[i];
            if (treeNode instanceof ListValue) {
                arrayList.addAll(((ListValue) treeNode).items);
            } else {
                arrayList.add(treeNode);
            }
        }
        return new ListValue(arrayList);
    }
}
