/*
 * Abstract client call. start registers a Listener for headers, messages, readiness and close,
 * while request, sendMessage, halfClose and cancel drive the call. onReady does nothing by
 * default, so listeners override only the callbacks they need.
 */
package unnamed;

public abstract class RpcCall<ReqT, RespT> {

    public static abstract class Listener<T> {
        public abstract void onClose(CallStatus status, CallMetadata metadata);

        public abstract void onMessage(T message);

        public abstract void onHeaders(CallMetadata headers);

        public void onReady() { }
    }

    public abstract void start(Listener<RespT> responseListener, CallMetadata headers);

    public abstract void request();

    public abstract void cancel(String message, Throwable cause);

    public abstract void halfClose();

    public abstract void sendMessage(RequestMessage message);
}
