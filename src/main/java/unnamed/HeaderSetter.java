/*
 * Resolver that stores the resolved value under a fixed name in its JsInterpreter and returns that
 * same interpreter, so calls can be chained.
 */
package unnamed;

public final class HeaderSetter implements Resolver {
    public final JsInterpreter target;
    public final String headerName;

    public HeaderSetter(final JsInterpreter interpreter, final String name) {
        this.target = interpreter;
        this.headerName = name;
    }

    @Override
    public final JsInterpreter resolve(ExprValue value) {
        final String name;
        final JsInterpreter target;

        name = this.headerName;
        target = this.target;

        target.put(name, value);

        return target;
    }
}
