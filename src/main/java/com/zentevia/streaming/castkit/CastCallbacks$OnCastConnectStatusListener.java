package com.zentevia.streaming.castkit;

/**
 * Listener for cast connected event.
 */

public interface CastCallbacks$OnCastConnectStatusListener {
    /**
     * @param status connection status
     */
    void onConnectStatusChanged(String status);
}
