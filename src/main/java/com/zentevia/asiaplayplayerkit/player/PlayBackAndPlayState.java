package com.zentevia.asiaplayplayerkit.player;

/**
 * The player's playback state as CPPlayer2.getPlayBackAndPlayState reports it; NONE when there is
 * no player. Listeners switch on the ordinals (1 idle, 2 ready, 3 buffering), so keep this order.
 */
public enum PlayBackAndPlayState {
    NONE,
    IDLE,
    READY,
    BUFFERING,
    END
}
