/*
 * Supplies a new HandlerThread for the asynchronous media codec adapter, named from the adapter
 * prefix and this trackId.
 */
package unnamed;

import android.os.HandlerThread;

public final class HandlerThreadFactory implements zl8 {
    public final int trackId;

    public HandlerThreadFactory(final int trackId) {
        this.trackId = trackId;
    }

    @Override
    public final Object get() {
        // Each call builds a fresh thread that has not been started.
        return new HandlerThread(androidx.media3.exoplayer.mediacodec.a.s(this.trackId, "ExoPlayer:MediaCodecAsyncAdapter:"));
    }
}
