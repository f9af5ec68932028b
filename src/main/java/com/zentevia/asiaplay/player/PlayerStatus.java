/*
 * Lifecycle states of a player, from initialization through playback to stopping and release.
 */
package com.zentevia.asiaplay.player;

public enum PlayerStatus {

    INIT, READY, START_PLAY, COMPLETE, PAUSE, STOP_RELEASED;

    public static PlayerStatus[] allValues() {
        return new PlayerStatus[]{INIT, READY, START_PLAY, COMPLETE, PAUSE, STOP_RELEASED};
    }
}
