/*
 * Evaluates inequality of two script values.
 */
package unnamed;

public final class NotEqualsFunction extends BaseFunction {

    @Override
    public final Value apply(Context2 context, Value... args) {
        Preconditions.checkArgument(args.length == 2);
        Value firstOperand = args[0];
        if (firstOperand instanceof NativeListWrapper || firstOperand instanceof ListValue
                || firstOperand instanceof InstructionReferenceType) {
            // List and instruction-reference operands are turned into their primitive form before
            // they are compared.
            firstOperand = new HashResult(ValueConverter2.toPrimitive(firstOperand));
        }

        Value secondOperand = args[1];
        if (secondOperand instanceof NativeListWrapper || secondOperand instanceof ListValue
                || secondOperand instanceof InstructionReferenceType) {
            secondOperand = new HashResult(ValueConverter2.toPrimitive(secondOperand));
        }

        boolean notEquals;
        // The operands are compared only when both are HashResults or both convert to non-NaN
        // numbers. Otherwise the result is false, never true, so a NaN operand is never "not
        // equal".
        if ((firstOperand instanceof HashResult && secondOperand instanceof HashResult)
                || !Double.isNaN(ValueConverter2.toNumber(firstOperand)) && !Double.isNaN(ValueConverter2.toNumber(secondOperand))) {
            notEquals = !ValueConverter2.isEqual(secondOperand, firstOperand);
        } else {
            notEquals = false;
        }

        return new BooleanValue(notEquals);
    }
}
