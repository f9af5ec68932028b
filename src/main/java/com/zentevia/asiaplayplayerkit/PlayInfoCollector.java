/*
 * Probes the device for playback capabilities and returns plain values: audio encodings and
 * channel count, HDR support, per-decoder abilities packed into MediaDecoderAbility records,
 * installed DRM engines, Widevine HDCP and security levels, and display sizes. The class keeps no
 * instance state, so its methods can be called in any order. Each HDR check needs both a matching
 * display HDR type and a matching profile on a secure decoder. The 4K check needs both an HEVC
 * decoder and a display mode that reach 2160 pixels on the shorter side.
 */
package com.zentevia.asiaplayplayerkit;

import android.content.Context;
import android.drm.DrmManagerClient;
import android.graphics.Point;
import android.media.AudioFormat;
import android.media.MediaCodecList;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.Build;
import android.util.Range;
import android.util.Size;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.List;

public class PlayInfoCollector {
    /**
     * Only the shorter side of this size, 2160, is compared in is4KMediaAvailable, so orientation
     * does not matter.
     */
    private static Point HEVC_RESOLUTION_1 = new Point(3840, 2160);
    private static Point HEVC_RESOLUTION_2 = new Point(4096, 2160);
    private static final String SECURITY_LEVEL_PROPERTY = "securityLevel";
    /**
     * Probe order for getCurrentDeviceAudioEncodings; the returned list keeps this order.
     */
    private static int[] AUDIO_ENCODINGS = {AudioFormat.ENCODING_PCM_16BIT, AudioFormat.ENCODING_PCM_8BIT, AudioFormat.ENCODING_PCM_FLOAT, AudioFormat.ENCODING_AC3, AudioFormat.ENCODING_E_AC3, AudioFormat.ENCODING_DTS,
            AudioFormat.ENCODING_DTS_HD, AudioFormat.ENCODING_MP3, AudioFormat.ENCODING_AAC_LC, AudioFormat.ENCODING_AAC_HE_V1,
            AudioFormat.ENCODING_AAC_HE_V2, AudioFormat.ENCODING_IEC61937, AudioFormat.ENCODING_DOLBY_TRUEHD, AudioFormat.ENCODING_AAC_ELD,
            AudioFormat.ENCODING_AAC_XHE, AudioFormat.ENCODING_AC4, AudioFormat.ENCODING_E_AC3_JOC, AudioFormat.ENCODING_DOLBY_MAT
    };

    /**
     * Asks ExoPlayer for the decoder it would pick for mimeType with secure decoding required and
     * tunneling not required. Returns null when no decoder is found, and also when the query
     * throws, after printing the trace.
     */
    private static MediaDecoderAbility checkDecoderAvailable(String mimeType) {
        MediaDecoderAbility mediaDecoderAbility = null;
        try {
            MediaCodecInfo decoderInfo = MediaCodecUtil.getDecoderInfo(mimeType, true, false);
            mediaDecoderAbility = obtainMediaDecoderAbility(decoderInfo);
        } catch (MediaCodecUtil.DecoderQueryException e) {
            e.printStackTrace();
        }
        return mediaDecoderAbility;
    }

    public static String getAudioEncodingTitle(int encoding) {
        // Each listed encoding constant maps to a fixed label; any other value falls to the
        // default, e.g. 999 gives "invalid encoding 999".
        switch (encoding) {
            case AudioFormat.ENCODING_AAC_ELD:
                return "AAC_ELD";
            case AudioFormat.ENCODING_AAC_HE_V1:
                return "AAC_HE_V1";
            case AudioFormat.ENCODING_AAC_HE_V2:
                return "AAC_HE_V2";
            case AudioFormat.ENCODING_AAC_LC:
                return "AAC_LC";
            case AudioFormat.ENCODING_AAC_XHE:
                return "AAC_XHE";
            case AudioFormat.ENCODING_AC3:
                return "AC3";
            case AudioFormat.ENCODING_AC4:
                return "AC4";
            case AudioFormat.ENCODING_DOLBY_MAT:
                return "DOLBY_MAT";
            case AudioFormat.ENCODING_DOLBY_TRUEHD:
                return "DOLBY_TRUEHD";
            case AudioFormat.ENCODING_DTS:
                return "DTS";
            case AudioFormat.ENCODING_DTS_HD:
                return "DTS_HD";
            case AudioFormat.ENCODING_E_AC3:
                return "E_AC3";
            case AudioFormat.ENCODING_E_AC3_JOC:
                return "E_AC3_JOC";
            case AudioFormat.ENCODING_PCM_8BIT:
                return "PCM_8BIT";
            case AudioFormat.ENCODING_PCM_16BIT:
                return "PCM_16BIT";
            case AudioFormat.ENCODING_PCM_FLOAT:
                return "PCM_FLOAT";
            case AudioFormat.ENCODING_IEC61937:
                return "IEC61937";
            case AudioFormat.ENCODING_MP3:
                return "MP3";
            case AudioFormat.ENCODING_INVALID:
                return "INVALID";
            default:
                return "invalid encoding " + encoding;
        }
    }

    public static AudioCapabilities getCurrentDeviceAudioCapabilities(Context context) {
        // Passes ExoPlayer's result straight through with no fallback, unlike
        // getCurrentDeviceAudioChannelMax.
        AudioCapabilities deviceAudioCapabilities = AudioCapabilities.getCapabilities(context);
        return deviceAudioCapabilities;
    }

    /**
     * The value from AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES is kept when getCapabilities(context) yields null.
     */
    public static int getCurrentDeviceAudioChannelMax(Context context) {
        int defaultMaxChannelCount = AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES.getMaxChannelCount();
        AudioCapabilities deviceAudioCapabilities = AudioCapabilities.getCapabilities(context);
        if (deviceAudioCapabilities != null) {
            defaultMaxChannelCount = deviceAudioCapabilities.getMaxChannelCount();
        }
        return defaultMaxChannelCount;
    }

    /**
     * Returns the encodings of AUDIO_ENCODINGS that the device supports.
     */
    public static ArrayList<Integer> getCurrentDeviceAudioEncodings(Context context) {
        // The list stays empty when getCapabilities(context) yields null. Duplicates cannot occur because each
        // entry of AUDIO_ENCODINGS is tested once.
        ArrayList<Integer> supportedEncodingsArray = new ArrayList<>();
        AudioCapabilities audioAudioCapabilities = AudioCapabilities.getCapabilities(context);
        if (audioAudioCapabilities != null) {
            for (int i = 0; i < AUDIO_ENCODINGS.length; i++) {
                int encoding = AUDIO_ENCODINGS[i];
                // Example: a device reporting only PCM_16BIT and AC3 yields [ENCODING_PCM_16BIT,
                // ENCODING_AC3], in AUDIO_ENCODINGS order.
                if (audioAudioCapabilities.supportsEncoding(encoding)) {
                    supportedEncodingsArray.add(encoding);
                }
            }
        }
        int supportedEncodingSize = supportedEncodingsArray.size();
        int[] supportedEncodings = new int[supportedEncodingSize];
        for (int i = 0; i < supportedEncodingSize; i++) {
            int encodingName = supportedEncodingsArray.get(i);
            supportedEncodings[i] = encodingName;
        }
        return supportedEncodingsArray;
    }

    public static boolean hasDolbyVersionDecoder() {
        boolean hasDolbyVersionDecoder = false;
        try {
            // Requires a secure Dolby Vision decoder. The result becomes true at the first
            // advertised profile in the accepted set, and stays false when no decoder exists or
            // the query throws.
            MediaCodecInfo decoderInfo = MediaCodecUtil.getDecoderInfo("video/dolby-vision", true, false);
            if (decoderInfo != null) {
                android.media.MediaCodecInfo.CodecProfileLevel[] codecProfileLevels = decoderInfo.getProfileLevels();
                for (android.media.MediaCodecInfo.CodecProfileLevel codecProfileLevel : codecProfileLevels) {
                    if (isDollyVisionHDRProfileLevel(codecProfileLevel.profile)) {
                        hasDolbyVersionDecoder = true;
                        break;
                    }
                }
            }
        } catch (MediaCodecUtil.DecoderQueryException e) {
            e.printStackTrace();
        }
        return hasDolbyVersionDecoder;
    }

    public static boolean hasHDR10Decoder() {
        boolean hasHDR10 = false;
        try {
            // Same scan as hasDolbyVersionDecoder, but on the secure HEVC decoder, accepting only
            // the Main10 HDR10 profile.
            MediaCodecInfo decoderInfo = MediaCodecUtil.getDecoderInfo("video/hevc", true, false);
            if (decoderInfo != null) {
                android.media.MediaCodecInfo.CodecProfileLevel[] codecProfileLevels = decoderInfo.getProfileLevels();
                for (android.media.MediaCodecInfo.CodecProfileLevel codecProfileLevel : codecProfileLevels) {
                    if (isHDR10ProfileLevel(codecProfileLevel.profile)) {
                        hasHDR10 = true;
                        break;
                    }
                }
            }
        } catch (MediaCodecUtil.DecoderQueryException e) {
            e.printStackTrace();
        }
        return hasHDR10;
    }

    public static boolean hasHDR10PlusDecoder() {
        boolean hasHDR10 = false;
        try {
            // Looks among the profiles of the same secure HEVC decoder that hasHDR10Decoder uses;
            // only the Main10 HDR10+ profile counts.
            MediaCodecInfo decoderInfo = MediaCodecUtil.getDecoderInfo("video/hevc", true, false);
            if (decoderInfo != null) {
                android.media.MediaCodecInfo.CodecProfileLevel[] codecProfileLevels = decoderInfo.getProfileLevels();
                for (android.media.MediaCodecInfo.CodecProfileLevel codecProfileLevel : codecProfileLevels) {
                    if (isHDR10PlusProfileLevel(codecProfileLevel.profile)) {
                        hasHDR10 = true;
                        break;
                    }
                }
            }
        } catch (MediaCodecUtil.DecoderQueryException e) {
            e.printStackTrace();
        }
        return hasHDR10;
    }

    private static boolean isDollyVisionHDRProfileLevel(int codeProfileLevel) {
        // These are the Dolby Vision profiles that hasDolbyVersionDecoder accepts; any other
        // profile the decoder lists is ignored.
        return (codeProfileLevel == android.media.MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvavPer)
                || (codeProfileLevel == android.media.MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvavPen)
                || (codeProfileLevel == android.media.MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheDen)
                || (codeProfileLevel == android.media.MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheDer)
                || (codeProfileLevel == android.media.MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheDtb)
                || (codeProfileLevel == android.media.MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheDth)
                || (codeProfileLevel == android.media.MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheDtr)
                || (codeProfileLevel == android.media.MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheStn)
                ;
    }

    /**
     * HEVC Main10 HDR10 profile.
     */
    private static boolean isHDR10ProfileLevel(int codeProfileLevel) {
        return (codeProfileLevel == android.media.MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10);
    }

    /**
     * HEVC Main10 HDR10+ profile.
     */
    private static boolean isHDR10PlusProfileLevel(int codeProfileLevel) {
        return (codeProfileLevel == android.media.MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10Plus);
    }

    private static boolean isVP9HLGProfileLevel(int codeProfileLevel) {
        return (codeProfileLevel == android.media.MediaCodecInfo.CodecProfileLevel.VP9Profile2HDR
                || codeProfileLevel == android.media.MediaCodecInfo.CodecProfileLevel.VP9Profile3HDR
        );
    }

    public void hdrDetect() {
    }

    public static boolean supportDollyVisionHDR(Context context) {
        // supportHDRAndroidVersion requires API 25 or newer, so HDR is reported unsupported on API
        // 24 even though Display.getHdrCapabilities exists there.
        if (!supportHDRAndroidVersion()) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        boolean supportHDRScreen = false;
        // The display is checked before the decoder, so the decoder query runs only when the
        // screen reports Dolby Vision.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Display.HdrCapabilities hdrCapabilities = display.getHdrCapabilities();
            // A null HdrCapabilities or an empty type list leaves supportHDRScreen false, and the
            // method returns false without touching decoders.
            if (hdrCapabilities != null) {
                int[] supportedHdrTypes = hdrCapabilities.getSupportedHdrTypes();
                for (int hdrType : supportedHdrTypes) {
                    if (Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION == hdrType) {
                        supportHDRScreen = true;
                        break;
                    }
                }
            }
        }
        if (!supportHDRScreen) {
            return false;
        }
        boolean supportDolbyVisionHDRDecoder = hasDolbyVersionDecoder();
        return supportDolbyVisionHDRDecoder;
    }

    public static boolean supportHDR10(Context context) {
        if (!supportHDRAndroidVersion()) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        boolean supportHDRScreen = false;
        // Same steps as supportDollyVisionHDR: look for HDR_TYPE_HDR10 on the default display,
        // then for the HDR10 profile on the secure HEVC decoder.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Display.HdrCapabilities hdrCapabilities = display.getHdrCapabilities();
            if (hdrCapabilities != null) {
                int[] supportedHdrTypes = hdrCapabilities.getSupportedHdrTypes();
                for (int hdrType : supportedHdrTypes) {
                    if (Display.HdrCapabilities.HDR_TYPE_HDR10 == hdrType) {
                        supportHDRScreen = true;
                        break;
                    }
                }
            }
        }
        if (!supportHDRScreen) {
            return false;
        }
        boolean supportDecoder = hasHDR10Decoder();
        return supportDecoder;
    }

    public static boolean supportHDR10Plus(Context context) {
        if (!supportHDRAndroidVersion()) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        boolean supportHDRScreen = false;
        // Same steps again, for HDR_TYPE_HDR10_PLUS on the display and the HDR10+ decoder profile.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Display.HdrCapabilities hdrCapabilities = display.getHdrCapabilities();
            if (hdrCapabilities != null) {
                int[] supportedHdrTypes = hdrCapabilities.getSupportedHdrTypes();
                for (int hdrType : supportedHdrTypes) {
                    if (Display.HdrCapabilities.HDR_TYPE_HDR10_PLUS == hdrType) {
                        supportHDRScreen = true;
                        break;
                    }
                }
            }
        }
        if (!supportHDRScreen) {
            return false;
        }
        boolean supportDecoder = hasHDR10PlusDecoder();
        return supportDecoder;
    }

    private static boolean supportHDRAndroidVersion() {
        // Strictly greater than N: API 24 gives false and API 25 gives true.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.N;
    }

    public List<MediaDecoderAbility> collectAllDecoderAbilities() {
        List<MediaDecoderAbility> mediaDecoderAbilities = new ArrayList<>();
        // ALL_CODECS lists every codec, not only those meant for regular playback. Encoders are
        // skipped, and each decoder adds one record per supported MIME type, so a decoder with two
        // types yields two records.
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        android.media.MediaCodecInfo[] codecInfos = mediaCodecList.getCodecInfos();
        if (codecInfos != null) {
            for (android.media.MediaCodecInfo codecInfo : codecInfos) {
                if (codecInfo.isEncoder()) {
                    continue;
                } else {
                    String[] types = codecInfo.getSupportedTypes();
                    if (types != null) {
                        for (String type : types) {
                            android.media.MediaCodecInfo.CodecCapabilities codecCapabilities = codecInfo.getCapabilitiesForType(type);
                            if (codecCapabilities != null) {
                                // obtainMediaDecoderAbility returns a record whenever capabilities
                                // are non-null, even for types that are neither audio nor video;
                                // such records carry only the flags and a null name.
                                MediaDecoderAbility mediaDecoderAbility = obtainMediaDecoderAbility(codecInfo, codecCapabilities);
                                if (mediaDecoderAbility != null) {
                                    mediaDecoderAbilities.add(mediaDecoderAbility);
                                }
                            }
                        }
                    }
                }
            }
        }
        return mediaDecoderAbilities;
    }

    public List<MediaDecoderAbility> collectMHEVCDecoderAbilities() {
        List<MediaDecoderAbility> mediaDecoderAbilities = new ArrayList<>();
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        android.media.MediaCodecInfo[] codecInfos = mediaCodecList.getCodecInfos();
        if (codecInfos != null) {
            for (android.media.MediaCodecInfo codecInfo : codecInfos) {
                if (codecInfo.isEncoder()) {
                    continue;
                } else {
                    // getCapabilitiesForType throws IllegalArgumentException for a type the codec does not support
                    try {
                        // Every decoder is asked for HEVC directly instead of scanning its type
                        // list. Decoders without HEVC end in the empty catch, so the list holds
                        // only HEVC decoders.
                        android.media.MediaCodecInfo.CodecCapabilities codecCapabilities = codecInfo.getCapabilitiesForType("video/hevc");
                        if (codecCapabilities != null) {
                            MediaDecoderAbility mediaDecoderAbility = obtainMediaDecoderAbility(codecInfo, codecCapabilities);
                            if (mediaDecoderAbility != null) {
                                mediaDecoderAbilities.add(mediaDecoderAbility);
                            }
                        }
                    } catch (IllegalArgumentException e) {
                    }
                }
            }
        }
        return mediaDecoderAbilities;
    }

    /**
     * Builds a record from platform codec data. Name, MIME type, profiles and bit-rate range are
     * filled from the video block first, then overwritten by the audio block if the codec reports
     * both. Before API 29 (Q) the hardware and software flags keep their default false.
     */
    private static MediaDecoderAbility obtainMediaDecoderAbility(android.media.MediaCodecInfo codecInfo, android.media.MediaCodecInfo.CodecCapabilities codecCapabilities) {
        MediaDecoderAbility mediaDecoderAbility = null;
        if (codecCapabilities != null) {
            mediaDecoderAbility = new MediaDecoderAbility();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mediaDecoderAbility.isHardwareAccelerated = codecInfo.isHardwareAccelerated();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mediaDecoderAbility.isSoftwareOnly = codecInfo.isSoftwareOnly();
            }
            // isSecure comes from the secure-playback feature flag of this type's capabilities,
            // not from the codec name.
            mediaDecoderAbility.isSecure = codecCapabilities.isFeatureSupported(android.media.MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback);
            android.media.MediaCodecInfo.VideoCapabilities videoCapabilities = codecCapabilities.getVideoCapabilities();
            if (videoCapabilities != null) {
                mediaDecoderAbility.decoderName = codecInfo.getName();
                mediaDecoderAbility.mimeType = codecCapabilities.getMimeType();
                mediaDecoderAbility.codecProfileLevels = codecCapabilities.profileLevels;
                mediaDecoderAbility.supportedFrameRateRange = videoCapabilities.getSupportedFrameRates();
                // The width and height upper bounds are taken separately, so the point is the
                // largest value on each axis, not a size checked as decodable. For example, widths
                // up to 4096 and heights up to 2304 give (4096, 2304).
                mediaDecoderAbility.maxSupportedSize = new Point(videoCapabilities.getSupportedWidths().getUpper(), videoCapabilities.getSupportedHeights().getUpper());
                mediaDecoderAbility.supportedBitRateRange = videoCapabilities.getBitrateRange();
            }
            android.media.MediaCodecInfo.AudioCapabilities audioCapabilities = codecCapabilities.getAudioCapabilities();
            if (audioCapabilities != null) {
                mediaDecoderAbility.decoderName = codecInfo.getName();
                mediaDecoderAbility.mimeType = codecCapabilities.getMimeType();
                mediaDecoderAbility.codecProfileLevels = codecCapabilities.profileLevels;
                mediaDecoderAbility.supportedBitRateRange = audioCapabilities.getBitrateRange();
                mediaDecoderAbility.channelCount = audioCapabilities.getMaxInputChannelCount();
            }
        }
        return mediaDecoderAbility;
    }

    /**
     * Same mapping for ExoPlayer's MediaCodecInfo, reading its public name, mimeType, secure and
     * acceleration fields instead of platform getters. A null input or null capabilities gives
     * null.
     */
    private static MediaDecoderAbility obtainMediaDecoderAbility(MediaCodecInfo mediaCodecInfo) {
        MediaDecoderAbility mediaDecoderAbility = null;
        if (mediaCodecInfo == null) {
            return mediaDecoderAbility;
        }
        android.media.MediaCodecInfo.CodecCapabilities codecCapabilities = mediaCodecInfo.capabilities;
        if (codecCapabilities != null) {
            mediaDecoderAbility = new MediaDecoderAbility();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mediaDecoderAbility.isHardwareAccelerated = mediaCodecInfo.hardwareAccelerated;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mediaDecoderAbility.isSoftwareOnly = mediaCodecInfo.softwareOnly;
            }
            // When reached from checkDecoderAvailable, this is the flag of the decoder that
            // ExoPlayer chose with secure decoding required.
            mediaDecoderAbility.isSecure = mediaCodecInfo.secure;
            android.media.MediaCodecInfo.VideoCapabilities videoCapabilities = codecCapabilities.getVideoCapabilities();
            if (videoCapabilities != null) {
                mediaDecoderAbility.decoderName = mediaCodecInfo.name;
                mediaDecoderAbility.mimeType = mediaCodecInfo.mimeType;
                mediaDecoderAbility.codecProfileLevels = mediaCodecInfo.getProfileLevels();
                mediaDecoderAbility.supportedFrameRateRange = videoCapabilities.getSupportedFrameRates();
                mediaDecoderAbility.maxSupportedSize = new Point(videoCapabilities.getSupportedWidths().getUpper(), videoCapabilities.getSupportedHeights().getUpper());
                mediaDecoderAbility.supportedBitRateRange = videoCapabilities.getBitrateRange();
            }
            android.media.MediaCodecInfo.AudioCapabilities audioCapabilities = codecCapabilities.getAudioCapabilities();
            if (audioCapabilities != null) {
                mediaDecoderAbility.decoderName = mediaCodecInfo.name;
                mediaDecoderAbility.mimeType = mediaCodecInfo.mimeType;
                mediaDecoderAbility.codecProfileLevels = mediaCodecInfo.getProfileLevels();
                mediaDecoderAbility.supportedBitRateRange = audioCapabilities.getBitrateRange();
                mediaDecoderAbility.channelCount = audioCapabilities.getMaxInputChannelCount();
            }
        }
        return mediaDecoderAbility;
    }

    /**
     * Produces a multi-line text dump for logging. It lists the name, then the hardware and vendor
     * flags on API 29+, then the encoder flag. After that comes one line per supported type, with
     * the maximum width and height added when the type has video capabilities.
     */
    public String dumpMediaCodecInfo(android.media.MediaCodecInfo mediaCodecInfo) {
        StringBuilder builder = new StringBuilder();
        builder.append("\n");
        builder.append("=========MediaCodecInfo==========\n");
        builder.append("name=" + mediaCodecInfo.getName()).append(", ");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.append("isHardwareAccelerated= " + mediaCodecInfo.isHardwareAccelerated()).append(", ");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.append("isVendor=" + mediaCodecInfo.isVendor()).append(", ");
        }
        builder.append("isEncoder=" + mediaCodecInfo.isEncoder()).append(", ");
        builder.append("\n");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.append("supportedTypes={\n");
            String[] types = mediaCodecInfo.getSupportedTypes();
            if (types != null) {
                for (String type : types) {
                    android.media.MediaCodecInfo.CodecCapabilities codecCapabilities = mediaCodecInfo.getCapabilitiesForType(type);
                    builder.append("mimeType=" + codecCapabilities.getMimeType());
                    builder.append(",");
                    android.media.MediaCodecInfo.VideoCapabilities videoCapabilities = codecCapabilities.getVideoCapabilities();
                    android.media.MediaCodecInfo.AudioCapabilities audioCapabilities = codecCapabilities.getAudioCapabilities();
                    if (videoCapabilities != null) {
                        builder.append(" maxVideoSize=" + new Size(videoCapabilities.getSupportedWidths().getUpper(), videoCapabilities.getSupportedHeights().getUpper()));
                    }
                    builder.append("\n");
                }
            }
            builder.append("\n}\n");
        }
        builder.append("=========MediaCodecInfo==========\n");
        return builder.toString();
    }

    /**
     * Plain holder filled by obtainMediaDecoderAbility; fields that do not apply keep Java
     * defaults. For example, a video decoder has channelCount 0, and an audio decoder has a null
     * supportedFrameRateRange and maxSupportedSize.
     */
    public static class MediaDecoderAbility {
        public String decoderName;
        public String mimeType;
        public Point maxSupportedSize;
        public Range<Integer> supportedBitRateRange;
        public Range<Integer> supportedFrameRateRange;
        public int channelCount;
        public boolean isSecure;
        public boolean isHardwareAccelerated;
        public boolean isSoftwareOnly;
        public android.media.MediaCodecInfo.CodecProfileLevel[] codecProfileLevels;

        @Override
        public String toString() {
            // Optional parts are left out when unset, and the hardware flag is printed only on API
            // 29+, the same levels at which it can be filled.
            final StringBuilder sb = new StringBuilder("MediaDecoderAbility {");
            sb.append("decoderName='").append(decoderName).append('\'');
            sb.append(", mimeType='").append(mimeType).append('\'');
            sb.append(", maxSupportedBitRate=").append(supportedBitRateRange);
            if (supportedFrameRateRange != null) {
                sb.append(", maxSupportedFrameRate=").append(supportedFrameRateRange);
            }
            if (maxSupportedSize != null) {
                sb.append(", maxSupportedSize=").append(maxSupportedSize);
            }
            if (channelCount > 0) {
                sb.append(", channelCount=").append(channelCount);
            }
            sb.append(", isSecure=").append(isSecure);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                sb.append(", isHardwareAccelerated=").append(isHardwareAccelerated);
            }
            sb.append(" ");
            sb.append(" }");
            return sb.toString();
        }
    }


    /**
     * Returns null for a null context; otherwise returns the engine names that DrmManagerClient
     * reports, and the client is freed in finally even when the query throws.
     */
    public String[] getAvailableDrmEngines(Context context) {
        String[] drmArray = null;
        if (context != null) {
            // obtain the installed DRM engines
            DrmManagerClient client = new DrmManagerClient(context);
            try {
                drmArray = client.getAvailableDrmEngines();
            } finally {
                // DrmManagerClient.close exists from API 24. Older versions use release.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    client.close();
                } else {
                    client.release();
                }
            }
        }
        return drmArray;
    }

    public String getAvailableDrmEnginesInfo(Context context) {
        // Each engine is written as "[ name ]" plus two spaces; e.g. two engines give "[ A ]  [ B
        // ]  ", and no engines or a null context give an empty string.
        String[] drmArray = getAvailableDrmEngines(context);
        StringBuilder builder = new StringBuilder();
        if (drmArray != null) {
            for (String drm : drmArray) {
                builder.append("[ " + drm + " ]  ");
            }
        }
        return builder.toString();
    }

    public boolean isSupportWidevine(Context context) {
        // The context is not used; the answer comes from MediaDrm for the Widevine UUID alone.
        boolean support = MediaDrm.isCryptoSchemeSupported(C.WIDEVINE_UUID);
        return support;
    }

    public int obtainWidevineConnectedHDCPLevel() throws UnsupportedSchemeException {
        // Opens a Widevine MediaDrm just for this query and closes it in finally when it was
        // created. If Widevine is unsupported, the constructor's UnsupportedSchemeException
        // reaches the caller.
        MediaDrm widevineDrm = null;
        int connectedHDCPLevel = MediaDrm.HDCP_NONE;
        try {
            widevineDrm = new MediaDrm(C.WIDEVINE_UUID);
            connectedHDCPLevel = widevineDrm.getConnectedHdcpLevel();
        } finally {
            if (widevineDrm != null) {
                widevineDrm.close();
            }
        }
        return connectedHDCPLevel;
    }

    public int obtainWidevineHDCPLevel() throws UnsupportedSchemeException {
        // Same pattern as obtainWidevineConnectedHDCPLevel, but reads the highest HDCP level the
        // plugin supports instead of the level of the attached display.
        MediaDrm widevineDrm = null;
        int maxHdcpLevel = MediaDrm.HDCP_V2_3;
        try {
            //widevine
            widevineDrm = new MediaDrm(C.WIDEVINE_UUID);
            maxHdcpLevel = widevineDrm.getMaxHdcpLevel();
        } finally {
            if (widevineDrm != null) {
                widevineDrm.close();
            }
        }
        return maxHdcpLevel;
    }

    public Point getDisplayResolution(Context context) {
        // Fills a new Point with the size Display.getSize reports for the default display;
        // getDisplayModeSize instead asks ExoPlayer for the current display mode.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        return point;
    }

    public Point getDisplayModeSize(Context context) {
        return Util.getCurrentDisplayModeSize(context);
    }

    public boolean is4KMediaAvailable(Context context) {
        boolean decoderSupport4kHEVC = false;
        // Example: a decoder reporting 4096 x 2304 passes, because its shorter side 2304 is at
        // least 2160, while one reporting 1920 x 1088 fails; the first match ends the scan.
        for (MediaDecoderAbility ability : collectMHEVCDecoderAbilities()) {
            Point size = ability.maxSupportedSize;
            if (size != null && Math.min(size.x, size.y) >= Math.min(HEVC_RESOLUTION_1.x, HEVC_RESOLUTION_1.y)) {
                decoderSupport4kHEVC = true;
                break;
            }
        }
        Point displayModeSize = getDisplayModeSize(context);
        // The display mode is tested the same way, so a 3840 x 2160 mode in either orientation
        // passes, while a 2560 x 1440 mode fails and makes the result false whatever the decoders
        // report.
        boolean screenSupport4k = Math.min(displayModeSize.x, displayModeSize.y) >= Math.min(HEVC_RESOLUTION_1.x, HEVC_RESOLUTION_1.y);
        return decoderSupport4kHEVC && screenSupport4k;
    }

    /**
     * Returns the Widevine security level, or an empty string when it cannot be read.
     */
    public String getSecurityLevelByMediaDrm(Context context) {
        // If Widevine cannot be opened, mediaDrm stays null and the initial value is returned. Any
        // exception while reading the property is swallowed, and the DRM object is freed in
        // finally: by close on API 28+, by release before that.
        MediaDrm mediaDrm = null;
        String security = "";
        try {
            mediaDrm = new MediaDrm(C.WIDEVINE_UUID);
        } catch (UnsupportedSchemeException e) {
            e.printStackTrace();
        }
        if (mediaDrm != null) {
            try {
                security = mediaDrm.getPropertyString(SECURITY_LEVEL_PROPERTY);
            } catch (Exception e) {

            } finally {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    mediaDrm.close();
                } else {
                    mediaDrm.release();
                }
            }
        }
        return security;
    }
}
