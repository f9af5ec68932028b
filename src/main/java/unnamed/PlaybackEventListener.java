/*
 * Declares one listener type that extends Player2.PlayerListener, BandwidthMeter.Listener and two
 * media3 interfaces from its source and drm packages, and adds its own lifecycle and renderer
 * callbacks. setPlayer takes a player together with a Looper, onSourceAttached and
 * onSourceDetached each take a PlayerListener, and release is declared alongside them. The
 * remaining methods report audio and video events: decoders initialized with a name and two long
 * values or released by name, renderers enabled or disabled with an EventTime, input format
 * changes with decoder reuse info, codec and sink errors, underruns, dropped frames and first
 * rendered frames.
 */
package unnamed;

import android.os.Looper;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.audio.AudioSink;

public interface PlaybackEventListener extends Player2.PlayerListener, androidx.media3.exoplayer.source.i, BandwidthMeter.Listener, androidx.media3.exoplayer.drm.b
{
    void onSourceAttached(PlayerListener playerListener);
    
    void setPlayer(androidx.media3.exoplayer.c player2, Looper looper);
    
    void addRegistrationTask();
    
    void onStateChanged(int n, int i, boolean b);
    
    void onSourceDetached(PlayerListener playerListener);
    
    void onTracksUpdated(com.google.common.collect.z trackGroups, androidx.media3.exoplayer.source.h.b b);
    
    void onAudioCodecError(Exception e);
    
    void onAudioDecoderInitialized(String s, long n, long n2);
    
    void onAudioDecoderReleased(String s);
    
    void onAudioDisabled(EventTime eventTime);
    
    void onAudioEnabled(EventTime eventTime);
    
    void onAudioInputFormatChanged(Format format, DecoderReuseInfo decoderReuseEvaluation);
    
    void onAudioPositionAdvancing(long n);
    
    void onAudioSinkError(final Exception p0);
    
    void onAudioTrackInitialized(final AudioSink.a p0);
    
    void onAudioTrackReleased(final AudioSink.a p0);
    
    void onAudioUnderrun(final int p0, final long p1, final long p2);
    
    void onDroppedFrames(final int p0, final long p1);
    
    void onRenderedFirstFrame(final Object p0, final long p1);
    
    void onVideoCodecError(final Exception p0);
    
    void onVideoDecoderInitialized(final String p0, final long p1, final long p2);
    
    void onVideoDecoderReleased(final String p0);
    
    void onVideoDisabled(final EventTime p0);
    
    void onVideoEnabled(final EventTime p0);
    
    void onVideoFrameProcessingOffset(final long p0, final int p1);
    
    void onVideoInputFormatChanged(final Format p0, final DecoderReuseInfo p1);
    
    void onRendererState(int i);
    
    void release();
}
