/*
 * Holds three immutable player-setup flags, made either through the constructor or through a
 * Builder whose public fields start false and are set by chained setters before build() copies
 * them. The two static factories are shortcuts: createDefault leaves all three flags false, and
 * createLowBufferToQuickPlay sets only lowBufferToQuickPlay.
 */
package com.zentevia.asiaplayplayerkit.base;

/**
 * user custom player creation and configuration
 */
public class ExoplayerInitialization {
    public final boolean lowBufferToQuickPlay;
    public final boolean drmProtectTrackPolicyEnabled;
    public final boolean mediaCacheEnabled;

    public ExoplayerInitialization(boolean lowBufferToQuickPlay, boolean drmProtectTrackPolicyEnabled, boolean mediaCacheEnabled) {
        this.lowBufferToQuickPlay = lowBufferToQuickPlay;
        this.drmProtectTrackPolicyEnabled = drmProtectTrackPolicyEnabled;
        this.mediaCacheEnabled = mediaCacheEnabled;
    }

    /**
     * The builder stays mutable and can be reused; each build() snapshots the current field values
     * into a new instance, so later setter calls leave instances already built unchanged.
     */
    public static class Builder {
        public boolean lowBufferToQuickPlay;
        public boolean drmProtectTrackPolicyEnabled;
        public boolean mediaCacheEnabled;

        public Builder() {
        }

        public ExoplayerInitialization build() {
            return new ExoplayerInitialization(lowBufferToQuickPlay, drmProtectTrackPolicyEnabled, mediaCacheEnabled);
        }

        public Builder drmProtectTrackPolicyEnabled(boolean enable) {
            drmProtectTrackPolicyEnabled = enable;
            return this;
        }

        public Builder lowBufferToQuickPlay(boolean enable) {
            lowBufferToQuickPlay = enable;
            return this;
        }

        public Builder mediaCacheEnabled(boolean enable) {
            mediaCacheEnabled = enable;
            return this;
        }
    }

    public static ExoplayerInitialization createDefault() {
        return new Builder().build();
    }

    /**
     * Example: the result's toString shows lowBufferToQuickPlay=true,
     * drmProtectTrackPolicyEnabled=false, mediaCacheEnabled=false.
     */
    public static ExoplayerInitialization createLowBufferToQuickPlay() {
        return new Builder().lowBufferToQuickPlay(true).build();
    }

    @Override
    public String toString() {
        return "ExoplayerInitialization{" +
                "lowBufferToQuickPlay=" + lowBufferToQuickPlay +
                ", drmProtectTrackPolicyEnabled=" + drmProtectTrackPolicyEnabled +
                ", mediaCacheEnabled=" + mediaCacheEnabled +
                '}';
    }
}
