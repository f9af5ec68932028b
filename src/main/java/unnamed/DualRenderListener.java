/*
 * Forwards each video format change to two receivers with the same timestamps, format and media
 * format: first the wrapped listener, then the renderer's c method.
 */
package unnamed;

import android.media.MediaFormat;

public final class DualRenderListener implements VideoFormatListener {
    public final androidx.media3.exoplayer.d renderer;
    public final VideoFormatListener listener;

    public DualRenderListener(androidx.media3.exoplayer.d renderer, VideoFormatListener listener) {
        this.renderer = renderer;
        this.listener = listener;
    }

    @Override // unnamed.VideoFormatListener
    public final void onFormatChanged(long presentationTimeUs, long releaseTimeNs, androidx.media3.common.a format, MediaFormat mediaFormat) {
        androidx.media3.exoplayer.d renderer = this.renderer;
        VideoFormatListener videoFormatListener = this.listener;
        // The listener is called before the renderer, so if the listener throws, the renderer is
        // not told of this format change.
        videoFormatListener.onFormatChanged(presentationTimeUs, releaseTimeNs, format, mediaFormat);
        renderer.c(presentationTimeUs, releaseTimeNs, format, mediaFormat);
    }
}
