/*
 * Script built-in that returns the type name of its single argument as a StringValue; precondition
 * checks reject unresolved and special values.
 */
package unnamed;

public final class TypeofFunction extends BaseFunction {

    @Override
    public final Value call(EvaluationContext evaluationContext, Value... values) {
        Logger4.checkArgument(values.length == 1);
        Logger4.checkArgument(!(values[0] instanceof UnresolvedValue));
        Logger4.checkArgument(!(ScriptUtils.isSpecialValue(values[0])));
        Value value = values[0];
        String name;
        // The cases are tested in order, with the identity test for UNDEFINED first. For example,
        // a BooleanValue gives "boolean", and anything matching no case gives "object".
        if (value == Undefined.UNDEFINED) {
            name = "undefined";
        } else if (value instanceof BooleanValue) {
            name = "boolean";
        } else if (value instanceof ScriptNumber) {
            name = "number";
        } else if (value instanceof StringValue) {
            name = "string";
        } else if (value instanceof InstructionReferenceType) {
            name = "function";
        } else {
            name = "object";
        }
        return new StringValue(name);
    }
}
