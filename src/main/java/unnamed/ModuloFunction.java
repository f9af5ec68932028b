/*
 * Computes a two-argument script remainder, converting both operands to numbers and handling
 * special cases before falling back to Java's % operator.
 */
package unnamed;

public final class ModuloFunction extends BuiltinFunction2 {
    @Override
    public final TreeNode call(Context2 context2, TreeNode... treeNodeArr) {
        Preconditions.checkArgument(treeNodeArr.length == 2);
        double number = ValueConverter2.toNumber(treeNodeArr[0]);
        double number2 = ValueConverter2.toNumber(treeNodeArr[1]);
        // A NaN operand, an infinite dividend or a zero divisor gives NaN, so 5 mod 0 is NaN.
        if (Double.isNaN(number) || Double.isNaN(number2) || Double.isInfinite(number) || number2 == 0.0d) {
            return new ScriptNumber(Double.valueOf(Double.NaN));
        }
        // A finite dividend divided by an infinite divisor returns the dividend, so 7 mod Infinity
        // is 7.
        if (!Double.isInfinite(number) && Double.isInfinite(number2)) {
            return new ScriptNumber(Double.valueOf(number));
        }
        if (number == 0.0d && number2 != 0.0d && !Double.isInfinite(number2)) {
            return new ScriptNumber(Double.valueOf(number));
        }
        return new ScriptNumber(Double.valueOf(number % number2));
    }
}
