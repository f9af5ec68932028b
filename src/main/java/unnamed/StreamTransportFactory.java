/*
 * Transport that can only fail. The constructor rejects an OK status through checkArgument, and
 * each createStream returns a FailedStream carrying the stored status, the progress listener and
 * the tracers, whatever the method or headers. getLogId always throws
 * UnsupportedOperationException.
 */
package unnamed;

public final class StreamTransportFactory implements StreamTransport {
    public final RpcStatus status;
    public final StreamListener.Progress listenerFactory;

    public StreamTransportFactory(RpcStatus rpcStatus, StreamListener.Progress progress) {
        AudioPacketHelper.checkArgument("error must not be OK", !rpcStatus.isOk());
        this.status = rpcStatus;
        this.listenerFactory = progress;
    }

    @Override
    public TransportStream createStream(RpcMethod<?, ?> method, RpcHeaders headers, io.grpc.b callOptions, io.grpc.c[] tracers) {
        return new FailedStream(this.status, this.listenerFactory, tracers);
    }

    @Override
    public TransportLogId getLogId() {
        throw new UnsupportedOperationException("Not a real transport");
    }
}
