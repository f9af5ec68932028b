/*
 * Declares one lookup that turns an ExprValue into a JsInterpreter.
 */
package unnamed;

public interface Resolver{
    JsInterpreter resolve(ExprValue exprValue);
}
