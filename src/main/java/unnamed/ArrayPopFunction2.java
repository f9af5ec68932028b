package unnamed;

import java.util.ArrayList;

public final class ArrayPopFunction2 extends BuiltinFunction2 {
    // Removes and returns the last element of the list, or the undefined value when it is empty.
    @Override
    public final TreeNode b(Context2 context2, TreeNode... treeNodeArr) {
        // Exactly one argument is required, and it must be a list.
        as6.b(treeNodeArr.length == 1);
        as6.b(treeNodeArr[0] instanceof ListValue);
        ArrayList list = ((ListValue) treeNodeArr[0]).b;
        TreeNode treeNode = Undefined.h;
        if (list.isEmpty()) {
            return treeNode;
        }
        // Removes the element from the list itself, so the caller's list shrinks by one.
        return (TreeNode) list.remove(list.size() - 1);
    }
}
