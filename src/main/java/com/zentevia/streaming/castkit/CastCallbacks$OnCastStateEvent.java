package com.zentevia.streaming.castkit;

/**
 * Listen for cast state changed event
 */

public interface CastCallbacks$OnCastStateEvent {
    /**
     * @param castState cast state
     */
    void onCastStateChanged(int castState);

}
