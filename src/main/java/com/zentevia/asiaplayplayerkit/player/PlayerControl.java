package com.zentevia.asiaplayplayerkit.player;

/**
 * What a watch-log reporter may do to the player it reports for: shut it down when the server
 * refuses the session (another device, too many concurrent streams).
 */
public interface PlayerControl {
    void shutdown();
}
