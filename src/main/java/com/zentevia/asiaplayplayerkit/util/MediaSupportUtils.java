/*
 * Reports whether the device has a decoder for a described audio or video stream, using the
 * ExoPlayer decoder lists. Each method builds a Format from its arguments and fetches the decoders
 * for the MIME type. It returns true at the first decoder whose l check passes for that Format.
 */
package com.zentevia.asiaplayplayerkit.util;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.List;

public class MediaSupportUtils {
    public static boolean isAudioSupport(String codecs, String mimeType, int channelCount, int sampleRate, int bitRate) {
        boolean result = false;
        try {
            Format audioFormat = Format.n(null,
                    null,
                    codecs,
                    null,
                    mimeType,
                    null,
                    channelCount,
                    sampleRate,
                    bitRate,
                    null,
                    1, 0, null);
            // The flags ask for secure decoders and exclude tunneling ones. An empty list leaves
            // the result false.
            List<MediaCodecInfo> decoders = MediaCodecUtil.getDecoderInfos(MimeTypes.e(mimeType), true, false);
            for (MediaCodecInfo decoder : decoders) {
                result = decoder.l(audioFormat);
                if (result) {
                    break;
                }
            }
        } catch (MediaCodecUtil.DecoderQueryException e1) {
            e1.printStackTrace();
        }
        return result;
    }

    public static boolean isVideoSupport(String codecs, String mimeType, int width, int height, int bitrate, float frameRate) {
        boolean result = false;
        try {
            Format videoFormat = Format.D(null,
                    null,
                    codecs,
                    null,
                    mimeType,
                    null,
                    width,
                    height,
                    bitrate,
                    frameRate,
                    null,
                    1, 0);
            List<MediaCodecInfo> decoders = MediaCodecUtil.getDecoderInfos(MimeTypes.e(mimeType), true, false);
            // The loop stops at the first decoder that accepts the Format. Otherwise, the result
            // is the last decoder's false answer.
            for (MediaCodecInfo decoder : decoders) {
                result = decoder.l(videoFormat);
                if (result) {
                    break;
                }
            }
        } catch (MediaCodecUtil.DecoderQueryException e) {
            e.printStackTrace();
        }
        return result;
    }
}
