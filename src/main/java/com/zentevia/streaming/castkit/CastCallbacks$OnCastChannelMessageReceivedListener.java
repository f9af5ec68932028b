package com.zentevia.streaming.castkit;

/**
 * Listener for cast channel event.
 */

public interface CastCallbacks$OnCastChannelMessageReceivedListener {
    /**
     * @param msg received message
     */
    void onChannelMessageReceived(String msg);
}
