package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The action must be a SuspendLambda, or the constructor throws ClassCastException.
 */
public final class FlowBuilder<T> extends o0<T> {
    public final SuspendLambda block;

    public FlowBuilder(Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> action) {
        this.block = (SuspendLambda) action;
    }
}
