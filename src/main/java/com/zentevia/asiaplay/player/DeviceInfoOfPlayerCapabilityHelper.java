/*
 * Gathers the device's playback capabilities into one DetectionParameterValues: default-display
 * resolution, refresh rates and HDR types, CPU ABI, HDCP and Widevine level, each decoder reported
 * by DeviceMediaProfileCollector as a video or audio entry, and a capacity summary.
 * generateDeviceMediaInformation drives the whole path. It calls the static converters below to
 * turn raw platform integers and strings into DisplayInputEnumDef values and text. The HDCP lookup
 * and the decoder scan catch their own exceptions, so a failure there leaves only those fields
 * unset.
 */
package com.zentevia.asiaplay.player;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.media.MediaCodecInfo;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.Build;
import android.view.Display;

import com.zentevia.asiaplay.cloud.apiparam.deviceinput.AudioDecoderInput;
import com.zentevia.asiaplay.cloud.apiparam.deviceinput.DetectionParameterValues;
import com.zentevia.asiaplay.cloud.apiparam.deviceinput.DeviceCapacityInput;
import com.zentevia.asiaplay.cloud.apiparam.deviceinput.DeviceInfoInput;
import com.zentevia.asiaplay.cloud.apiparam.deviceinput.DisplayInput;
import com.zentevia.asiaplay.cloud.apiparam.deviceinput.DisplayInputEnumDef;
import com.zentevia.asiaplay.cloud.apiparam.deviceinput.ProfileLevelInput;
import com.zentevia.asiaplay.cloud.apiparam.deviceinput.VideoDecoderInput;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplayplayerkit.DeviceMediaProfileCollector;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state and every method is static, so it can be called from anywhere that has a Context.
 */
public class DeviceInfoOfPlayerCapabilityHelper {

    /**
     * 產生完整的裝置能力資訊
     * @return DetectionParameterValues
     */
    public static DetectionParameterValues generateDeviceMediaInformation(Context context) {
        DetectionParameterValues detectionParameterValues = new DetectionParameterValues();

        // Display
        DisplayInput displayInput = new DisplayInput();
        Display display = ((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(Display.DEFAULT_DISPLAY);
        // Only the height of the collector's display mode decides the resolution bucket, e.g. a
        // 2560x1440 mode gives QHD.
        Point displayMode = DeviceMediaProfileCollector.getDisplayModeSize(context);
        displayInput.resolution = toResolutionValueFromPoint(displayMode);
        List<Integer> supportedRefreshRates = new ArrayList<>();
        // Rates are rounded to whole numbers, so 59.94 becomes 60, and duplicates after rounding
        // are kept: 59.94 and 60.0 give two entries of 60. A null array leaves the list empty.
        float[] supportedModes = display.getSupportedRefreshRates();
        if (supportedModes != null) {
            for (float sr : supportedModes) {
                supportedRefreshRates.add(Math.round(sr));
            }
        }
        displayInput.maxFrames = supportedRefreshRates;
        // Below Android N hdrs is never assigned here, which differs from the empty list reported
        // when the display lists no HDR types.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //仅Android N以上支持解析是否支持HDR
            List<DisplayInputEnumDef.HDRValue> displayHDRValueList = new ArrayList<>();
            Display.HdrCapabilities hdrCapabilities = display.getHdrCapabilities();
            if (hdrCapabilities != null) {
                int[] hdrCapabilitiesValues = hdrCapabilities.getSupportedHdrTypes();
                // Types that toHdrValue cannot map are dropped rather than added as null.
                for (int hdrTypeValue : hdrCapabilitiesValues) {
                    DisplayInputEnumDef.HDRValue hdrValue = toHdrValue(hdrTypeValue);
                    if (hdrValue != null) {
                        displayHDRValueList.add(hdrValue);
                    }
                }
            }
            displayInput.hdrs = displayHDRValueList;
        }
        detectionParameterValues.display = displayInput;

        // Device
        DeviceInfoInput deviceInfoInput = new DeviceInfoInput();
        // Build.CPU_ABI gives only the primary ABI string.
        deviceInfoInput.cpu = Build.CPU_ABI;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // getHdcpLevel throws UnsupportedSchemeException when Widevine is unsupported; the
                // catch prints the trace, leaves hdcp unset and lets the method continue.
                deviceInfoInput.hdcp = getHdcpVersionText(getHdcpLevel());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // drm is filled only when the collector reports Widevine support; otherwise it stays unset
        // instead of defaulting to plain WIDEVINE.
        if (DeviceMediaProfileCollector.isSupportWidevine(false)) {
            deviceInfoInput.drm = getDrmValue(context);
        }

        detectionParameterValues.device = deviceInfoInput;

        // Decoders
        try {
            // The whole scan sits in one try, so an exception on any decoder drops both lists, not
            // just that entry. videoDecoders and audioDecoders are assigned only after the loop
            // finishes.
            List<DeviceMediaProfileCollector.MediaDecoderCapabilityInfo> capabilityInfoList = DeviceMediaProfileCollector.collectAllDecoderAbilities(true);
            List<VideoDecoderInput> videoDecoderInputList = new ArrayList<>();
            List<AudioDecoderInput> audioDecoderInputList = new ArrayList<>();
            for (DeviceMediaProfileCollector.MediaDecoderCapabilityInfo capabilityInfo : capabilityInfoList) {
                // Both mimeType and codec are searched for the substring. Video is tested first,
                // so a decoder whose strings mention both goes to the video list, and one matching
                // neither is skipped.
                if (capabilityInfo.mimeType.contains("video") || capabilityInfo.codec.contains("video")) {
                    VideoDecoderInput videoDecoderInput = new VideoDecoderInput();
                    videoDecoderInput.decoder = capabilityInfo.name; //decoder
                    // The reported mimeType comes from codec, while the profile/level branches
                    // below compare against capabilityInfo.mimeType.
                    videoDecoderInput.mimeType = capabilityInfo.codec; //Mime-Type
                    videoDecoderInput.secure = capabilityInfo.secure;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        videoDecoderInput.isHardwareAccelerated = capabilityInfo.isHardwareAccelerated;
                    }

                    // Bit rate is sent as a decimal string, e.g. 40000000 becomes "40000000".
                    videoDecoderInput.maxBitRate = Integer.toString(capabilityInfo.maxBitRate);

                    // A non-positive max height leaves resolution unset instead of taking the HD
                    // fallback of toResolutionValue.
                    if (capabilityInfo.maxHeight > 0) {
                        videoDecoderInput.resolution = toResolutionValue(capabilityInfo.maxHeight);
                    }

                    if (capabilityInfo.frameRate != null) {
                        // Only the upper bound of the frame-rate range is reported.
                        videoDecoderInput.frameRate = Integer.toString(capabilityInfo.frameRate.getUpper());
                    }
                    List<DisplayInputEnumDef.HDRValue> videoDecoderHDRValueList = new ArrayList<>();
                    for (Integer integer : capabilityInfo.supportedHDRType) {
                        DisplayInputEnumDef.HDRValue hdrValue = toHdrValue(integer);
                        if (hdrValue != null) {
                            videoDecoderHDRValueList.add(hdrValue);
                        }
                    }
                    videoDecoderInput.hdrs = videoDecoderHDRValueList;

                    List<ProfileLevelInput> profileLevelInputList = new ArrayList<>();
                    // Each profile/level pair yields at most one entry. For HEVC, AVC and VP9 an
                    // entry is still added when a lookup returns null, with that profile or level
                    // left unset. Any other MIME type adds no entries, but the decoder is kept
                    // with an empty list.
                    for (MediaCodecInfo.CodecProfileLevel codecProfileLevel : capabilityInfo.profileLevels) {
                        ProfileLevelInput currentProfileLevelInput = null;
                        if ("video/hevc".equals(capabilityInfo.mimeType)) {
                            currentProfileLevelInput = new ProfileLevelInput();
                            DeviceMediaProfileCollector.HEVCProfile currentHEVCProfile = DeviceMediaProfileCollector.HEVCProfile.obtainHEVCProfile(codecProfileLevel.profile);
                            if (currentHEVCProfile != null) {
                                currentProfileLevelInput.profile = currentHEVCProfile.key();
                            }
                            DeviceMediaProfileCollector.HEVCTierLevel currentHEVCTierLevel = DeviceMediaProfileCollector.HEVCTierLevel.obtainHEVCTierLevel(codecProfileLevel.level);
                            if (currentHEVCTierLevel != null) {
                                currentProfileLevelInput.level = currentHEVCTierLevel.key();
                            }
                        } else if ("video/avc".equals(capabilityInfo.mimeType)) {
                            currentProfileLevelInput = new ProfileLevelInput();
                            DeviceMediaProfileCollector.AVCProfile currentAVCProfile = DeviceMediaProfileCollector.AVCProfile.obtainAVCProfile(codecProfileLevel.profile);
                            if (currentAVCProfile != null) {
                                currentProfileLevelInput.profile = currentAVCProfile.key();
                            }
                            DeviceMediaProfileCollector.AVCLevel currentAVCLevel = DeviceMediaProfileCollector.AVCLevel.obtainAVCLevel(codecProfileLevel.level);
                            if (currentAVCLevel != null) {
                                currentProfileLevelInput.level = currentAVCLevel.key();
                            }
                        } else if ("video/x-vnd.on2.vp9".equals(capabilityInfo.mimeType)) {
                            currentProfileLevelInput = new ProfileLevelInput();
                            DeviceMediaProfileCollector.VP9Profile currentVP9Profile = DeviceMediaProfileCollector.VP9Profile.obtainVP9Profile(codecProfileLevel.profile);
                            if (currentVP9Profile != null) {
                                currentProfileLevelInput.profile = currentVP9Profile.key();
                            }
                            DeviceMediaProfileCollector.VP9Level currentVP9Level = DeviceMediaProfileCollector.VP9Level.obtainVP9Level(codecProfileLevel.level);
                            if (currentVP9Level != null) {
                                currentProfileLevelInput.level = currentVP9Level.key();
                            }
                        } else if ("video/av01".equals(capabilityInfo.mimeType)) {
                            currentProfileLevelInput = new ProfileLevelInput();
                            // AV1 has no lookup table here, so the raw constants go out as
                            // lowercase hex without a prefix, e.g. profile 0x1000 becomes "1000"
                            // and level 16 becomes "10".
                            currentProfileLevelInput.profile = Integer.toHexString(codecProfileLevel.profile);
                            currentProfileLevelInput.level = Integer.toHexString(codecProfileLevel.level);
                        }
                        if (currentProfileLevelInput != null) {
                            profileLevelInputList.add(currentProfileLevelInput);
                        }
                    }

                    videoDecoderInput.profileLevels = profileLevelInputList;
                    videoDecoderInputList.add(videoDecoderInput);
                } else if (capabilityInfo.mimeType.contains("audio") || capabilityInfo.codec.contains("audio")) {
                    AudioDecoderInput audioDecoderInput = new AudioDecoderInput();
                    audioDecoderInput.decoder = capabilityInfo.name;//decoder
                    audioDecoderInput.mimeType = capabilityInfo.codec; //Mime-Type
                    audioDecoderInput.secure = capabilityInfo.secure;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        audioDecoderInput.isHardwareAccelerated = capabilityInfo.isHardwareAccelerated;
                    }

                    audioDecoderInput.maxBitRate = Integer.toString(capabilityInfo.maxBitRate);
                    audioDecoderInput.channelCount = capabilityInfo.maxChannelCount;
                    audioDecoderInputList.add(audioDecoderInput);
                }
            }
            detectionParameterValues.videoDecoders = videoDecoderInputList;
            detectionParameterValues.audioDecoders = audioDecoderInputList;
        } catch (Exception e) {
            CPLog.e(DeviceInfoOfPlayerCapabilityHelper.class.getSimpleName(), "generateDeviceMediaInformation", e);
        }

        DeviceCapacityInput deviceCapacityInput = new DeviceCapacityInput();
        // The display mode is queried again, and this time the raw height in pixels is kept, e.g.
        // 2160 rather than the UHD bucket used for the display section.
        deviceCapacityInput.deviceResolution = DeviceMediaProfileCollector.getDisplayModeSize(context).y;
        deviceCapacityInput.securityLevel = DeviceMediaProfileCollector.getSecurityLevelByMediaDrm();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On P and above the text comes from the Widevine connected-HDCP query and the
            // collector's own converter, not from getHdcpVersionText, so the two HDCP fields come
            // from different queries and converters. Below P the fixed string HDCP_NONE is sent.
            deviceCapacityInput.hdcpLevel = DeviceMediaProfileCollector.hdcpLevelToDisplayText(DeviceMediaProfileCollector.obtainWidevineConnectedHDCPLevel());
        } else {
            deviceCapacityInput.hdcpLevel = "HDCP_NONE";
        }
        detectionParameterValues.deviceCapacity = deviceCapacityInput;
        return detectionParameterValues;
    }

    /**
     * Maps a Display.HdrCapabilities type constant to the request enum. Any other value returns
     * null, which both callers in generateDeviceMediaInformation skip.
     */
    public static DisplayInputEnumDef.HDRValue toHdrValue(int hdrTypeValue) {
        DisplayInputEnumDef.HDRValue hdrValue = null;
        if (hdrTypeValue == Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) { //1
            hdrValue = DisplayInputEnumDef.HDRValue.DOLBY_VISION;
        } else if (hdrTypeValue == Display.HdrCapabilities.HDR_TYPE_HDR10) {
            hdrValue = DisplayInputEnumDef.HDRValue.HDR_10; //2
        } else if (hdrTypeValue == Display.HdrCapabilities.HDR_TYPE_HDR10_PLUS) {
            hdrValue = DisplayInputEnumDef.HDRValue.HDR_10_PLUS; //4
        } else if (hdrTypeValue == Display.HdrCapabilities.HDR_TYPE_HLG) {
            hdrValue = DisplayInputEnumDef.HDRValue.HLG; //3
        }
        return hdrValue;
    }

    /**
     * Buckets a pixel height by lower bounds checked from largest down, e.g. 1600 gives QHD and
     * 1080 gives FHD. Anything below 720, including zero or negative, also returns HD because HD
     * is the starting value.
     */
    public static DisplayInputEnumDef.ResolutionValue toResolutionValue(int height) {
        DisplayInputEnumDef.ResolutionValue resolutionValue = DisplayInputEnumDef.ResolutionValue.HD;
        if (height >= 2160) {
            resolutionValue = DisplayInputEnumDef.ResolutionValue.UHD;
        } else if (height >= 1440) {
            resolutionValue = DisplayInputEnumDef.ResolutionValue.QHD;
        } else if (height >= 1080) {
            resolutionValue = DisplayInputEnumDef.ResolutionValue.FHD;
        } else if (height >= 720) {
            resolutionValue = DisplayInputEnumDef.ResolutionValue.HD;
        }
        return resolutionValue;
    }

    /**
     * A null point yields HD. Otherwise only point.y is used, so orientation matters:
     * Point(1920,1080) gives FHD, while Point(1080,1920) gives QHD.
     */
    public static DisplayInputEnumDef.ResolutionValue toResolutionValueFromPoint(Point point) {
        DisplayInputEnumDef.ResolutionValue resolutionValue = DisplayInputEnumDef.ResolutionValue.HD;
        if (point != null) {
            int height = point.y;
            return toResolutionValue(height);
        }
        return resolutionValue;
    }

    /**
     * Starts from plain WIDEVINE and refines it only on a case-insensitive match of L1, L2 or L3;
     * a null or unrecognised security level keeps the plain value.
     */
    public static DisplayInputEnumDef.DRMValue getDrmValue(Context context) {
        DisplayInputEnumDef.DRMValue drmValue = DisplayInputEnumDef.DRMValue.WIDEVINE;
        String securityLevel = DeviceMediaProfileCollector.getSecurityLevelByMediaDrm();
        if (securityLevel != null) {
            if (securityLevel.equalsIgnoreCase("L1")) {
                drmValue = DisplayInputEnumDef.DRMValue.WIDEVINE_L1;
            } else if (securityLevel.equalsIgnoreCase("L2")) {
                drmValue = DisplayInputEnumDef.DRMValue.WIDEVINE_L2;
            } else if (securityLevel.equalsIgnoreCase("L3")) {
                drmValue = DisplayInputEnumDef.DRMValue.WIDEVINE_L3;
            }
        }
        return drmValue;
    }

    /**
     * Turns a MediaDrm HDCP constant into the version text sent as deviceInfoInput.hdcp. Values
     * outside the listed constants fall to UNKNOWN, the same text as HDCP_LEVEL_UNKNOWN.
     */
    public static String getHdcpVersionText(int hdcpLevel) {
        String result;
        switch (hdcpLevel) {
            case MediaDrm.HDCP_LEVEL_UNKNOWN:
                result = "UNKNOWN";
                break;
            case MediaDrm.HDCP_NONE:
                result = "NONE";
                break;
            case MediaDrm.HDCP_V1:
                result = "1.0";
                break;
            case MediaDrm.HDCP_V2:
                result = "2.0";
                break;
            case MediaDrm.HDCP_V2_1:
                result = "2.1";
                break;
            case MediaDrm.HDCP_V2_2:
                result = "2.2";
                break;
            case MediaDrm.HDCP_V2_3:
                result = "2.3";
                break;
            case MediaDrm.HDCP_NO_DIGITAL_OUTPUT:
                result = "HDCP_NO_DIGITAL_OUTPUT";
                break;
            default:
                result = "UNKNOWN";
                break;
        }
        return result;
    }

    /**
     * @return Integer.MAX_VALUE recognized as {@link android.media.MediaDrm#HDCP_NO_DIGITAL_OUTPUT}
     * @throws UnsupportedSchemeException When the Widevine DRM is unsupported.
     */
    public static int getHdcpLevel() throws UnsupportedSchemeException {
        // Delegates entirely to the collector. generateDeviceMediaInformation calls it only on
        // Android P and above, inside a catch.
        return DeviceMediaProfileCollector.obtainWidevineHDCPLevel();
    }
}
