/*
 * Lists the player engines; ExoPlayer is the only one.
 */
package com.zentevia.asiaplayplayerkit.player;

public enum PlayerType {
    EXOPLAYER
}
