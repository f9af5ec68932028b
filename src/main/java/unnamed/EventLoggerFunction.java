/*
 * One interpreter function class serves two names, chosen by which constructor ran: kind 0 is
 * "internal.eventLogger", which appends an event to an EventRecorder, and kind 1 is "getValue",
 * which reads a string from a scoped ValueLookup. delegate holds whichever of those the
 * constructor received, and execute casts it back. Every argument is resolved through the
 * interpreter's resolver before use.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EventLoggerFunction extends JsFunction {
    public final int kind;
    public final Object delegate;

    public EventLoggerFunction(EventRecorder syncState) {
        super("internal.eventLogger");
        this.kind = 0;
        this.delegate = syncState;
    }

    @Override // unnamed.JsFunction
    public final ExprValue execute(JsInterpreter resolver, List args) {
        switch (kind) {
            case 0:
                {
                    // Expects three arguments: event name, timestamp and extras; the cast to long
                    // drops any fraction of the timestamp.
                    ArgumentChecker.checkArgs(this.name, 3, args);
                    String eventName = resolver.resolver.resolve(resolver, (ExprValue) args.get(0)).asString();
                    ExprResolver exprResolver = resolver.resolver;
                    long timestamp = (long) ArgumentChecker.requireNumber(exprResolver.resolve(resolver, (ExprValue) args.get(1)).asNumber());
                    ExprValue logExtras = exprResolver.resolve(resolver, (ExprValue) args.get(2));
                    Map extras;
                    // Anything other than an object for extras means no extra parameters.
                    if (logExtras instanceof ExprObject) {
                        extras = ArgumentChecker.toMap((ExprObject) logExtras);
                    } else {
                        extras = new HashMap<>();
                    }
                    EventRecorder recorder = (EventRecorder) this.delegate;
                    recorder.getClass();
                    HashMap params = new HashMap<>();
                    // Each extras value is merged with what the recorder's current event holds
                    // under the same key, or with null if it has none; keys that are not in extras
                    // are not carried over.
                    for (String key : (Set<String>) extras.keySet()) {
                        HashMap currentParams = ((RecordedEvent) recorder.currentEvent).params;
                        params.put(key, RecordedEvent.mergeParam(currentParams.containsKey(key) ? currentParams.get(key) : null, extras.get(key), key));
                    }
                    ((ArrayList) recorder.events).add(new RecordedEvent(eventName, timestamp, params));
                    return ExprValue.CONTINUE_MARKER_PLACEHOLDER;
                }
            default:
                {
                    // Both key and fallback are resolved before the lookup, so the fallback
                    // expression is evaluated even when the key is found.
                    ArgumentChecker.checkArgs("getValue", 2, args);
                    ExprValue keyArg = (ExprValue) args.get(0);
                    ExprValue key = resolver.resolver.resolve(resolver, keyArg);
                    ExprValue fallbackArg = (ExprValue) args.get(1);
                    ExprValue fallback = resolver.resolver.resolve(resolver, fallbackArg);
                    String keyName = key.asString();
                    ValueLookup lookup = (ValueLookup) this.delegate;
                    Map values = (Map) ((ValueStore) lookup.store).scopedValues.get((String) lookup.scope);
                    String value;
                    // A missing scope, a missing key or a null stored value all return the
                    // fallback.
                    if (values != null && values.containsKey(keyName)) {
                        value = (String) values.get(keyName);
                    } else {
                        value = null;
                    }
                    return value != null ? new ExprString(value) : fallback;
                }
        }
    }

    public EventLoggerFunction(ValueFunctionProvider provider, ValueLookup lookup) {
        super("getValue");
        this.kind = 1;
        this.delegate = lookup;
    }
}
