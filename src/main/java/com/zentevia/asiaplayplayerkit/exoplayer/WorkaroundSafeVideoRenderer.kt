/*
 * Extends the media3 MediaCodec video renderer and changes only how decoders are listed: the
 * parent's list is filtered for large portrait AVC streams, and every constructor argument passes
 * straight through to the parent.
 */
package com.zentevia.asiaplayplayerkit.exoplayer

import android.content.Context
import android.os.Handler
import androidx.media3.common.Format
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer
import androidx.media3.exoplayer.video.VideoRendererEventListener

/**
 * 大尺寸直向 AVC 影片時，避開 c2.mtk.avc.decoder.secure 解碼器 (仍有其他解碼器可用時)
 */
class WorkaroundSafeVideoRenderer(
    context: Context,
    codecAdapterFactory: MediaCodecAdapter.Factory,
    mediaCodecSelector: MediaCodecSelector,
    allowedJoiningTimeMs: Long,
    enableDecoderFallback: Boolean,
    eventHandler: Handler?,
    eventListener: VideoRendererEventListener?,
    maxDroppedFramesToNotify: Int
) : MediaCodecVideoRenderer(
    context,
    codecAdapterFactory,
    mediaCodecSelector,
    allowedJoiningTimeMs,
    enableDecoderFallback,
    eventHandler,
    eventListener,
    maxDroppedFramesToNotify
) {
    override fun getDecoderInfos(
        mediaCodecSelector: MediaCodecSelector,
        format: Format,
        requiresSecureDecoder: Boolean
    ): List<MediaCodecInfo> {
        var decoders: List<MediaCodecInfo> =
            super.getDecoderInfos(mediaCodecSelector, format, requiresSecureDecoder)
        // Portrait means height strictly above width, so square frames and non-AVC MIME types
        // return the parent list untouched.
        if (format.sampleMimeType == "video/avc" && format.height > format.width) {
            // Either bound is enough: 720x1280 passes (1280 > 900), while 480x854 fails both and
            // keeps the full list.
            if (format.height > 900 || format.width > 500) {
                val filteredDecoders: MutableList<MediaCodecInfo> = mutableListOf()
                for (decoder in decoders) {
                    val decoderName: String = decoder.name
                    // Exact, case-sensitive name match; the remaining decoders keep their relative
                    // order from the parent list.
                    if (decoderName != "c2.mtk.avc.decoder.secure") {
                        filteredDecoders.add(decoder)
                    }
                }
                // If that decoder was the only candidate, the unfiltered list is returned so
                // playback still has a decoder to try.
                if (filteredDecoders.isNotEmpty()) {
                    decoders = filteredDecoders
                }
            }
        }
        return decoders
    }
}
