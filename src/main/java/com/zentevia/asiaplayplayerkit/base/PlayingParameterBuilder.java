/*
 * Collects the PlayingParameter values and keeps only positive ones. The two buffer setters ignore
 * zero or negative input, and build copies a field only when it is positive, so any unset field
 * stays 0.
 */
package com.zentevia.asiaplayplayerkit.base;

public class PlayingParameterBuilder {
    public int maxBuf = 0;

    public int minBuf = 0;

    public int maxBitRate = -1;

    public PlayingParameterBuilder() {
    }

    public PlayingParameterBuilder maxBufferMiniSec(int maxBitRate) {
        if (maxBitRate > 0) {
            this.maxBuf = maxBitRate;
        }

        return this;
    }

    public PlayingParameterBuilder minBufferMiniSec(int minBitRate) {
        if (minBitRate > 0) {
            this.minBuf = minBitRate;
        }

        return this;
    }

    public PlayingParameterBuilder maxBitRate(int maxBitRate) {
        this.maxBitRate = maxBitRate;
        return this;
    }

    /**
     * Must be called at last.
     */
    public PlayingParameter build() {
        PlayingParameter playingParameter = new PlayingParameter();

        if (maxBuf > 0) {
            playingParameter.maxBufferMiniSec = maxBuf;
        }

        if (minBuf > 0) {
            playingParameter.minBufferMiniSec = minBuf;
        }

        // The builder's default maxBitRate of -1 fails this check, so a parameter built without
        // calling maxBitRate ends up with maxBitRate 0.
        if (maxBitRate > 0) {
            playingParameter.maxBitRate = maxBitRate;
        }

        return playingParameter;
    }
}
