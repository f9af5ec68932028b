/*
 * Script built-in that loops over a value: argument 0 names an already declared variable, argument
 * 1 supplies the elements and argument 2 holds the body statements.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ForEachFunction extends BaseFunction {
    @Override
    public final Value call(EvaluationContext evaluationContext, Value... values) {
        Logger4.checkArgument(values.length == 3);
        Logger4.checkArgument(values[0] instanceof StringValue);
        String name = ((StringValue) values[0]).value;
        Logger4.checkArgument(evaluationContext.isDeclared(name));
        Value values2 = values[1];
        Logger4.checkNotNull(values2);
        Value values3 = values[2];
        Logger4.checkArgument(values3 instanceof ListValue);
        ArrayList list = ((ListValue) values3).statements;
        Iterator iterator = values2.valueIterator();
        while (iterator.hasNext()) {
            Value next = (Value) iterator.next();
            evaluationContext.assign(name, next);
            // Each pass rebinds the variable and then runs the whole body. BREAK ends the loop
            // with UNDEFINED, while any other result flagged returnsEarly is handed straight back
            // to the caller.
            Undefined result = ScriptUtils.executeStatements(evaluationContext, list);
            if (result == Undefined.BREAK) {
                return Undefined.UNDEFINED;
            }
            if (result.returnsEarly) {
                return result;
            }
        }
        return Undefined.UNDEFINED;
    }
}
