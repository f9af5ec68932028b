/*
 * Mutable holder for one maximum bit rate, which stays zero until a caller assigns it.
 */
package com.zentevia.asiaplayplayerkit.base;

/**
 * Player limitations parameters
 */
public class PlayingLimitationParameters {
    public int maxBitRate;

    public PlayingLimitationParameters() {
    }

    @Override
    public String toString() {
        return "PlayingParameter{" +
                ", maxBitRate=" + maxBitRate +
                '}';
    }
}
