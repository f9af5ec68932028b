/*
 * Script-callable function that evaluates its arguments through the interpreter's resolver and
 * passes a priority, a message and string arguments to the logger's writer, along with the two
 * flags fixed at construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The "log" function: forwards a message, and up to three further arguments, to the logger. */
public final class LogFunction extends JsFunction {
    public final Logger4 logger;
    public final boolean includeLevel;
    public final boolean verbose;

    public LogFunction(Logger4 logger, boolean includeLevel, boolean verbose) {
        super("log");
        this.includeLevel = includeLevel;
        this.verbose = verbose;
        this.logger = logger;
    }

    @Override
    public final ExprValue call(JsInterpreter interpreter, List args) {
        // Fails before any evaluation when there are no arguments.
        ArgumentChecker.checkMinArgs("log", 1, args);
        // Every path returns this same marker value.
        MarkerValue marker = ExprValue.CONTINUE_MARKER_PLACEHOLDER;
        String message;
        List noArgs;
        // With a single argument, it is the message, not a level, and the priority is fixed at 3.
        if (args.size() == 1) {
            ExprValue arg = (ExprValue) args.get(0);
            message = interpreter.resolver.evaluate(interpreter, arg).asString();
            noArgs = Collections.EMPTY_LIST;
            this.logger.writer.log(3, message, noArgs, this.includeLevel, this.verbose);
            return marker;
        } else {
            ExprValue arg = (ExprValue) args.get(0);
            ValueResolver resolver = interpreter.resolver;
            // Level 2 gives priority 4, 3 gives 1, 5 gives 5, and 6 gives 2. Levels such as 0, 1,
            // 4 or 7 fall to the default 3, which sits mid-switch but only matches unlisted
            // values.
            int priority;
            // Maps the numeric level argument to a log priority; anything else logs at 3.
            switch (ArgumentChecker.toInt(resolver.evaluate(interpreter, arg).asNumber())) {
                case 2:
                    priority = 4;
                    break;
                case 3:
                    priority = 1;
                    break;
                default:
                    priority = 3;
                    break;
                case 5:
                    priority = 5;
                    break;
                case 6:
                    priority = 2;
            }

            message = resolver.evaluate(interpreter, (ExprValue) args.get(1)).asString();
            if (args.size() == 2) {
                noArgs = Collections.EMPTY_LIST;
                this.logger.writer.log(priority, message, noArgs, this.includeLevel, this.verbose);
                return marker;
            } else {
                List argValues = new ArrayList();
                // Caps the extra arguments at indices 2 to 4. With seven arguments, the ones at
                // indices 5 and 6 are never evaluated.
                int end = Math.min(args.size(), 5);

                for (int idx = 2; idx < end; ++idx) {
                    ExprValue extraArg = (ExprValue) args.get(idx);
                    // Each extra argument is evaluated and converted to a string before logging.
                    argValues.add(resolver.evaluate(interpreter, extraArg).asString());
                }

                boolean verbose = this.verbose;
                this.logger.writer.log(priority, message, argValues, this.includeLevel, verbose);
                return marker;
            }
        }
    }
}
