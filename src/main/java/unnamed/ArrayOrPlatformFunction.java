/*
 * Implements an expression function chosen by kind: kind 0 packs its arguments into a list value,
 * and every other kind returns the fixed platform text.
 */
package unnamed;

import java.util.ArrayList;

/** Kind 0 collects its arguments into a list; any other kind returns the platform name. */
public final class ArrayOrPlatformFunction
implements ExpressionFunction {
    public final int kind;

    public ArrayOrPlatformFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final TreeNode evaluate(Context2 context, TreeNode... args) {
        switch (this.kind) {
            case 0: {
                as6.b(args != null);
                int length = args.length;
                // The list is sized to the argument count and gets the same node objects in
                // argument order, so the list value shares them with the caller.
                ArrayList list = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    list.add(args[i]);
                }
                return new ListValue(list);
            }
            default:
                as6.b(args != null);
                as6.b(args.length == 0);
                return new HashResult("Android");
        }
    }
}
