package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a GqlParamBuilder together with a coroutine dispatcher.
 */
public final class DispatcherHolder {
    public final GqlParamBuilder scope;
    /** The dispatcher that determines the thread for coroutine execution. */
    public final ContinuationDispatcher dispatcher;

    /**
     * The dispatcher is always Dispatchers2.defaultDispatcher. Only the scope comes from the
     * caller.
     */
    public DispatcherHolder(GqlParamBuilder iScope) {
        CoroutineDispatcher2 coroutineDispatcher = Dispatchers2.defaultDispatcher;

        Intrinsics.checkNotNullParameter(coroutineDispatcher, "coroutineDispatcher");

        this.scope = iScope;
        this.dispatcher = coroutineDispatcher;
    }
}
