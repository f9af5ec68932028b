/*
 * abstract renderer base whose optional hooks do nothing by default: capabilities are
 * TrackSelectionParameters.DEFAULT and the period callback is null, so subclasses override only
 * what they use and must supply render and renderStream.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlaybackException;

public abstract class BaseRenderer {
    public androidx.media3.exoplayer.d owner;
    public BandwidthMeter clock;

    public TrackSelectionParameters getCapabilities() {
        return TrackSelectionParameters.DEFAULT;
    }

    public androidx.media3.exoplayer.k.a getPeriodCallback() {
        return null;
    }

    public void onEnabled(AudioAttributesValue audioAttributesValue) {
    }

    public void setPlayerId(TrackSelectionParameters parameters) {
    }

    /**
     * reset drops both the owner and the clock, leaving them null until they are set again.
     */
    public void reset() {
        this.owner = null;
        this.clock = null;
    }

    public abstract void render(Object obj);

    public abstract RendererStream renderStream(androidx.media3.exoplayer.k[] capabilities, TrackGroupArray trackGroupArray, androidx.media3.exoplayer.source.h.b periodId, Timeline timeline) throws ExoPlaybackException;
}
