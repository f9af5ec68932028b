/*
 * Immutable clipping bounds for one media period. The constructor rejects invalid flag
 * combinations. The with methods copy every other field and change one position. equals and
 * hashCode cover all ten fields.
 */
package unnamed;

import java.util.Objects;

public final class ClippingConfiguration {
    public final androidx.media3.exoplayer.source.h.b mediaPeriodId;
    public final long startPositionUs;
    public final long endPositionUs;
    public final long windowStartUs;
    public final long windowEndUs;
    public final boolean enableInitialDiscontinuity;
    public final boolean allowDynamicClippingUpdates;
    public final boolean relativeToDefaultPosition;
    public final boolean startsAtKeyFrame;
    public final boolean endsAtKeyFrame;

    public ClippingConfiguration(androidx.media3.exoplayer.source.h.b mediaPeriodId, long startPositionUs, long endPositionUs, long windowStartUs, long windowEndUs, boolean enableInitialDiscontinuity, boolean allowDynamicClippingUpdates, boolean relativeToDefaultPosition, boolean startsAtKeyFrame, boolean endsAtKeyFrame) {
        // The two key-frame flags each require relativeToDefaultPosition. Dynamic clipping updates
        // exclude all three of those flags. For example, allowDynamicClippingUpdates=true together
        // with startsAtKeyFrame=true fails the third check.
        Preconditions.checkArgumentNoMessage(!endsAtKeyFrame || relativeToDefaultPosition);
        Preconditions.checkArgumentNoMessage(!startsAtKeyFrame || relativeToDefaultPosition);
        Preconditions.checkArgumentNoMessage(!allowDynamicClippingUpdates || !relativeToDefaultPosition && !startsAtKeyFrame && !endsAtKeyFrame);
        this.mediaPeriodId = mediaPeriodId;
        this.startPositionUs = startPositionUs;
        this.endPositionUs = endPositionUs;
        this.windowStartUs = windowStartUs;
        this.windowEndUs = windowEndUs;
        this.enableInitialDiscontinuity = enableInitialDiscontinuity;
        this.allowDynamicClippingUpdates = allowDynamicClippingUpdates;
        this.relativeToDefaultPosition = relativeToDefaultPosition;
        this.startsAtKeyFrame = startsAtKeyFrame;
        this.endsAtKeyFrame = endsAtKeyFrame;
    }

    /**
     * Returns this same instance when the value is unchanged, so no allocation happens. Otherwise
     * the copy goes back through the constructor, which checks the flags again.
     */
    public final ClippingConfiguration withEndPositionUs(long endPositionUs) {
        return endPositionUs == this.endPositionUs ? this : new ClippingConfiguration(this.mediaPeriodId, this.startPositionUs, endPositionUs, this.windowStartUs, this.windowEndUs, this.enableInitialDiscontinuity, this.allowDynamicClippingUpdates, this.relativeToDefaultPosition, this.startsAtKeyFrame, this.endsAtKeyFrame);
    }

    public final ClippingConfiguration withStartPositionUs(long startPositionUs) {
        return startPositionUs == this.startPositionUs ? this : new ClippingConfiguration(this.mediaPeriodId, startPositionUs, this.endPositionUs, this.windowStartUs, this.windowEndUs, this.enableInitialDiscontinuity, this.allowDynamicClippingUpdates, this.relativeToDefaultPosition, this.startsAtKeyFrame, this.endsAtKeyFrame);
    }

    /**
     * Requires the exact runtime class, and compares longs and flags directly. mediaPeriodId is
     * compared with Objects.equals, which treats two nulls as equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            boolean result;
            if (other != null && ClippingConfiguration.class == other.getClass()) {
                ClippingConfiguration configuration = (ClippingConfiguration) other;
                if (this.startPositionUs == configuration.startPositionUs && this.endPositionUs == configuration.endPositionUs && this.windowStartUs == configuration.windowStartUs && this.windowEndUs == configuration.windowEndUs && this.enableInitialDiscontinuity == configuration.enableInitialDiscontinuity && this.allowDynamicClippingUpdates == configuration.allowDynamicClippingUpdates && this.relativeToDefaultPosition == configuration.relativeToDefaultPosition && this.startsAtKeyFrame == configuration.startsAtKeyFrame && this.endsAtKeyFrame == configuration.endsAtKeyFrame && Objects.equals(this.mediaPeriodId, configuration.mediaPeriodId)) {
                    result = true;
                    return result;
                }
            }

            result = false;
            return result;
        }
    }

    /**
     * Seed is 17*31 = 527 plus the period id's hash, and each field is folded in with multiplier
     * 31. Booleans add 1 or 0. The (int) casts keep only the low 32 bits of each long, so
     * positions that differ only in their high bits hash alike while equals still separates them.
     */
    @Override
    public final int hashCode() {
        return (((((((((this.mediaPeriodId.hashCode() + 527) * 31 + (int) this.startPositionUs) * 31 + (int) this.endPositionUs) * 31 + (int) this.windowStartUs) * 31 + (int) this.windowEndUs) * 31
                + (this.enableInitialDiscontinuity ? 1 : 0)) * 31 + (this.allowDynamicClippingUpdates ? 1 : 0)) * 31 + (this.relativeToDefaultPosition ? 1 : 0)) * 31 + (this.startsAtKeyFrame ? 1 : 0)) * 31 + (this.endsAtKeyFrame ? 1 : 0);
    }
}
