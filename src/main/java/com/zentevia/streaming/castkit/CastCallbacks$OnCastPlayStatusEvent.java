package com.zentevia.streaming.castkit;

/**
 * Listener for cast play status event.
 */

public interface CastCallbacks$OnCastPlayStatusEvent {
    /**
     * @param state play status
     */
    void onPlayStatusChanged(String state);

}
