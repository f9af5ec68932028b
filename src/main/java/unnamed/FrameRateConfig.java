/*
 * Value-type timeline entry holding a capture frame rate and a temporal layer count; it
 * contributes no format, no data and no builder changes.
 */
package unnamed;

import androidx.media3.common.Format;

public final class FrameRateConfig implements EntryTimeline.Entry {
    public final float captureFrameRate;
    public final int temporalLayerCount;

    public FrameRateConfig(int i, float f) {
        captureFrameRate = f;
        temporalLayerCount = i;
    }

    @Override
    public final void configure(MediaMetadata2.FormatBuilder formatBuilder) {
    }

    @Override
    public final byte[] getData() {
        return null;
    }

    @Override
    public final Format getFormat() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality needs the exact same class, so subclasses never compare equal, and both fields
        // must match, with the float compared by ==.
        if (this == obj) return true;
        if (obj != null) {
            Class<?> cls = obj.getClass();
            Class<?> cls2 = FrameRateConfig.class;
            if (cls2 == cls) {
                FrameRateConfig frameRateConfig = (FrameRateConfig) obj;
                if (captureFrameRate == frameRateConfig.captureFrameRate && temporalLayerCount == frameRateConfig.temporalLayerCount) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: rate 0.0f and count 2 give ((0 + 527) * 31) + 2 = 16339.
        return ((Float.valueOf(captureFrameRate).hashCode() + 527) * 31) + temporalLayerCount;
    }

    @Override
    public final String toString() {
        return "smta: captureFrameRate=" + captureFrameRate + ", svcTemporalLayerCount=" + temporalLayerCount;
    }
}
