/*
 * Implements two built-in functions chosen by kind: kind 0 reverses its single list argument in
 * place and returns that same list, and every other kind tests whether the first argument's string
 * form starts with the second's.
 */
package unnamed;

import java.util.Collections;

public final class BuiltinFunction extends BuiltinFunction2 {
    public final int kind;

    public BuiltinFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final TreeNode call(Context2 context, TreeNode... args) {
        switch (this.kind) {
            case 0:
                as6.b(args.length == 1);
                as6.b(args[0] instanceof ListValue);
                Collections.reverse(((ListValue) args[0]).elements);
                return args[0];
            default:
                as6.b(args.length == 2);
                return new BooleanValue(ValueConverter2.asString(args[0]).startsWith(ValueConverter2.asString(args[1])));
        }
    }
}
