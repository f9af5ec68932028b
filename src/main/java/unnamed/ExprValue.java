/*
 * Common interface for values in a JavaScript-style interpreter. It covers conversion to number,
 * boolean and string, dereferencing, calling named methods with interpreter context and arguments,
 * and iteration, and it also holds shared constant instances.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public interface ExprValue {

    /**
     * Interface fields are implicitly public static final, so each constant below is one shared
     * instance created when the interface is initialised.
     */
    static final JsUndefined CONTINUE_MARKER_PLACEHOLDER = new JsUndefined();
    static final JsNull NULL_VALUE = new JsNull();

    static final ControlMarker CONTINUE_MARKER = new ControlMarker("continue");
    static final ControlMarker BREAK_MARKER = new ControlMarker("break");
    static final ControlMarker RETURN_MARKER = new ControlMarker("return");
    
    static final BooleanValue TRUE_VALUE = new BooleanValue(true);
    static final BooleanValue FALSE_VALUE = new BooleanValue(false);
    
    static final StringHolder EMPTY_STRING = new StringHolder("");
    
    Double asNumber();
    Boolean asBoolean();
    String asString();
    ExprValue dereference();
    ExprValue callMethod(String name, JsInterpreter interpreter, ArrayList args);
    Iterator iterator();
}
