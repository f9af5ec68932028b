package unnamed;

import java.util.ArrayList;

/** Removes and returns the first element of the list, or undefined when it is empty. */
public final class ArrayPopFunction extends BuiltinFunction2 {

    /**
     * Removes index 0, not the last element; an empty list is left unchanged and undefined is
     * returned.
     */
    @Override
    public TreeNode invoke(Context2 context, TreeNode... args) {
        // Takes exactly one argument, which must be a ListValue.
        Preconditions.b(args.length == 1);
        Preconditions.b(args[0] instanceof ListValue);

        TreeNode lastElement = Undefined.INSTANCE;
        ArrayList<TreeNode> array = ((ListValue) args[0]).elements;
        if (!array.isEmpty()) {
            lastElement = array.remove(0);
        }

        return lastElement;
    }
}
