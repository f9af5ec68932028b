/*
 * Zero-argument expression function that returns the Undefined singleton after passing
 * Preconditions.b whether args is non-null and empty.
 */
package unnamed;

public final class UndefinedFunction implements ExpressionFunction {
    @Override // unnamed.ExpressionFunction
    public final Value evaluate(Context2 context, Value... args) {
        Preconditions.b(args != null);
        Preconditions.b(args.length == 0);
        return Undefined.INSTANCE;
    }
}
