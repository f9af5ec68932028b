/*
 * Names five video stream properties; their ordinals follow declaration order.
 */
package com.zentevia.asiaplayplayerkit.exoplayer;

public enum PlayerInfoType {
    RESOLUTION,
    BITRATE,
    RESOLUTION_HEIGHT,
    BANDWIDTH,
    FRAMERATE
}
