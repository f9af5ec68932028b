/*
 * A user-defined function for JsInterpreter that keeps the interpreter it was created in as its
 * closure. A call makes a child scope of that closure and binds each parameter name to the
 * matching argument, resolved in the caller's interpreter. It then resolves the body statements in
 * order in the child scope and returns the value of the first ReturnValue. Copies get their own
 * parameter and body lists but share the closure.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ContextualFunction extends JsFunction {
    public final JsInterpreter closure;
    public final ArrayList paramNames;
    public final ArrayList body;

    public ContextualFunction(String name, ArrayList params, List<ExprValue> statements, JsInterpreter jsInterpreter) {
        super(name);
        this.paramNames = new ArrayList();
        this.closure = jsInterpreter;
        if (!params.isEmpty()) {
            Iterator it = params.iterator();
            while (it.hasNext()) {
                // Each parameter expression is stored as its asString() text.
                this.paramNames.add(((ExprValue) it.next()).asString());
            }
        }
        this.body = new ArrayList(statements);
    }

    @Override // unnamed.JsFunction
    public final ExprValue copy() {
        return new ContextualFunction(this);
    }

    @Override // unnamed.JsFunction
    public final ExprValue evaluate(JsInterpreter jsInterpreter, List list) {
        JsInterpreter scope = this.closure.createChild();
        ValueResolver valueResolver = scope.resolver;
        int i = 0;
        // Bind arguments to parameter names; missing arguments get the placeholder value
        while (true) {
            ArrayList arrayList = this.paramNames;
            if (i >= arrayList.size()) {
                break;
            }
            if (i < list.size()) {
                // Arguments are resolved in the caller's interpreter, not the closure, so they see
                // the caller's variables.
                scope.define((String) arrayList.get(i), jsInterpreter.resolver.resolve(jsInterpreter, (ExprValue) list.get(i)));
            } else {
                // Parameters beyond the argument count get CONTINUE_MARKER_PLACEHOLDER, and extra
                // arguments are never resolved. For example, 2 parameters and 3 arguments resolves
                // only the first two.
                scope.define((String) arrayList.get(i), ExprValue.CONTINUE_MARKER_PLACEHOLDER);
            }
            i++;
        }
        for (Object statement : this.body) {
            ExprValue exprValue = (ExprValue) statement;
            ExprValue result = valueResolver.resolve(scope, exprValue);
            // A DeferredValue is resolved once more in the same scope before the return check.
            if (result instanceof DeferredValue) {
                result = valueResolver.resolve(scope, result);
            }
            if (result instanceof ReturnValue) {
                return ((ReturnValue) result).value;
            }
        }
        // A body that ends without a ReturnValue, including an empty body, yields
        // CONTINUE_MARKER_PLACEHOLDER.
        return ExprValue.CONTINUE_MARKER_PLACEHOLDER;
    }

    public ContextualFunction(ContextualFunction contextualFunction) {
        super(contextualFunction.name);
        this.paramNames = new ArrayList(contextualFunction.paramNames.size());
        this.paramNames.addAll(contextualFunction.paramNames);
        this.body = new ArrayList(contextualFunction.body.size());
        this.body.addAll(contextualFunction.body);
        // The closure reference is shared, so a copy still defines its bindings in children of the
        // same scope.
        this.closure = contextualFunction.closure;
    }
}
