/*
 * Holds the non-null channel and the call options for one stub, with S bound to the stub's own
 * subclass.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractGrpcStub<S extends AbstractGrpcStub<S>> {
    public final io.grpc.b callOptions;
    public final RpcChannel channel;

    public AbstractGrpcStub(RpcChannel channel, io.grpc.b callOptions) {
        // A null channel throws here, before any field is set.
        Intrinsics.checkNotNull(channel, "channel");
        this.channel = channel;
        this.callOptions = callOptions;
    }
}
