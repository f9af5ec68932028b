/*
 * Runnable that delivers one message to the callback registered for its namespace on the channel
 * client, or logs the message as discarded.
 */
package unnamed;

public final class MessageDispatcher implements Runnable {
    public final ChannelClient client;
    public final String namespace;
    public final String message;

    public MessageDispatcher(ChannelClient client, String namespace, String message) {
        this.client = client;
        this.namespace = namespace;
        this.message = message;
    }

    @Override
    public final void run() {
        CastMessaging.MessageCallback callback;
        // The lookup holds the lock on the callbacks map, but the callback is called after the
        // lock is released, so it runs without that lock held.
        synchronized (this.client.callbacks) {
            callback = (CastMessaging.MessageCallback) this.client.callbacks.get(this.namespace);
        }
        if (callback != null) {
            callback.onMessage(this.client.device, this.namespace, this.message);
            return;
        }
        ChannelClient.LOG.log("Discarded message for unknown namespace '%s'", this.namespace);
    }
}
