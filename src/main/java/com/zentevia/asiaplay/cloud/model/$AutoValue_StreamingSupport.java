/*
 * Keeps the four StreamingSupport values (whether playback is allowed, whether several audio
 * tracks are supported, the feature info and the message for when playback is refused) in final
 * fields fixed at construction; toString, equals and hashCode each walk the same four fields in
 * the same order.
 */
package com.zentevia.asiaplay.cloud.model;

/**
 * The values of StreamingSupport, with value equality.
 */
abstract class $AutoValue_StreamingSupport extends StreamingSupport {
    private final boolean canPlay;
    private final boolean multipleAudioSupported;
    private final InitializedFeatureInfo featureInfo;
    private final CanNotPlayMessage canNotPlayMessage;

    $AutoValue_StreamingSupport(
            boolean canPlay,
            boolean multipleAudioSupported,
            InitializedFeatureInfo featureInfo,
            CanNotPlayMessage canNotPlayMessage) {
        this.canPlay = canPlay;
        this.multipleAudioSupported = multipleAudioSupported;
        this.featureInfo = featureInfo;
        this.canNotPlayMessage = canNotPlayMessage;
    }

    @Override
    public boolean canPlay() {
        return canPlay;
    }

    @Override
    public boolean multipleAudioSupported() {
        return multipleAudioSupported;
    }

    @Override
    public InitializedFeatureInfo featureInfo() {
        return featureInfo;
    }

    @Override
    public CanNotPlayMessage canNotPlayMessage() {
        return canNotPlayMessage;
    }

    @Override
    public String toString() {
        return "StreamingSupport{"
                + "canPlay=" + canPlay
                + ", multipleAudioSupported=" + multipleAudioSupported
                + ", featureInfo=" + featureInfo
                + ", canNotPlayMessage=" + canNotPlayMessage
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof StreamingSupport) {
            StreamingSupport that = (StreamingSupport) o;
            // Both flags must match and each object field must be equal or null on both sides;
            // comparison goes through the other object's accessors, so any StreamingSupport with
            // the same values is equal.
            return this.canPlay == that.canPlay()
                    && this.multipleAudioSupported == that.multipleAudioSupported()
                    && (this.featureInfo == null ? that.featureInfo() == null : this.featureInfo.equals(that.featureInfo()))
                    && (this.canNotPlayMessage == null ? that.canNotPlayMessage() == null : this.canNotPlayMessage.equals(that.canNotPlayMessage()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the fields in order: multiply by 1000003, then xor in 1231 or 1237 for a flag (the
        // values Boolean.hashCode uses) or the field's hash, 0 for null, so equal objects always
        // hash alike.
        int h = 1;
        h *= 1000003;
        h ^= canPlay ? 1231 : 1237;
        h *= 1000003;
        h ^= multipleAudioSupported ? 1231 : 1237;
        h *= 1000003;
        h ^= featureInfo == null ? 0 : featureInfo.hashCode();
        h *= 1000003;
        h ^= canNotPlayMessage == null ? 0 : canNotPlayMessage.hashCode();
        return h;
    }
}
