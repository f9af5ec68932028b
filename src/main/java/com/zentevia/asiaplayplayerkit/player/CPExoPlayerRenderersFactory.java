/*
 * Extends media3's DefaultRenderersFactory with two hooks: an optional swap of the stock video
 * renderer, and a wrapper around the text output that can clear subtitle line positions. Both
 * settings live in fields on the factory, so excludeMTKOverflowDecoder must be called before the
 * player builds its renderers. enableZoomMode acts on the ZoomSupportTextOutput created in
 * createRenderers and therefore has no effect before that call. Zoom can be toggled at any time
 * afterwards and applies to the next cue group delivered.
 */
package com.zentevia.asiaplayplayerkit.player;

import android.content.Context;
import android.os.Handler;

import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.zentevia.asiaplayplayerkit.exoplayer.WorkaroundSafeVideoRenderer;

import java.util.ArrayList;
import java.util.List;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.metadata.MetadataOutput;

import com.google.common.collect.UnmodifiableListIterator;

public class CPExoPlayerRenderersFactory extends DefaultRenderersFactory {

    /**
     * Null until createRenderers runs; each run replaces it with a new wrapper.
     */
    public ZoomSupportTextOutput zoomSupportTextOutput = null;
    public boolean excludeMtkOverflowDecoder = false;


    public CPExoPlayerRenderersFactory(Context context) {
        super(context);
    }

    @Override
    public void buildVideoRenderers(Context context,
                                    int extensionRendererMode,
                                    MediaCodecSelector mediaCodecSelector,
                                    boolean enableDecoderFallback,
                                    Handler eventHandler,
                                    VideoRendererEventListener eventListener,
                                    long allowedVideoJoiningTimeMs,
                                    ArrayList<Renderer> out) {
        // The default renderers are built first so the loop below can find the stock one in out.
        super.buildVideoRenderers(context, extensionRendererMode, mediaCodecSelector, enableDecoderFallback, eventHandler, eventListener, allowedVideoJoiningTimeMs, out);
        if (excludeMtkOverflowDecoder) {
            for (int i = 0; i < out.size(); i++) {
                // Matches the exact class only, so subclasses of MediaCodecVideoRenderer are left
                // in place. Only the first match is replaced, and it keeps its index in the list.
                if (out.get(i).getClass() == MediaCodecVideoRenderer.class) {
                    // The replacement receives the arguments this method was given plus the
                    // factory's codec adapter factory, with 50 passed as its last argument.
                    out.set(i, new WorkaroundSafeVideoRenderer(context, getCodecAdapterFactory(), mediaCodecSelector,
                            allowedVideoJoiningTimeMs,
                            enableDecoderFallback,
                            eventHandler,
                            eventListener,
                            50));
                    break;
                }
            }
        }
    }

    @Override
    public Renderer[] createRenderers(Handler eventHandler,
                                      VideoRendererEventListener videoRendererEventListener,
                                      AudioRendererEventListener audioRendererEventListener,
                                      TextOutput textRendererOutput,
                                      MetadataOutput metadataRendererOutput) {
        // Wrapping here makes every text renderer built by the super call report to the wrapper,
        // which forwards to the player's real output.
        zoomSupportTextOutput = new ZoomSupportTextOutput(textRendererOutput);
        return super.createRenderers(eventHandler, videoRendererEventListener, audioRendererEventListener, zoomSupportTextOutput, metadataRendererOutput);
    }

    public void enableZoomMode(boolean enable) {
        if (zoomSupportTextOutput != null) {
            if (enable) {
                zoomSupportTextOutput.zoom();
            } else {
                zoomSupportTextOutput.reset();
            }
        }
    }

    public void excludeMTKOverflowDecoder(boolean enable) {
        excludeMtkOverflowDecoder = enable;
    }


    public static class ZoomSupportTextOutput implements TextOutput {

        public final TextOutput delegate;
        public boolean zoomEnabled = false;

        public ZoomSupportTextOutput(TextOutput delegate) {
            this.delegate = delegate;
        }

        /**
         * The list overload drops cues. All delivery goes through the CueGroup overload.
         */
        @Override
        @Deprecated
        public void onCues(List list) {
            // Do nothing.
        }

        @Override
        public void onCues(CueGroup cueGroup) {
            // Outside zoom mode the same group object is passed through untouched.
            if (!zoomEnabled) {
                delegate.onCues(cueGroup);
                return;
            }
            // In zoom mode every cue is rebuilt with its line position cleared.
            List<Cue> cues = new ArrayList<>(cueGroup.cues.size());
            UnmodifiableListIterator<Cue> cueIterator = cueGroup.cues.listIterator(0);
            while (cueIterator.hasNext()) {
                Cue cue = cueIterator.next();
                Cue.Builder builder = cue.buildUpon();
                // The line position is cleared; line type and anchor are kept from the original cue.
                builder.setLine(Cue.DIMEN_UNSET, cue.lineType);
                builder.setLineAnchor(cue.lineAnchor);
                Cue reset = builder.build();
                cues.add(reset);
            }
            // Keeps the original presentation time so cue timing does not change.
            CueGroup data = new CueGroup(cues, cueGroup.presentationTimeUs);
            delegate.onCues(data);
        }

        /**
         * Takes effect from the next onCues(CueGroup) call; cues already delivered are not sent
         * again by this class.
         */
        public void zoom() {
            zoomEnabled = true;
        }

        public void reset() {
            zoomEnabled = false;
        }
    }
}
