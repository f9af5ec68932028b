/*
 * A function value that ignores the interpreter and arguments and returns itself on every call.
 */
package unnamed;

import java.util.List;

public final class ConstantValueFunction extends JsFunction {
    public ConstantValueFunction(String value) {
        super(value);
    }

    @Override
    public ExprValue call(JsInterpreter interpreter, List arguments) {
        return this;
    }
}
