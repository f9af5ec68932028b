package com.zentevia.streaming.castkit;

/**
 * Listener for the cast playing procedure.
 */

public interface CastCallbacks$OnPlayingProcedureListener {
    void onStarted();

    /**
     * @param position video current position
     */
    void onProgress(int position);

    /**
     * Signals the end of the playing procedure begun by onStarted.
     */
    void onComplete();
}
