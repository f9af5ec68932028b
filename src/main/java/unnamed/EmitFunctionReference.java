/*
 * A singleton function reference to ValueCollector.emit; its three arguments are the collector,
 * the value to emit and a continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class EmitFunctionReference extends FunctionReference implements PlanDetailCallback {
    public static final EmitFunctionReference INSTANCE;

    static {
        EmitFunctionReference emitFunctionReference = new EmitFunctionReference(3, ValueCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
        INSTANCE = emitFunctionReference;
    }

    public EmitFunctionReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Casts the first argument to ValueCollector and the third to Continuation; arguments of
        // other types throw ClassCastException.
        return ((ValueCollector) obj).emit(obj2, (Continuation) obj3);
    }
}
