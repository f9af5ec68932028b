package unnamed;

import kotlin.Unit;

/**
 * The action must be a vm8, or the constructor throws ClassCastException.
 */
public final class FlowBuilder<T> extends o0<T> {
    public final vm8 block;

    public FlowBuilder(u53<? super kv2<? super T>, ? super j71<? super Unit>, ? extends Object> action) {
        this.block = (vm8) action;
    }
}
