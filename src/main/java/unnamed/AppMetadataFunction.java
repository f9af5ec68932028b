/*
 * Exposes a callable to a script interpreter under a fixed function name and converts whatever the
 * callable returns into a script value.
 */
package unnamed;

import java.util.List;

public final class AppMetadataFunction extends JsFunction {

    public final AppMetadataCallable callable;

    public AppMetadataFunction(AppMetadataCallable callback) {
        super("internal.appMetadata");
        this.callable = callback;
    }

    @Override
    public final ExprValue evaluate(JsInterpreter interpreter, List<ExprValue> args) {
        // The interpreter and the arguments are ignored, and any exception from the call or the
        // conversion yields the placeholder value instead.
        try {
            return ValueConverter.toValue(callable.call());
        }
        catch (Exception ignored) {
            return ExprValue.CONTINUE_MARKER_PLACEHOLDER;
        }
    }
}
