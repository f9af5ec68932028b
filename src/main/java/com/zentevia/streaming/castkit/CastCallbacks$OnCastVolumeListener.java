package com.zentevia.streaming.castkit;

/**
 * Listens for receiver volume changes.
 */
public interface CastCallbacks$OnCastVolumeListener {

    /**
     * Called when the cast volume level has changed.
     *
     * @param volumeLevel the new volume level
     */
    void onVolumeChanged(double volumeLevel);
}
