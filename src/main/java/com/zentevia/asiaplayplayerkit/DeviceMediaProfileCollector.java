/*
 * Gathers the media capabilities of the running Android device and turns them into JSON or simple
 * yes/no answers. It reads the default display's size, refresh rates and HDR types, the Widevine
 * DRM properties and HDCP levels, the audio output encodings, and the limits of each decoder.
 * dumpDeviceMediaInformation is the main entry. It reads the display first, then the DRM state,
 * then calls collectAllDecoderAbilities, which asks Media3's MediaCodecUtil for the decoders of
 * each listed MIME type and converts each one through createDecoderCapabilityInfo. The nested
 * enums turn platform CodecProfileLevel integers into readable labels for the JSON profile list.
 * Every DRM helper opens and releases its own MediaDrm session, so no state carries over between
 * calls.
 */
package com.zentevia.asiaplayplayerkit;

import android.content.Context;
import android.drm.DrmManagerClient;
import android.graphics.Point;
import android.media.AudioFormat;
import android.media.MediaCodecInfo;
import android.media.MediaDrm;
import android.os.Build;
import android.util.Range;
import android.view.Display;
import android.view.WindowManager;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import com.zentevia.asiaplayplayerkit.log.PlayerLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Holds only static members and nested types, so no instance is needed and every call queries the
 * platform again instead of reusing earlier results.
 */
public class DeviceMediaProfileCollector {
    /**
     * is4KMediaAvailable uses this point in two ways: as the exact width and height handed to the
     * HEVC decoder size check, and through its shorter side (2160) as the minimum display side.
     */
    public static final Point MAX_4K_RESOLUTION = new Point(3840, 2160);

    static {
        new Point(4096, 2160);
    }

    /**
     * MIME types scanned by collectAllDecoderAbilities when useCommonMimeTypes is false. Results
     * are appended in this order, so the order of the entries sets the order of decoders in the
     * returned list.
     */
    public static final String[] ALL_MIME_TYPES = new String[]{MimeTypes.VIDEO_H264, MimeTypes.VIDEO_H265, MimeTypes.VIDEO_AV1, MimeTypes.VIDEO_VP9, MimeTypes.AUDIO_AAC, MimeTypes.AUDIO_AC3, MimeTypes.AUDIO_E_AC3};
    /**
     * The same list without AV1 and VP9. dumpDeviceMediaInformation passes true, so its JSON is
     * built from these types plus Dolby Vision only.
     */
    public static final String[] COMMON_MIME_TYPES = new String[]{MimeTypes.VIDEO_H264, MimeTypes.VIDEO_H265, MimeTypes.AUDIO_AAC, MimeTypes.AUDIO_AC3, MimeTypes.AUDIO_E_AC3};
    /**
     * Property names passed to MediaDrm.getPropertyString. getWidevineDRMProperties also uses them
     * as the keys of its result map, so callers look values up with these same constants.
     */
    public static final String DRM_KEY_VENDOR = "vendor";
    public static final String DRM_KEY_VERSION = "version";
    public static final String DRM_KEY_SECURITY_LEVEL = "securityLevel";
    public static final String DRM_KEY_HDCP_LEVEL = "hdcpLevel";
    public static final String DRM_KEY_MAX_HDCP_LEVEL = "maxHdcpLevel";
    public static final String DRM_KEY_OEMCRYPTO_API_VERSION = "oemCryptoApiVersion";
    public static final String DRM_KEY_ALGORITHMS = "algorithms";

    /**
     * Mutable holder filled by createDecoderCapabilityInfo and read by dumpDeviceMediaInformation.
     * Fields the codec does not report keep their defaults: 0 for numbers, false for flags, null
     * for frameRate and profileLevels, and an empty list for HDR types.
     */
    public static class MediaDecoderCapabilityInfo {
        public String name;
        /**
         * The type the decoder was looked up under. The dump checks both this and codec for a
         * video or audio prefix, and picks the profile-label enum by this value.
         */
        public String mimeType;
        /**
         * The MIME type the codec itself works with, taken from Media3's codecMimeType. The dump
         * writes this value under the JSON key mimeType, and createDecoderCapabilityInfo keys its
         * HDR mapping on it.
         */
        public String codec;
        /**
         * -1 when the codec exposes no capabilities object, otherwise the platform's reported
         * maximum number of concurrent instances.
         */
        public int referenceMaxSupportInstance;
        /**
         * Upper end of the bitrate range. When a codec reports both video and audio capabilities,
         * the audio value is written last and wins.
         */
        public int maxBitRate;
        /**
         * Stays null unless video capabilities exist. The dump writes only its upper end, and
         * toString prints it only when present.
         */
        public Range<Integer> frameRate;
        /**
         * Upper end of the supported heights, so it is 0 for audio decoders. The dump omits the
         * resolution key in that case.
         */
        public int maxHeight;
        /**
         * Upper input channel count for audio decoders, and 0 for video. toString leaves it out
         * when it is not positive.
         */
        public int maxChannelCount;
        public boolean secure;
        public boolean tunneling;
        public boolean isHardwareAccelerated;
        /**
         * The same array held by the codec's capabilities (a reference, not a copy). It is null
         * when the codec has no capabilities.
         */
        public MediaCodecInfo.CodecProfileLevel[] profileLevels;
        /**
         * Holds Display.HdrCapabilities HDR_TYPE_* values. It is built from a HashSet, so it has
         * no duplicates and no defined order.
         */
        public List<Integer> supportedHDRType;

        /**
         * Starts the HDR list empty, so readers can iterate it even when
         * createDecoderCapabilityInfo finds no capabilities and never replaces it.
         */
        public MediaDecoderCapabilityInfo() {
            supportedHDRType = new ArrayList<>();
        }

        @Override
        public String toString() {
            String text = "MediaDecoderAbility {" + "decoderName='" + name + '\'' +
                    ", mimeType='" + mimeType + '\'' +
                    ", maxSupportedBitRate=" + maxBitRate;
            if (frameRate != null) {
                text += ", maxSupportedFrameRate=" + frameRate;
            }
            text += ", maxSupportedHeight=" + maxHeight;
            if (maxChannelCount > 0) {
                text += ", channelCount=" + maxChannelCount;
            }
            text += ", isSecure=" + secure;
            // The hardware-acceleration flag is only printed from Android Q, matching the API
            // level at which the dump also writes it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                text += ", isHardwareAccelerated=" + isHardwareAccelerated;
            }
            text += ", referenceMaxSupportInstance=" + referenceMaxSupportInstance;
            text += " ";
            text += " }";
            return text;
        }
    }

    /**
     * Returns one JSON object with the keys display, device, videoDecoder and audioDecoder. If the
     * decoder query throws DecoderQueryException, the trace is printed and the two decoder arrays
     * are left out, while display and device are still returned. A JSONException from any put
     * propagates to the caller.
     */
    public static JSONObject dumpDeviceMediaInformation(Context context) throws JSONException {
        JSONObject mediaInfo = new JSONObject();
        Point screenResolution = new Point();
        // This is the size of the default display's current mode from Media3, not the app window's
        // size.
        screenResolution = getDisplayModeSize(context);
        {
            JSONObject displayJO = new JSONObject();
            // Written as width, "x", then height, so a 3840 by 2160 mode becomes "3840x2160".
            displayJO.put("resolution", screenResolution.x + "x" + screenResolution.y);
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            //frame rates
            float[] frameRates = display.getSupportedRefreshRates();
            // Each supported refresh rate is rounded to the nearest whole number, so 59.94 is
            // written as 60 and 23.976 as 24.
            if (null != frameRates) {
                JSONArray frameRatesJA = new JSONArray();
                for (float rate : frameRates) {
                    frameRatesJA.put(Math.round(rate));
                }
                displayJO.put("frameRates", frameRatesJA);
            }
            //hdr display capabilities
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Display HDR types are only read from Android N. Before that, the display object
                // has no HDR key at all.
                Display.HdrCapabilities displayHdrCapabilities = display.getHdrCapabilities();
                if (null != displayHdrCapabilities) {
                    int[] types = displayHdrCapabilities.getSupportedHdrTypes();
                    JSONArray hdrTypesJA = new JSONArray();
                    for (int type : types) {
                        // Any type other than the four named ones becomes an empty string, so the
                        // array always has one entry per reported type.
                        String title = (type == Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) ? "DOLBY_VISION" :
                                (type == Display.HdrCapabilities.HDR_TYPE_HDR10) ? "HDR10" :
                                        (type == Display.HdrCapabilities.HDR_TYPE_HDR10_PLUS) ? "HDR10+" :
                                                (type == Display.HdrCapabilities.HDR_TYPE_HLG) ? "HLG" : "";
                        hdrTypesJA.put(title);
                    }
                    displayJO.put("HDR", hdrTypesJA);
                }
            }

            // The display object is attached only after all of its keys are filled.
            mediaInfo.put("display", displayJO);
        }
        //device
        {
            JSONObject deviceJO = new JSONObject();
            // Reports the primary ABI string from Build.
            deviceJO.put("cpu", Build.CPU_ABI);
            // HDCP levels are only queried from Android P. On P and later, any exception prints
            // its trace and leaves both HDCP keys out. Below P, hdcp is "UNKNOWN" and
            // connectedHdcp is absent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    // Each obtain method opens its own Widevine session and returns
                    // HDCP_LEVEL_UNKNOWN on failure, so the two readings come from separate
                    // sessions.
                    int hdcpLevel = obtainWidevineHDCPLevel();
                    String hdcpLevelName = hdcpLevelToDisplayText(hdcpLevel);
                    deviceJO.put("hdcp", hdcpLevelName);

                    int connectedHDCPLevel = obtainWidevineConnectedHDCPLevel();
                    String connectedHDCPLevelName = hdcpLevelToDisplayText(connectedHDCPLevel);
                    deviceJO.put("connectedHdcp", connectedHDCPLevelName);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                deviceJO.put("hdcp", "UNKNOWN");
            }
            // The DRM key is written only when the platform supports the Widevine scheme. Its
            // value is WIDEVINE, a space, and then the securityLevel property, or UNKNOWN if
            // reading it threw.
            if (MediaDrm.isCryptoSchemeSupported(C.WIDEVINE_UUID)) {
                deviceJO.put("DRM", "WIDEVINE" + ' ' + getSecurityLevelByMediaDrm());
            }

            mediaInfo.put("device", deviceJO);
        }
        try {
            // Passing true limits the scan to COMMON_MIME_TYPES. Dolby Vision decoders are always
            // added after them.
            List<MediaDecoderCapabilityInfo> decoders = collectAllDecoderAbilities(true);
            JSONArray videoDecodersJA = new JSONArray();
            JSONArray audioDecodersJA = new JSONArray();
            for (MediaDecoderCapabilityInfo decoderCapabilityInfo : decoders) {
                // A decoder counts as video if either MIME string contains the video base type.
                // Video is tested first, and a decoder matching neither base type is left out of
                // both arrays.
                if (decoderCapabilityInfo.mimeType.contains(MimeTypes.BASE_TYPE_VIDEO) || decoderCapabilityInfo.codec.contains(MimeTypes.BASE_TYPE_VIDEO)) {
                    JSONObject deviceDecoderJO = new JSONObject();
                    deviceDecoderJO.put("decoder", decoderCapabilityInfo.name);
                    deviceDecoderJO.put("mimeType", decoderCapabilityInfo.codec);
                    deviceDecoderJO.put("secure", decoderCapabilityInfo.secure);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        deviceDecoderJO.put("isHardwareAccelerated", decoderCapabilityInfo.isHardwareAccelerated);
                    }
                    // Bitrate is written as a string, while channelCount below is written as a
                    // number.
                    deviceDecoderJO.put("maxBitRate", Integer.toString(decoderCapabilityInfo.maxBitRate));

                    if (decoderCapabilityInfo.maxHeight > 0) {
                        // Written as the height followed by "p", so a maximum height of 2160 gives
                        // "2160p". It is omitted when the height is 0.
                        deviceDecoderJO.put("resolution", decoderCapabilityInfo.maxHeight + "p");
                    }
                    if (null != decoderCapabilityInfo.frameRate) {
                        // Only the upper end of the frame-rate range is kept, as a string. A range
                        // of [0, 60] is written as "60".
                        deviceDecoderJO.put("maxFrames", Integer.toString(decoderCapabilityInfo.frameRate.getUpper()));
                    }
                    JSONArray HDRTypesJA = new JSONArray();
                    for (int type : decoderCapabilityInfo.supportedHDRType) {
                        String title = (type == Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) ? "DOLBY_VISION" :
                                (type == Display.HdrCapabilities.HDR_TYPE_HDR10) ? "HDR10" :
                                        (type == Display.HdrCapabilities.HDR_TYPE_HDR10_PLUS) ? "HDR10+" :
                                                (type == Display.HdrCapabilities.HDR_TYPE_HLG) ? "HLG" : "";
                        HDRTypesJA.put(title);
                    }
                    deviceDecoderJO.put("HDR", HDRTypesJA);
                    //profile level
                    JSONArray supportedLevel = new JSONArray();
                    // Labels are chosen by the queried MIME type: enum lookups for H.265, H.264
                    // and VP9, and hexadecimal text for AV1. Entries for any other type, such as
                    // Dolby Vision, add nothing, so their array stays empty. An enum lookup that
                    // finds no label returns null, and JSONObject.put with a null value removes
                    // that key, so an item can lack profile or level.
                    for (MediaCodecInfo.CodecProfileLevel codecProfileLevel : decoderCapabilityInfo.profileLevels) {
                        if (MimeTypes.VIDEO_H265.equals(decoderCapabilityInfo.mimeType)) {
                            JSONObject item = new JSONObject();
                            item.put("profile", HEVCProfile.obtainHEVCProfile(codecProfileLevel.profile));
                            item.put("level", HEVCTierLevel.obtainHEVCTierLevel(codecProfileLevel.level));
                            supportedLevel.put(item);
                        } else if (MimeTypes.VIDEO_H264.equals(decoderCapabilityInfo.mimeType)) {
                            JSONObject item = new JSONObject();
                            item.put("profile", AVCProfile.obtainAVCProfile(codecProfileLevel.profile));
                            item.put("level", AVCLevel.obtainAVCLevel(codecProfileLevel.level));
                            supportedLevel.put(item);
                        } else if (MimeTypes.VIDEO_VP9.equals(decoderCapabilityInfo.mimeType)) {
                            JSONObject item = new JSONObject();
                            item.put("profile", VP9Profile.obtainVP9Profile(codecProfileLevel.profile));
                            item.put("level", VP9Level.obtainVP9Level(codecProfileLevel.level));
                            supportedLevel.put(item);
                        } else if (MimeTypes.VIDEO_AV1.equals(decoderCapabilityInfo.mimeType)) {
                            JSONObject item = new JSONObject();
                            // AV1 values are written as lowercase hex with no prefix, so a profile
                            // of 1 gives "1" and a level of 4096 gives "1000".
                            item.put("profile", Integer.toHexString(codecProfileLevel.profile));
                            item.put("level", Integer.toHexString(codecProfileLevel.level));
                            supportedLevel.put(item);
                        }
                    }
                    deviceDecoderJO.put("profileLevel", supportedLevel);

                    videoDecodersJA.put(deviceDecoderJO);

                } else if (decoderCapabilityInfo.mimeType.contains(MimeTypes.BASE_TYPE_AUDIO) || decoderCapabilityInfo.codec.contains(MimeTypes.BASE_TYPE_AUDIO)) {
                    JSONObject deviceDecoderJO = new JSONObject();
                    deviceDecoderJO.put("decoder", decoderCapabilityInfo.name);
                    deviceDecoderJO.put("mimeType", decoderCapabilityInfo.codec);
                    deviceDecoderJO.put("secure", decoderCapabilityInfo.secure);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        deviceDecoderJO.put("isHardwareAccelerated", decoderCapabilityInfo.isHardwareAccelerated);
                    }
                    deviceDecoderJO.put("maxBitRate", Integer.toString(decoderCapabilityInfo.maxBitRate));
                    // This is the maxInputChannelCount from the audio capabilities, or 0 when the
                    // codec reports none.
                    deviceDecoderJO.put("channelCount", decoderCapabilityInfo.maxChannelCount);

                    audioDecodersJA.put(deviceDecoderJO);
                }

            }
            mediaInfo.put("videoDecoder", videoDecodersJA);
            mediaInfo.put("audioDecoder", audioDecodersJA);

        } catch (MediaCodecUtil.DecoderQueryException e) {
            // A failed query prints its trace, so the returned object simply lacks both decoder
            // keys.
            e.printStackTrace();
        }
        return mediaInfo;
    }

    /**
     * Opens a Widevine MediaDrm session and returns its maximum supported HDCP level. Any
     * exception is logged and HDCP_LEVEL_UNKNOWN is returned. getMaxHdcpLevel exists from Android
     * P, which is the only level at which dumpDeviceMediaInformation calls this.
     */
    public static int obtainWidevineHDCPLevel() {
        MediaDrm mediaDrm = null;
        try {
            mediaDrm = new MediaDrm(C.WIDEVINE_UUID);
            return mediaDrm.getMaxHdcpLevel();
        } catch (Exception ex) {
            PlayerLogger.e("DeviceMediaProfileCollector", "obtainWidevineHDCPLevel", ex);
        } finally {
            if (null != mediaDrm) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        mediaDrm.release();
                    } else {
                        mediaDrm.release();
                    }
                } catch (Exception exception) {
                }
            }
        }
        // Reached only after an exception, so callers cannot tell a real unknown level from a
        // failed query.
        return MediaDrm.HDCP_LEVEL_UNKNOWN;
    }

    /**
     * Same flow as obtainWidevineHDCPLevel, but reads the HDCP level of the currently connected
     * display. Failures are not logged.
     */
    public static int obtainWidevineConnectedHDCPLevel() {
        MediaDrm mediaDrm = null;
        try {
            mediaDrm = new MediaDrm(C.WIDEVINE_UUID);
            return mediaDrm.getConnectedHdcpLevel();
        } catch (Exception ex) {
        } finally {
            if (null != mediaDrm) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        mediaDrm.release();
                    } else {
                        mediaDrm.release();
                    }
                } catch (Exception exception) {

                }
            }
        }
        return MediaDrm.HDCP_LEVEL_UNKNOWN;
    }

    /**
     * Turns a MediaDrm HDCP constant into its constant name. Any value not listed falls through to
     * "HDCP_LEVEL_UNKNOWN", the same text as the explicit unknown case.
     */
    public static String hdcpLevelToDisplayText(int level) {
        switch (level) {
            case MediaDrm.HDCP_V1:
                return "HDCP_V1";
            case MediaDrm.HDCP_V2:
                return "HDCP_V2";
            case MediaDrm.HDCP_V2_1:
                return "HDCP_V2_1";
            case MediaDrm.HDCP_V2_2:
                return "HDCP_V2_2";
            case MediaDrm.HDCP_V2_3:
                return "HDCP_V2_3";
            case MediaDrm.HDCP_LEVEL_UNKNOWN:
                return "HDCP_LEVEL_UNKNOWN";
            case MediaDrm.HDCP_NONE:
                return "HDCP_NONE";
            case MediaDrm.HDCP_NO_DIGITAL_OUTPUT:
                return "HDCP_NO_DIGITAL_OUTPUT";
        }
        return "HDCP_LEVEL_UNKNOWN";
    }

    /**
     * Returns the Widevine securityLevel property, or "UNKNOWN" if creating the session or reading
     * the property throws. The session is released in every case.
     */
    public static String getSecurityLevelByMediaDrm() {
        MediaDrm mediaDrm = null;
        String securityLevel = "UNKNOWN";
        try {
            mediaDrm = new MediaDrm(C.WIDEVINE_UUID);
            securityLevel = mediaDrm.getPropertyString(DRM_KEY_SECURITY_LEVEL);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != mediaDrm) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        mediaDrm.release();
                    } else {
                        mediaDrm.release();
                    }
                } catch (Exception exception) {

                }
            }
        }
        return securityLevel;
    }

    /**
     * Returns the platform's answer on whether the Widevine scheme is supported. The parameter is
     * used only as the result when that check throws.
     */
    public static boolean isSupportWidevine(boolean useCommonMimeTypes) {
        try {
            return MediaDrm.isCryptoSchemeSupported(C.WIDEVINE_UUID);
        } catch (Exception ex) {
        }
        return useCommonMimeTypes;
    }

    /**
     * Reads six Widevine properties in a fixed order: vendor, version, securityLevel,
     * oemCryptoApiVersion, hdcpLevel and maxHdcpLevel. Null values are skipped. If one read
     * throws, the remaining reads are skipped and the map keeps what was gathered so far. An empty
     * map means the session could not be opened or the first read failed.
     */
    public static HashMap<String, String> getWidevineDRMProperties() {
        HashMap<String, String> results = new HashMap<>();
        MediaDrm mediaDrm = null;
        try {
            mediaDrm = new MediaDrm(C.WIDEVINE_UUID);
            String vendor = mediaDrm.getPropertyString(DRM_KEY_VENDOR);
            if (null != vendor) {
                results.put(DRM_KEY_VENDOR, vendor);
            }
            String version = mediaDrm.getPropertyString(DRM_KEY_VERSION);
            if (null != version) {
                results.put(DRM_KEY_VERSION, version);
            }
            String securityLevel = mediaDrm.getPropertyString(DRM_KEY_SECURITY_LEVEL);
            if (null != securityLevel) {
                results.put(DRM_KEY_SECURITY_LEVEL, securityLevel);
            }
            String oemcryptoAPIVersion = mediaDrm.getPropertyString(DRM_KEY_OEMCRYPTO_API_VERSION);
            if (null != oemcryptoAPIVersion) {
                results.put(DRM_KEY_OEMCRYPTO_API_VERSION, oemcryptoAPIVersion);
            }
            String hdcpLevel = mediaDrm.getPropertyString(DRM_KEY_HDCP_LEVEL);
            if (null != hdcpLevel) {
                results.put(DRM_KEY_HDCP_LEVEL, hdcpLevel);
            }
            String MaxHdcpLevel = mediaDrm.getPropertyString(DRM_KEY_MAX_HDCP_LEVEL);
            if (null != MaxHdcpLevel) {
                results.put(DRM_KEY_MAX_HDCP_LEVEL, MaxHdcpLevel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != mediaDrm) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        mediaDrm.release();
                    } else {
                        mediaDrm.release();
                    }
                } catch (Exception exception) {

                }
            }
        }
        return results;
    }

    /**
     * This returns null when context is null or when anything throws. From N on, the client is
     * closed; before N, release() is called directly.
     */
    @Deprecated
    public static String[] getAvailableDrmEngines(Context context) {
        String[] engines = null;
        try {
            if (context != null) {
                // Each call creates its own client and closes it before returning the engine list.
                DrmManagerClient client = new DrmManagerClient(context);
                engines = client.getAvailableDrmEngines();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    client.close();
                } else {
                    client.release();
                }
                return engines;
            }
        } catch (Exception ex) {
        }
        return engines;
    }

    /**
     * Asks Media3 which of AUDIO_ENCODINGS the current audio route supports, using default
     * attributes and no routed device. Matches keep the order of AUDIO_ENCODINGS. The list is
     * empty when no capabilities object is returned.
     */
    public static ArrayList<Integer> getCurrentDeviceAudioEncodings(Context context) {
        final ArrayList<Integer> list = new ArrayList<>();
        final AudioCapabilities DEFAULT = AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES;
        final AudioCapabilities deviceCapabilities = AudioCapabilities.getCapabilities(context, AudioAttributes.DEFAULT, null);
        if (null != deviceCapabilities) {
            for (int encoding : AUDIO_ENCODINGS) {
                if (deviceCapabilities.supportsEncoding(encoding)) {
                    list.add(encoding);
                }
            }
        }
        int[] supportedEncodings = new int[list.size()];
        for (int i = 0; i < supportedEncodings.length; i++) {
            supportedEncodings[i] = list.get(i);
        }
        return list;
    }

    /**
     * Starts from the channel count of Media3's default capabilities and replaces it with the
     * device's value whenever capabilities are returned.
     */
    public static int getCurrentDeviceAudioChannelMax(Context context) {
        int maxChannelCount = AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES.getMaxChannelCount();
        AudioCapabilities deviceCapabilities = AudioCapabilities.getCapabilities(context, AudioAttributes.DEFAULT, null);
        if (null != deviceCapabilities) {
            maxChannelCount = deviceCapabilities.getMaxChannelCount();
        }
        return maxChannelCount;
    }

    /**
     * Candidate encodings tested by getCurrentDeviceAudioEncodings. Their order here is the order
     * of its result, and getAudioEncodingTitle has a name for each of them.
     */
    public static final int[] AUDIO_ENCODINGS = new int[]{AudioFormat.ENCODING_PCM_16BIT, AudioFormat.ENCODING_PCM_8BIT, AudioFormat.ENCODING_PCM_FLOAT,
            AudioFormat.ENCODING_AC3, AudioFormat.ENCODING_E_AC3, AudioFormat.ENCODING_DTS,
            AudioFormat.ENCODING_DTS_HD, AudioFormat.ENCODING_MP3, AudioFormat.ENCODING_AAC_LC,
            AudioFormat.ENCODING_AAC_HE_V1, AudioFormat.ENCODING_AAC_HE_V2, AudioFormat.ENCODING_IEC61937,
            AudioFormat.ENCODING_DOLBY_TRUEHD, AudioFormat.ENCODING_AAC_ELD, AudioFormat.ENCODING_AAC_XHE,
            AudioFormat.ENCODING_AC4, AudioFormat.ENCODING_E_AC3_JOC, AudioFormat.ENCODING_DOLBY_MAT};

    /**
     * Returns a human readable name for an audio encoding.
     *
     * @param encoding An {@code @AudioEncoding}.
     * @return A human readable name for the encoding.
     */
    public static String getAudioEncodingTitle(int encoding) {
        // Maps each encoding in AUDIO_ENCODINGS, plus ENCODING_INVALID, to a short name. Any other
        // value yields "invalid encoding" followed by the number, so 999 gives "invalid encoding
        // 999".
        switch (encoding) {
            case AudioFormat.ENCODING_AC3:
                return "AC3";
            case AudioFormat.ENCODING_AC4:
                return "AC4";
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
            case AudioFormat.ENCODING_IEC61937:
                return "IEC61937";
            case AudioFormat.ENCODING_MP3:
                return "MP3";
            case AudioFormat.ENCODING_PCM_16BIT:
                return "PCM_16BIT";
            case AudioFormat.ENCODING_PCM_8BIT:
                return "PCM_8BIT";
            case AudioFormat.ENCODING_PCM_FLOAT:
                return "PCM_FLOAT";
            case AudioFormat.ENCODING_INVALID:
                return "INVALID";
            default:
                return "invalid encoding " + encoding;
        }
    }

    /**
     * Appends to dst one info per decoder of mimeType, and tries secure decoders first. Non-secure
     * decoders are queried only when no secure one exists, so a device with one secure and two
     * non-secure H.264 decoders contributes just the secure one. dst is never cleared, so a
     * decoder listed under two MIME types appears twice. DecoderQueryException is passed to the
     * caller.
     */
    public static void fillMediaDecoderCapabilityInfoList(List<MediaDecoderCapabilityInfo> dst, String mimeType) throws MediaCodecUtil.DecoderQueryException {
        List<androidx.media3.exoplayer.mediacodec.MediaCodecInfo> decoders = MediaCodecUtil.getDecoderInfos(mimeType, true, false);
        for (androidx.media3.exoplayer.mediacodec.MediaCodecInfo decoderInfo : decoders) {
            if (null != decoderInfo) {
                dst.add(createDecoderCapabilityInfo(decoderInfo));
            }
        }
        // This fallback keeps types that have no secure decoder from being dropped from the
        // result.
        if (decoders.isEmpty()) {
            decoders = MediaCodecUtil.getDecoderInfos(mimeType, false, false);
            for (androidx.media3.exoplayer.mediacodec.MediaCodecInfo decoderInfo : decoders) {
                if (null != decoderInfo) {
                    dst.add(createDecoderCapabilityInfo(decoderInfo));
                }
            }
        }
    }

    /**
     * Checks only the first secure Dolby Vision decoder Media3 returns, and answers true as soon
     * as one of its profile levels matches one of the seven listed profiles. Before Android N,
     * with no such decoder, or when the query fails, it returns false.
     */
    public static boolean hasDolbyVersionDecoder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                androidx.media3.exoplayer.mediacodec.MediaCodecInfo dolbyDecoder = MediaCodecUtil.getDecoderInfo(MimeTypes.VIDEO_DOLBY_VISION, true, false);
                if (null != dolbyDecoder) {
                    MediaCodecInfo.CodecProfileLevel[] codecProfileLevels = dolbyDecoder.getProfileLevels();
                    for (MediaCodecInfo.CodecProfileLevel codecProfileLevel : codecProfileLevels) {
                        if (codecProfileLevel.profile == MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvavPen
                                || codecProfileLevel.profile == MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheDen
                                || codecProfileLevel.profile == MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheDer
                                || codecProfileLevel.profile == MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheDtb
                                || codecProfileLevel.profile == MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheDth
                                || codecProfileLevel.profile == MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheDtr
                                || codecProfileLevel.profile == MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheStn) {
                            return true;
                        }
                    }
                }
            } catch (MediaCodecUtil.DecoderQueryException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * True only when the default display reports Dolby Vision and hasDolbyVersionDecoder also
     * returns true. The outer SDK test is strictly greater than N, so Android N itself always
     * returns false.
     */
    public static boolean supportDollyVisionHDR(Context context) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Display.HdrCapabilities hdrCapabilities = display.getHdrCapabilities();
                    if (null != hdrCapabilities) {
                        int[] supportTypes = hdrCapabilities.getSupportedHdrTypes();
                        for (int type : supportTypes) {
                            // The first matching display type decides the result, which is then
                            // the decoder check's answer alone.
                            if (Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION == type) {
                                return hasDolbyVersionDecoder();
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Looks at the first secure HEVC decoder only, and returns true if any of its profile levels
     * is HEVCProfileMain10HDR10. It returns false before Android N or when the query fails.
     */
    public static boolean hasHDR10Decoder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                androidx.media3.exoplayer.mediacodec.MediaCodecInfo dolbyDecoder = MediaCodecUtil.getDecoderInfo(MimeTypes.VIDEO_H265, true, false);
                if (null != dolbyDecoder) {
                    MediaCodecInfo.CodecProfileLevel[] codecProfileLevels = dolbyDecoder.getProfileLevels();
                    for (MediaCodecInfo.CodecProfileLevel codecProfileLevel : codecProfileLevels) {
                        if (codecProfileLevel.profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10) {
                            return true;
                        }
                    }
                }
            } catch (MediaCodecUtil.DecoderQueryException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Requires both an HDR10-capable default display and a secure HEVC decoder with the HDR10
     * profile. The strict SDK test means it returns false on Android N itself.
     */
    public static boolean supportHDR10(Context context) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Display.HdrCapabilities hdrCapabilities = display.getHdrCapabilities();
                    if (null != hdrCapabilities) {
                        int[] supportTypes = hdrCapabilities.getSupportedHdrTypes();
                        for (int type : supportTypes) {
                            if (Display.HdrCapabilities.HDR_TYPE_HDR10 == type) {
                                return hasHDR10Decoder();
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same check as hasHDR10Decoder, but for HEVCProfileMain10HDR10Plus, and it only runs from
     * Android Q.
     */
    public static boolean hasHDR10PlusDecoder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                androidx.media3.exoplayer.mediacodec.MediaCodecInfo dolbyDecoder = MediaCodecUtil.getDecoderInfo(MimeTypes.VIDEO_H265, true, false);
                if (null != dolbyDecoder) {
                    MediaCodecInfo.CodecProfileLevel[] codecProfileLevels = dolbyDecoder.getProfileLevels();
                    for (MediaCodecInfo.CodecProfileLevel codecProfileLevel : codecProfileLevels) {
                        if (codecProfileLevel.profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10Plus) {
                            return true;
                        }
                    }
                }
            } catch (MediaCodecUtil.DecoderQueryException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Needs an HDR10+ display and an HDR10+ HEVC decoder. The display is read after N, but the
     * decoder check answers false below Q, so on the levels in between the result is always false.
     */
    public static boolean supportHDR10Plus(Context context) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Display.HdrCapabilities hdrCapabilities = display.getHdrCapabilities();
                    if (null != hdrCapabilities) {
                        int[] supportTypes = hdrCapabilities.getSupportedHdrTypes();
                        for (int type : supportTypes) {
                            if (Display.HdrCapabilities.HDR_TYPE_HDR10_PLUS == type) {
                                return hasHDR10PlusDecoder();
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds a fresh list by calling fillMediaDecoderCapabilityInfoList for each chosen MIME type
     * in order, and adds Dolby Vision decoders last. If any single query throws, the whole
     * collection fails and nothing is returned.
     */
    public static List<MediaDecoderCapabilityInfo> collectAllDecoderAbilities(boolean useCommonMimeTypes) throws MediaCodecUtil.DecoderQueryException {
        final List<MediaDecoderCapabilityInfo> cacheDecoders = new ArrayList<>();
        String[] mimeTypes = ALL_MIME_TYPES;
        if (useCommonMimeTypes) {
            mimeTypes = COMMON_MIME_TYPES;
        }
        for (String mimeType : mimeTypes) {
            fillMediaDecoderCapabilityInfoList(cacheDecoders, mimeType);
        }
        // Dolby Vision is added whichever list was chosen, so even the common scan includes it.
        fillMediaDecoderCapabilityInfoList(cacheDecoders, MimeTypes.VIDEO_DOLBY_VISION);
        return cacheDecoders;
    }

    /**
     * Copies the identity fields from a Media3 decoder description and derives the remaining
     * fields from its platform capabilities. Any part whose capabilities object is missing keeps
     * its default value.
     */
    public static MediaDecoderCapabilityInfo createDecoderCapabilityInfo(final androidx.media3.exoplayer.mediacodec.MediaCodecInfo decoderInfo) {
        final MediaDecoderCapabilityInfo info = new MediaDecoderCapabilityInfo();
        info.name = decoderInfo.name;
        info.codec = decoderInfo.codecMimeType;
        info.mimeType = decoderInfo.mimeType;
        info.tunneling = decoderInfo.tunneling;
        info.secure = decoderInfo.secure;
        info.isHardwareAccelerated = decoderInfo.hardwareAccelerated;

        final MediaCodecInfo.CodecCapabilities codecCapabilities = decoderInfo.capabilities;
        // -1 marks a codec with no capabilities object.
        info.referenceMaxSupportInstance = (null == codecCapabilities) ? -1 : codecCapabilities.getMaxSupportedInstances();
        if (null != codecCapabilities) {
            info.profileLevels = codecCapabilities.profileLevels;
            final HashSet<Integer> hdrTypeSet = new HashSet<>();
            // HDR types come from the profile levels: HEVC Main10HDR10 gives HDR10 (from N), HEVC
            // Main10HDR10Plus gives HDR10+ (from Q), and the VP9 HDR profiles give HDR10. H.264
            // adds none. The set merges repeats, so HDR10 listed at five levels yields a single
            // entry.
            for (MediaCodecInfo.CodecProfileLevel profileLevel : codecCapabilities.profileLevels) {
                // The match uses codec, not mimeType, so a decoder is classified by the type it
                // reports working with, whatever type it was queried under.
                if (info.codec.equals(MimeTypes.VIDEO_H265) /*HEVC*/) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if (profileLevel.profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10) {
                            hdrTypeSet.add(Display.HdrCapabilities.HDR_TYPE_HDR10);
                            continue;
                        }
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (profileLevel.profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10Plus) {
                            hdrTypeSet.add(Display.HdrCapabilities.HDR_TYPE_HDR10_PLUS);
                            continue;
                        }
                    }

                } else if (info.codec.equals(MimeTypes.VIDEO_H264)) {

                } else if (info.codec.equals(MimeTypes.VIDEO_VP9) /*VP9*/) {
                    // VP9 Profile2HDR and Profile3HDR are both recorded as HDR_TYPE_HDR10 here. Both
                    // the JSON dump and any caller of supportedHDRType see that mapping.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if (profileLevel.profile == MediaCodecInfo.CodecProfileLevel.VP9Profile2HDR || profileLevel.profile == MediaCodecInfo.CodecProfileLevel.VP9Profile3HDR) {
                            hdrTypeSet.add(Display.HdrCapabilities.HDR_TYPE_HDR10);
                            continue;
                        }
                    }
                }
            }
            // Replaces the empty default list only when capabilities exist.
            info.supportedHDRType = new ArrayList<>(hdrTypeSet);
        }
        {
            // Video capabilities are null for audio codecs, so frameRate, maxHeight and the video
            // bitrate stay unset for them.
            MediaCodecInfo.VideoCapabilities videoCapabilities = (null == codecCapabilities) ? null : codecCapabilities.getVideoCapabilities();
            if (null != videoCapabilities) {
                info.frameRate = videoCapabilities.getSupportedFrameRates();
                // Only the top of the height range is kept, so a range of [64, 2160] stores 2160.
                info.maxHeight = videoCapabilities.getSupportedHeights().getUpper();
                info.maxBitRate = videoCapabilities.getBitrateRange().getUpper();
            }
        }
        {
            // Audio values are written after the video ones, so for audio codecs maxBitRate holds
            // the audio bitrate's upper end.
            MediaCodecInfo.AudioCapabilities audioCapabilities = (null == codecCapabilities) ? null : codecCapabilities.getAudioCapabilities();
            if (null != audioCapabilities) {
                info.maxBitRate = audioCapabilities.getBitrateRange().getUpper();
                info.maxChannelCount = audioCapabilities.getMaxInputChannelCount();
            }
        }
        return info;
    }

    /**
     * True when Media3 lists at least one HEVC decoder for the non-secure query. A failed query
     * counts as false.
     */
    public static boolean hasHEVCCodeCapability() {
        try {
            List<androidx.media3.exoplayer.mediacodec.MediaCodecInfo> decoders = MediaCodecUtil.getDecoderInfos(MimeTypes.VIDEO_H265, false, false);
            if (null != decoders && !decoders.isEmpty()) {
                return true;
            }
        } catch (MediaCodecUtil.DecoderQueryException e) {
        }
        return false;
    }

    /**
     * Tests whether an HEVC decoder accepts the given frame size. It tries secure decoders first
     * and falls back to non-secure ones only when none are found. Query failures count as an empty
     * list, and the result is false when no decoder or no video capabilities exist.
     */
    public static boolean hasHEVCCodeCapability(int maxWidth, int maxHeight) {
        List<androidx.media3.exoplayer.mediacodec.MediaCodecInfo> decoders = new ArrayList<>();
        try {
            // Copies into a fresh list so a failed secure query still leaves an empty, usable list
            // for the isEmpty test.
            decoders.addAll(MediaCodecUtil.getDecoderInfos(MimeTypes.VIDEO_H265, true, false));
        } catch (MediaCodecUtil.DecoderQueryException e) {
        }
        if (decoders.isEmpty()) {
            try {
                decoders = MediaCodecUtil.getDecoderInfos(MimeTypes.VIDEO_H265, false, false);
            } catch (MediaCodecUtil.DecoderQueryException e) {
            }
        }
        if (null != decoders && !decoders.isEmpty()) {
            // Only the first decoder is checked, so a larger size supported by a later decoder is
            // not seen.
            final MediaCodecInfo.CodecCapabilities codecCapabilities = decoders.get(0).capabilities;
            final MediaCodecInfo.VideoCapabilities videoCapabilities = (null == codecCapabilities) ? null : codecCapabilities.getVideoCapabilities();
            if (null != videoCapabilities) {
                return videoCapabilities.isSizeSupported(maxWidth, maxHeight);
            }
        }
        return false;
    }

    /**
     * Returns true only when an HEVC decoder accepts 3840x2160 and the current display mode is at
     * least 4K on its shorter side. The decoder check does not use the context, and the display
     * check does.
     */
    public static boolean is4KMediaAvailable(Context context) {
        boolean codeCapability = hasHEVCCodeCapability(MAX_4K_RESOLUTION.x, MAX_4K_RESOLUTION.y);
        boolean resolutionAvailable = false;
        final Point displaySize = getDisplayModeSize(context);
        // Only the shorter side of the display is compared, so orientation does not matter. For
        // example, 3840x2160 or 2160x3840 gives 2160 >= 2160, which is true, and 2560x1440 gives
        // 1440, which is false. HEVC support here means a decoder that handles 3840x2160.
        resolutionAvailable = Math.min(displaySize.x, displaySize.y) >= Math.min(MAX_4K_RESOLUTION.x, MAX_4K_RESOLUTION.y);
        return codeCapability && resolutionAvailable;
    }

    /**
     * Delegates to Media3, which reports the size of the default display's current mode in pixels,
     * not the app window's size.
     */
    public static Point getDisplayModeSize(final Context context) {
        return Util.getCurrentDisplayModeSize(context);
    }

    /**
     * Accepts H.264 and H.265 in any letter case. Null and any other type, AV1 and VP9 included,
     * give false.
     */
    public static boolean isOnUseVideoMimeType(String mimeType) {
        return mimeType != null && (mimeType.equalsIgnoreCase(MimeTypes.VIDEO_H264) || mimeType.equalsIgnoreCase(MimeTypes.VIDEO_H265));
    }

    /**
     * Accepts AAC, E-AC-3 and AC-3 in any letter case. Null and any other type give false.
     */
    public static boolean isOnUseAudioMimeType(String mimeType) {
        return mimeType != null && (mimeType.equalsIgnoreCase(MimeTypes.AUDIO_AAC) || mimeType.equalsIgnoreCase(MimeTypes.AUDIO_E_AC3) || mimeType.equalsIgnoreCase(MimeTypes.AUDIO_AC3));
    }

    /**
     * Labels for the HEVC profiles that the dump writes into its JSON. toString returns the label,
     * which is the text that appears when the enum value is serialized inside a JSONObject.
     */
    public enum HEVCProfile {
        // Profiles.
        HEVCProfileMain("HEVCProfile_Main"),
        HEVCProfileMain10("HEVCProfile_Main10"),
        HEVCProfileMainStill("HEVCProfile_MainStill"),
        HEVCProfileMain10HDR10("HEVCProfile_Main10_HDR10"),
        HEVCProfileMain10HDR10Plus("HEVCProfile_Main10_HDR10Plus");

        /**
         * Maps a platform HEVC profile constant to its label. Any profile without a constant here
         * returns null, which leaves the JSON item without a profile key.
         */
        public static HEVCProfile obtainHEVCProfile(int val) {
            switch (val) {
                case MediaCodecInfo.CodecProfileLevel.HEVCProfileMain:
                    return HEVCProfileMain;
                case MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10:
                    return HEVCProfileMain10;
                case MediaCodecInfo.CodecProfileLevel.HEVCProfileMainStill:
                    return HEVCProfileMainStill;
                case MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10:
                    return HEVCProfileMain10HDR10;
                case MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10Plus:
                    return HEVCProfileMain10HDR10Plus;
            }
            return null;
        }

        private String key;

        HEVCProfile(String key) {
            this.key = key;
        }

        public String key() {
            return key;
        }

        @Override
        public String toString() {
            return key();
        }
    }

    /**
     * One constant for each main-tier and high-tier HEVC level from 1 to 6.2, each labelled with
     * its tier followed by the level number.
     */
    public enum HEVCTierLevel {
        // Tiers/levels.
        HEVCMainTierLevel1("MainTier_1"),
        HEVCHighTierLevel1("HighTier_1"),
        HEVCMainTierLevel2("MainTier_2"),
        HEVCHighTierLevel2("HighTier_2"),
        HEVCMainTierLevel21("MainTier_2.1"),
        HEVCHighTierLevel21("HighTier_2.1"),
        HEVCMainTierLevel3("MainTier_3"),
        HEVCHighTierLevel3("HighTier_3"),
        HEVCMainTierLevel31("MainTier_3.1"),
        HEVCHighTierLevel31("HighTier_3.1"),
        HEVCMainTierLevel4("MainTier_4"),
        HEVCHighTierLevel4("HighTier_4"),
        HEVCMainTierLevel41("MainTier_4.1"),
        HEVCHighTierLevel41("HighTier_4.1"),
        HEVCMainTierLevel5("MainTier_5"),
        HEVCHighTierLevel5("HighTier_5"),
        HEVCMainTierLevel51("MainTier_5.1"),
        HEVCHighTierLevel51("HighTier_5.1"),
        HEVCMainTierLevel52("MainTier_5.2"),
        HEVCHighTierLevel52("HighTier_5.2"),
        HEVCMainTierLevel6("MainTier_6"),
        HEVCHighTierLevel6("HighTier_6"),
        HEVCMainTierLevel61("MainTier_6.1"),
        HEVCHighTierLevel61("HighTier_6.1"),
        HEVCMainTierLevel62("MainTier_6.2"),
        HEVCHighTierLevel62("HighTier_6.2");

        /**
         * Maps a platform HEVC tier-level constant to its entry. Unlisted values return null.
         */
        public static HEVCTierLevel obtainHEVCTierLevel(int val) {
            switch (val) {
                case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel1:
                    return HEVCMainTierLevel1;
                case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel1:
                    return HEVCHighTierLevel1;
                case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel2:
                    return HEVCMainTierLevel2;
                case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel2:
                    return HEVCHighTierLevel2;
                case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel21:
                    return HEVCMainTierLevel21;
                case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel21:
                    return HEVCHighTierLevel21;
                case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel3:
                    return HEVCMainTierLevel3;
                case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel3:
                    return HEVCHighTierLevel3;
                case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel31:
                    return HEVCMainTierLevel31;
                case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel31:
                    return HEVCHighTierLevel31;
                case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel4:
                    return HEVCMainTierLevel4;
                case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel4:
                    return HEVCHighTierLevel4;
                case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel41:
                    return HEVCMainTierLevel41;
                case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel41:
                    return HEVCHighTierLevel41;
                case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel5:
                    return HEVCMainTierLevel5;
                case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel5:
                    return HEVCHighTierLevel5;
                case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel51:
                    return HEVCMainTierLevel51;
                case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel51:
                    return HEVCHighTierLevel51;
                case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel52:
                    return HEVCMainTierLevel52;
                case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel52:
                    return HEVCHighTierLevel52;
                case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel6:
                    return HEVCMainTierLevel6;
                case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel6:
                    return HEVCHighTierLevel6;
                case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel61:
                    return HEVCMainTierLevel61;
                case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel61:
                    return HEVCHighTierLevel61;
                case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel62:
                    return HEVCMainTierLevel62;
                case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel62:
                    return HEVCHighTierLevel62;
            }
            return null;
        }

        private String key;

        HEVCTierLevel(String key) {
            this.key = key;
        }

        public String key() {
            return key;
        }

        @Override
        public String toString() {
            return key();
        }
    }

    /**
     * Labels for the H.264 profiles, whose key is the profile's short name.
     */
    public enum AVCProfile {
        // Profiles.
        AVCProfileBaseline("Baseline"),
        AVCProfileMain("Main"),
        AVCProfileExtended("Extended"),
        AVCProfileHigh("High"),
        AVCProfileHigh10("High10"),
        AVCProfileHigh422("High422"),
        AVCProfileHigh444("High444"),
        AVCProfileConstrainedBaseline("ConstrainedBaseline"),
        AVCProfileConstrainedHigh("ConstrainedHigh");

        /**
         * Maps a platform AVC profile constant to its label. Any other value returns null.
         */
        public static AVCProfile obtainAVCProfile(int val) {
            switch (val) {
                case MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline:
                    return AVCProfileBaseline;
                case MediaCodecInfo.CodecProfileLevel.AVCProfileMain:
                    return AVCProfileMain;
                case MediaCodecInfo.CodecProfileLevel.AVCProfileExtended:
                    return AVCProfileExtended;
                case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh:
                    return AVCProfileHigh;
                case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh10:
                    return AVCProfileHigh10;
                case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh422:
                    return AVCProfileHigh422;
                case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh444:
                    return AVCProfileHigh444;
                case MediaCodecInfo.CodecProfileLevel.AVCProfileConstrainedBaseline:
                    return AVCProfileConstrainedBaseline;
                case MediaCodecInfo.CodecProfileLevel.AVCProfileConstrainedHigh:
                    return AVCProfileConstrainedHigh;
            }
            return null;
        }

        private String title;

        AVCProfile(String title) {
            this.title = title;
        }

        public String key() {
            return title;
        }

        @Override
        public String toString() {
            return key();
        }
    }

    /**
     * H.264 levels with dotted labels. Level 1b is written as "1.b" to set it apart from level 1.
     */
    public enum AVCLevel {
        AVCLevel1("1"),
        AVCLevel1b("1.b"),
        AVCLevel11("1.1"),
        AVCLevel12("1.2"),
        AVCLevel13("1.3"),
        AVCLevel2("2"),
        AVCLevel21("2.1"),
        AVCLevel22("2.2"),
        AVCLevel3("3"),
        AVCLevel31("3.1"),
        AVCLevel32("3.2"),
        AVCLevel4("4"),
        AVCLevel41("4.1"),
        AVCLevel42("4.2"),
        AVCLevel5("5"),
        AVCLevel51("5.1"),
        AVCLevel52("5.2"),
        AVCLevel6("6"),
        AVCLevel61("6.1"),
        AVCLevel62("6.2");

        /**
         * Maps a platform AVC level constant to its entry. Values with no case here return null.
         */
        public static AVCLevel obtainAVCLevel(int val) {
            switch (val) {
                case MediaCodecInfo.CodecProfileLevel.AVCLevel1:
                    return AVCLevel1;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel1b:
                    return AVCLevel1b;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel11:
                    return AVCLevel11;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel12:
                    return AVCLevel12;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel13:
                    return AVCLevel13;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel2:
                    return AVCLevel2;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel21:
                    return AVCLevel21;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel22:
                    return AVCLevel22;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel3:
                    return AVCLevel3;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel31:
                    return AVCLevel31;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel32:
                    return AVCLevel32;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel4:
                    return AVCLevel4;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel41:
                    return AVCLevel41;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel42:
                    return AVCLevel42;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel5:
                    return AVCLevel5;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel51:
                    return AVCLevel51;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel52:
                    return AVCLevel52;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel6:
                    return AVCLevel6;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel61:
                    return AVCLevel61;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel62:
                    return AVCLevel62;
            }
            return null;
        }

        private String title;

        AVCLevel(String title) {
            this.title = title;
        }

        public String key() {
            return title;
        }

        @Override
        public String toString() {
            return key();
        }
    }

    /**
     * Labels for the VP9 profiles that have a case in obtainVP9Profile. Other platform profiles,
     * such as VP9Profile3 or VP9Profile3HDR, have no entry.
     */
    public enum VP9Profile {
        // Profiles.
        VP9Profile0("VP9Profile_0"),
        VP9Profile1("VP9Profile_1"),
        VP9Profile2("VP9Profile_2"),
        VP9Profile2HDR("VP9Profile_2_HDR"),
        VP9Profile2HDR10Plus("VP9Profile_2_HDR10Plus"),
        VP9Profile3HDR10Plus("VP9Profile_3_HDR10Plus");

        private String key;

        VP9Profile(String key) {
            this.key = key;
        }

        public String key() {
            return key;
        }

        /**
         * Maps a platform VP9 profile constant to its label. Any value without a case returns
         * null.
         */
        public static VP9Profile obtainVP9Profile(int val) {
            switch (val) {
                case MediaCodecInfo.CodecProfileLevel.VP9Profile0:
                    return VP9Profile0;
                case MediaCodecInfo.CodecProfileLevel.VP9Profile1:
                    return VP9Profile1;
                case MediaCodecInfo.CodecProfileLevel.VP9Profile2:
                    return VP9Profile2;
                case MediaCodecInfo.CodecProfileLevel.VP9Profile2HDR:
                    return VP9Profile2HDR;
                case MediaCodecInfo.CodecProfileLevel.VP9Profile2HDR10Plus:
                    return VP9Profile2HDR10Plus;
                case MediaCodecInfo.CodecProfileLevel.VP9Profile3HDR10Plus:
                    return VP9Profile3HDR10Plus;
            }
            return null;
        }

        @Override
        public String toString() {
            return key();
        }
    }

    /**
     * VP9 levels labelled with dotted numbers, from 1 up to 6.2.
     */
    public enum VP9Level {
        VP9Level1("1"),
        VP9Level11("1.1"),
        VP9Level2("2"),
        VP9Level21("2.1"),
        VP9Level3("3"),
        VP9Level31("3.1"),
        VP9Level4("4"),
        VP9Level41("4.1"),
        VP9Level5("5"),
        VP9Level51("5.1"),
        VP9Level52("5.2"),
        VP9Level6("6"),
        VP9Level61("6.1"),
        VP9Level62("6.2");

        /**
         * Maps a platform VP9 level constant to its entry. Unknown values return null, and the
         * JSON item then has no level key.
         */
        public static VP9Level obtainVP9Level(int val) {
            switch (val) {
                case MediaCodecInfo.CodecProfileLevel.VP9Level1:
                    return VP9Level1;
                case MediaCodecInfo.CodecProfileLevel.VP9Level11:
                    return VP9Level11;
                case MediaCodecInfo.CodecProfileLevel.VP9Level2:
                    return VP9Level2;
                case MediaCodecInfo.CodecProfileLevel.VP9Level21:
                    return VP9Level21;
                case MediaCodecInfo.CodecProfileLevel.VP9Level3:
                    return VP9Level3;
                case MediaCodecInfo.CodecProfileLevel.VP9Level31:
                    return VP9Level31;
                case MediaCodecInfo.CodecProfileLevel.VP9Level4:
                    return VP9Level4;
                case MediaCodecInfo.CodecProfileLevel.VP9Level41:
                    return VP9Level41;
                case MediaCodecInfo.CodecProfileLevel.VP9Level5:
                    return VP9Level5;
                case MediaCodecInfo.CodecProfileLevel.VP9Level51:
                    return VP9Level51;
                case MediaCodecInfo.CodecProfileLevel.VP9Level52:
                    return VP9Level52;
                case MediaCodecInfo.CodecProfileLevel.VP9Level6:
                    return VP9Level6;
                case MediaCodecInfo.CodecProfileLevel.VP9Level61:
                    return VP9Level61;
                case MediaCodecInfo.CodecProfileLevel.VP9Level62:
                    return VP9Level62;
            }
            return null;
        }

        private String key;

        VP9Level(String key) {
            this.key = key;
        }

        public String key() {
            return key;
        }

        @Override
        public String toString() {
            return key();
        }
    }

}
