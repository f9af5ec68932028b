package com.zentevia.asiaplayplayerkit.watchlog;

/**
 * The two clocks a watch-log event carries: the playback position in seconds and the player
 * timer's tick clock in milliseconds.
 */
public class PlayerTimeClock {
    public final long playerCurrentProgressSecond;
    public final long tickTimeClockMillis;

    public PlayerTimeClock(long playerCurrentProgressSecond, long tickTimeClockMillis) {
        this.playerCurrentProgressSecond = playerCurrentProgressSecond;
        this.tickTimeClockMillis = tickTimeClockMillis;
    }
}
