package unnamed;

public final class AssignmentFunction extends BaseFunction {
    // Override the apply method
    @Override
    public final Value apply(Context2 context, Value... args) {
        // Require exactly two arguments, the first being a variable name that is defined in the current context
        Preconditions.checkArgument(args.length == 2);
        // The first argument must be a HashResult that carries the variable name.
        Preconditions.checkArgument(args[0] instanceof HashResult);
        String name = ((HashResult) args[0]).value;
        // Only defined names can be assigned. An unknown name throws instead of creating a
        // variable.
        if (!context.isDefined(name)) {
            throw new IllegalStateException("Attempting to assign to undefined variable " + name);
        }
        // Assign the value of the second argument to the variable name
        context.define(name, args[1]);
        // Return the assigned value
        return args[1];
    }
}
