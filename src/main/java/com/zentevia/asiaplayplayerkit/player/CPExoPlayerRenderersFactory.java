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

import unnamed.BaseRenderersFactory;
import unnamed.Cue;
import unnamed.CueOutput;
import unnamed.MetadataOutput;
import unnamed.ReadOnlyListIterator;
import unnamed.TimedItemList;

/**
 * Renderers factory that can swap the stock video renderer. It also wraps the text output so
 * subtitle cues can be altered in zoom mode.
 */
public class CPExoPlayerRenderersFactory extends BaseRenderersFactory {

    public ZoomSupportTextOutput zoomSupportTextOutput = null;
    /**
     * Read only inside buildVideoRenderers. Changing it after renderers are built does not affect
     * them.
     */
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
        super.buildVideoRenderers(context, extensionRendererMode, mediaCodecSelector, enableDecoderFallback, eventHandler, eventListener, allowedVideoJoiningTimeMs, out);
        // Replaces only the first renderer whose class is exactly MediaCodecVideoRenderer;
        // subclasses do not match. The swap is in place, so renderer order is kept.
        if (excludeMtkOverflowDecoder) {
            for (int i = 0; i < out.size(); i++) {
                if (out.get(i).getClass() == MediaCodecVideoRenderer.class) {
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
                                      CueOutput textRendererOutput,
                                      MetadataOutput metadataRendererOutput) {
        // Each call replaces zoomSupportTextOutput, so enableZoomMode affects only the most
        // recently created renderers.
        zoomSupportTextOutput = new ZoomSupportTextOutput(textRendererOutput);
        return super.createRenderers(eventHandler, videoRendererEventListener, audioRendererEventListener, zoomSupportTextOutput, metadataRendererOutput);
    }

    public void enableZoomMode(boolean enable) {
        // Does nothing until createRenderers has run.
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


    /**
     * Passes cues through unchanged unless zoom is on.
     */
    public static class ZoomSupportTextOutput implements CueOutput {

        public final CueOutput delegate;
        public boolean zoomEnabled = false;

        public ZoomSupportTextOutput(CueOutput delegate) {
            this.delegate = delegate;
        }

        /**
         * The list overload drops cues. All delivery goes through the TimedItemList overload.
         */
        @Override
        @Deprecated
        public void onCues(List list) {
            // Do nothing.
        }

        @Override
        public void onCues(TimedItemList cueGroup) {
            if (!zoomEnabled) {
                delegate.onCues(cueGroup);
                return;
            }
            // In zoom mode every cue is rebuilt with its line position cleared.
            List<Cue> cues = new ArrayList<>(cueGroup.items.size);
            ReadOnlyListIterator cueIterator = cueGroup.items.listIterator(0);
            while (cueIterator.hasNext()) {
                Cue cue = (Cue) cueIterator.next();
                Cue.CueBuilder builder = cue.toBuilder();
                // Despite its name, bitmapSize is written to builder.line. lineAnchor is copied
                // back from the original cue.
                float bitmapSize = -3.4028235E38F;
                int lineAnchor = cue.lineAnchor;
                builder.line = bitmapSize;
                builder.lineAnchor = lineAnchor;
                Cue reset = builder.build();
                cues.add(reset);
            }
            // Keeps the original durationMs so cue timing does not change.
            TimedItemList data = new TimedItemList(cues, cueGroup.durationMs);
            delegate.onCues(data);
        }

        public void zoom() {
            zoomEnabled = true;
        }

        public void reset() {
            zoomEnabled = false;
        }
    }
}
