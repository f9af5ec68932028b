/*
 * Holds two buffer sizes in milliseconds and a maximum bit rate, which BasePlayer.initialize
 * receives; every field defaults to 0 and toString prints all three.
 */
package com.zentevia.asiaplayplayerkit.base;

public class PlayingParameter {
    public int maxBufferMiniSec;
    public int minBufferMiniSec;
    public int maxBitRate;

    public PlayingParameter() {
    }

    @Override
    public String toString() {
        return "PlayingParameter{" +
                "maxBufferMiniSec=" + maxBufferMiniSec +
                ", minBufferMiniSec=" + minBufferMiniSec +
                ", maxBitRate=" + maxBitRate +
                '}';
    }
}
