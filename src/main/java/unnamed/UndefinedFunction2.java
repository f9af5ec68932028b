/*
 * Named interpreted function that ignores its interpreter and arguments and returns the shared
 * ExprValue.n constant on every call.
 */
package unnamed;

import java.util.List;

public final class UndefinedFunction2 extends JsFunction {

    public UndefinedFunction2(String name) {
        super(name);
    }

    @Override
    public ExprValue e(JsInterpreter jsInterpreter, List list) {
        return ExprValue.n;
    }
}
