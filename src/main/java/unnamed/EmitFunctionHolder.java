/*
 * Exposes the shared emit function reference as a three-argument callback, after checking at class
 * load that it takes three arguments.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EmitFunctionHolder {
    public static final PlanDetailCallback<ValueCollector<Object>, Object, Continuation<? super Unit>, Object> emitFunction;

    static {
        TypeIntrinsics.checkArity(3, EmitFunctionReference.INSTANCE);
        emitFunction = EmitFunctionReference.INSTANCE;
    }
}
