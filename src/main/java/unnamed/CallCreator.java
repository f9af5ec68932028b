/*
 * Builds an RPC call from a method, call options and channel.
 */
package unnamed;

public interface CallCreator {
    RpcCalls.Call createCall(RpcMethod method, io.grpc.b options, RpcChannel channel);
}
