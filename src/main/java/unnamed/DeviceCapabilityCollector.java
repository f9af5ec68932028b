/*
 * Gathers what the device can display and decode into one DetectionParameterValues. It records the
 * default display's resolution class, refresh rates and HDR types; the CPU ABI, HDCP level and
 * Widevine level; each video and audio decoder with its limits, plus profile and level keys for
 * HEVC, AVC, VP9 and AV1; and a capacity block with the raw display height, security level and
 * connected HDCP level. Values come from DeviceMediaProfileCollector and platform APIs and are
 * copied into input objects that are attached to params section by section. The display and each
 * decoder use resolutionForHeight for their resolution class and the same mapping for HDR type
 * codes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.media.MediaCodecInfo;
import android.media.MediaDrm;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Range;
import android.view.Display;

import com.zentevia.asiaplay.cloud.apiparam.deviceinput.AudioDecoderInput;
import com.zentevia.asiaplay.cloud.apiparam.deviceinput.DetectionParameterValues;
import com.zentevia.asiaplay.cloud.apiparam.deviceinput.DeviceCapacityInput;
import com.zentevia.asiaplay.cloud.apiparam.deviceinput.DeviceInfoInput;
import com.zentevia.asiaplay.cloud.apiparam.deviceinput.DisplayInput;
import com.zentevia.asiaplay.cloud.apiparam.deviceinput.DisplayInputEnumDef;
import com.zentevia.asiaplay.cloud.apiparam.deviceinput.ProfileLevelInput;
import com.zentevia.asiaplay.cloud.apiparam.deviceinput.VideoDecoderInput;
import com.zentevia.asiaplayplayerkit.DeviceMediaProfileCollector;

import java.util.ArrayList;
import java.util.List;

/**
 * Device Capability
 */
public final class DeviceCapabilityCollector {
    /**
     * Sections are filled in this order: display, device, decoders, capacity. A field whose API
     * needs a newer SDK stays unset on older devices, for example hdrs below N and hdcp below P.
     */
    public static DetectionParameterValues buildDetectionParameters(Context context) {
        DetectionParameterValues params = new DetectionParameterValues();
        DisplayInput display = new DisplayInput();
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        Display defaultDisplay;
        // Only the default display is examined; other displays are ignored.
        defaultDisplay = displayManager.getDisplay(Display.DEFAULT_DISPLAY);

        Point displayModeSize = DeviceMediaProfileCollector.getDisplayModeSize(context);
        // HD is the fallback when no display mode size is available.
        DisplayInputEnumDef.ResolutionValue resolution = DisplayInputEnumDef.ResolutionValue.HD;
        if(displayModeSize != null) {
            // Only the height decides the class, e.g. 3840x2160 gives UHD and 1920x1080 gives FHD.
            resolution = resolutionForHeight(displayModeSize.y);
        }
        display.resolution = resolution;

        List<Integer> rates = new ArrayList<Integer>();
        float[] supportedRefreshRates = defaultDisplay.getSupportedRefreshRates();
        if (supportedRefreshRates != null) {
            for (float rate: supportedRefreshRates) {
                // Rates are rounded to the nearest integer, e.g. 59.94 becomes 60 and 23.976
                // becomes 24. Duplicates after rounding are kept, so 59.94 and 60 both add 60. A
                // null array leaves the list empty.
                rates.add(Math.round(rate));
            }
        }
        display.maxFrames = rates;

        // getHdrCapabilities needs API 24, so on older devices display.hdrs is never assigned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            List<DisplayInputEnumDef.HDRValue> hdrs = new ArrayList<DisplayInputEnumDef.HDRValue>();
            Display.HdrCapabilities hdrCapabilities = defaultDisplay.getHdrCapabilities();
            if (hdrCapabilities != null) {
                int[] supportedHdrTypes = hdrCapabilities.getSupportedHdrTypes();
                for(int type: supportedHdrTypes) {
                    // HDR types other than the four listed stay null and are skipped, so the list
                    // holds only recognized values.
                    DisplayInputEnumDef.HDRValue hdrValue = null;
                    if (type == Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) {
                        hdrValue = DisplayInputEnumDef.HDRValue.DOLBY_VISION;
                    } else if (type == Display.HdrCapabilities.HDR_TYPE_HDR10) {
                        hdrValue = DisplayInputEnumDef.HDRValue.HDR_10;
                    } else if (type == Display.HdrCapabilities.HDR_TYPE_HDR10_PLUS) {
                        hdrValue = DisplayInputEnumDef.HDRValue.HDR_10_PLUS;
                    } else if (type == Display.HdrCapabilities.HDR_TYPE_HLG) {
                        hdrValue = DisplayInputEnumDef.HDRValue.HLG;
                    }
                    if (hdrValue != null){
                        hdrs.add(hdrValue);
                    }
                }
            }
            display.hdrs = hdrs;
        }
        params.display = display;


        DeviceInfoInput device = new DeviceInfoInput();
        device.cpu = Build.CPU_ABI;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // If this query throws, the catch leaves device.hdcp unset; a level that matches
                // no case is reported as "UNKNOWN".
                final int hdcpLevel = DeviceMediaProfileCollector.obtainWidevineHDCPLevel();
                String hdcpLevelStr = "UNKNOWN";
                switch (hdcpLevel) {
                    case MediaDrm.HDCP_V1:
                        hdcpLevelStr = "1.0";
                        break;
                    case MediaDrm.HDCP_V2:
                        hdcpLevelStr = "2.0";
                        break;
                    case MediaDrm.HDCP_V2_1:
                        hdcpLevelStr = "2.1";
                        break;
                    case MediaDrm.HDCP_V2_2:
                        hdcpLevelStr = "2.2";
                        break;
                    case MediaDrm.HDCP_V2_3:
                        hdcpLevelStr = "2.3";
                        break;
                    case MediaDrm.HDCP_NO_DIGITAL_OUTPUT:
                        hdcpLevelStr = "HDCP_NO_DIGITAL_OUTPUT";
                        break;
                    case MediaDrm.HDCP_NONE:
                        hdcpLevelStr = "NONE";
                        break;
                    default:
                        break;
                }

                device.hdcp = hdcpLevelStr;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // drm is set only when Widevine is reported as supported. The level match ignores case, so
        // "l3" gives WIDEVINE_L3, and a null or unlisted level stays plain WIDEVINE.
        if (DeviceMediaProfileCollector.isSupportWidevine(false)) {
            DisplayInputEnumDef.DRMValue drmValue = DisplayInputEnumDef.DRMValue.WIDEVINE;
            String securityLevel = DeviceMediaProfileCollector.getSecurityLevelByMediaDrm();
            if (securityLevel != null) {
                if (securityLevel.equalsIgnoreCase("L1")) {
                    drmValue = DisplayInputEnumDef.DRMValue.WIDEVINE_L1;
                } else if(securityLevel.equalsIgnoreCase("L2")) {
                    drmValue = DisplayInputEnumDef.DRMValue.WIDEVINE_L2;
                } else if(securityLevel.equalsIgnoreCase("L3")) {
                    drmValue = DisplayInputEnumDef.DRMValue.WIDEVINE_L3;
                }
            }
            device.drm = drmValue;
        }

        params.device = device;

        try {
            List<DeviceMediaProfileCollector.MediaDecoderCapabilityInfo> allCodecDetailInfo =
                    DeviceMediaProfileCollector.collectAllDecoderAbilities(true);

            ArrayList<VideoDecoderInput> videoDecoders = new ArrayList<>();
            ArrayList<AudioDecoderInput> audioDecoders = new ArrayList<>();
            for (DeviceMediaProfileCollector.MediaDecoderCapabilityInfo info : allCodecDetailInfo) {
                // An entry counts as video when either its mimeType or its codec contains "video",
                // and this is checked before audio; entries that match neither are dropped. The
                // output mimeType comes from info.codec, while the profile mapping below tests
                // info.mimeType.
                if (info.mimeType.contains("video") || info.codec.contains("video")) {
                    final VideoDecoderInput decoderInput = new VideoDecoderInput();
                    decoderInput.decoder = info.name;
                    decoderInput.mimeType = info.codec;
                    decoderInput.secure = info.secure;

                    // isHardwareAccelerated is copied only on API 29 and above and otherwise keeps
                    // its default.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        decoderInput.isHardwareAccelerated = info.isHardwareAccelerated;
                    }
                    decoderInput.maxBitRate = Integer.toString(info.maxBitRate);
                    // A decoder with no positive max height gets no resolution. A 1088-pixel
                    // height maps to FHD.
                    if (info.maxHeight > 0) {
                        decoderInput.resolution = resolutionForHeight(info.maxHeight);
                    }

                    Range<Integer> maxFrameRate = info.frameRate;
                    if (maxFrameRate != null) {
                        // Only the upper bound of the frame-rate range is sent, as a decimal
                        // string; a range of 1 to 60 gives "60".
                        decoderInput.frameRate = Integer.toString(maxFrameRate.getUpper());
                    }

                    List<DisplayInputEnumDef.HDRValue> hdrs = new ArrayList<DisplayInputEnumDef.HDRValue>();
                    // Decoder HDR types use the same code-to-value mapping as the display, and
                    // unknown codes are dropped.
                    for(Integer type: info.supportedHDRType) {
                        int typeValue = type;
                        DisplayInputEnumDef.HDRValue hdrValue = null;
                        if (typeValue == Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) {
                            hdrValue = DisplayInputEnumDef.HDRValue.DOLBY_VISION;
                        } else if (typeValue == Display.HdrCapabilities.HDR_TYPE_HDR10) {
                            hdrValue = DisplayInputEnumDef.HDRValue.HDR_10;
                        } else if (typeValue == Display.HdrCapabilities.HDR_TYPE_HDR10_PLUS) {
                            hdrValue = DisplayInputEnumDef.HDRValue.HDR_10_PLUS;
                        } else if (typeValue == Display.HdrCapabilities.HDR_TYPE_HLG) {
                            hdrValue = DisplayInputEnumDef.HDRValue.HLG;
                        }

                        if (hdrValue != null){
                            hdrs.add(hdrValue);
                        }
                    }
                    decoderInput.hdrs = hdrs;


                    //ProfileLevel
                    ArrayList<ProfileLevelInput> profileLevels = new ArrayList();
                    // Profile and level entries are built only for HEVC, AVC, VP9 and AV1, so
                    // other video types get an empty list. For the first three, an unknown profile
                    // or level leaves that field null, but the entry is still added.
                    for (MediaCodecInfo.CodecProfileLevel codecProfileLevel : info.profileLevels) {
                        ProfileLevelInput profileLevelInput = null;
                        if (MediaFormat.MIMETYPE_VIDEO_HEVC.equals(info.mimeType)) {
                            profileLevelInput = new ProfileLevelInput();
                            DeviceMediaProfileCollector.HEVCProfile profile = DeviceMediaProfileCollector.HEVCProfile.obtainHEVCProfile(codecProfileLevel.profile);
                            if (profile != null){
                                profileLevelInput.profile = profile.key();
                            }
                            DeviceMediaProfileCollector.HEVCTierLevel level = DeviceMediaProfileCollector.HEVCTierLevel.obtainHEVCTierLevel(codecProfileLevel.level);
                            if (level != null) {
                                profileLevelInput.level = level.key();
                            }
                        } else if (MediaFormat.MIMETYPE_VIDEO_AVC.equals(info.mimeType)) {
                            profileLevelInput = new ProfileLevelInput();
                            DeviceMediaProfileCollector.AVCProfile profile = DeviceMediaProfileCollector.AVCProfile.obtainAVCProfile(codecProfileLevel.profile);
                            if (profile != null){
                                profileLevelInput.profile = profile.key();
                            }
                            DeviceMediaProfileCollector.AVCLevel level = DeviceMediaProfileCollector.AVCLevel.obtainAVCLevel(codecProfileLevel.level);
                            if (level != null) {
                                profileLevelInput.level = level.key();
                            }
                        } else if (MediaFormat.MIMETYPE_VIDEO_VP9.equals(info.mimeType)) {
                            profileLevelInput = new ProfileLevelInput();
                            DeviceMediaProfileCollector.VP9Profile profile = DeviceMediaProfileCollector.VP9Profile.obtainVP9Profile(codecProfileLevel.profile);
                            if (profile != null){
                                profileLevelInput.profile = profile.key();
                            }
                            DeviceMediaProfileCollector.VP9Level level = DeviceMediaProfileCollector.VP9Level.obtainVP9Level(codecProfileLevel.level);
                            if (level != null) {
                                profileLevelInput.level = level.key();
                            }
                        } else if (MediaFormat.MIMETYPE_VIDEO_AV1.equals(info.mimeType)) {
                            profileLevelInput = new ProfileLevelInput();
                            // AV1 has no lookup table here; the raw codes are sent as hex strings,
                            // e.g. a level of 4096 becomes "1000".
                            profileLevelInput.profile = Integer.toHexString(codecProfileLevel.profile);
                            profileLevelInput.level = Integer.toHexString(codecProfileLevel.level);
                        }

                        if (profileLevelInput != null) {
                            profileLevels.add(profileLevelInput);
                        }
                    }
                    decoderInput.profileLevels = profileLevels;

                    videoDecoders.add(decoderInput);
                } else if (info.mimeType.contains("audio") || info.codec.contains("audio")) {
                    final AudioDecoderInput decoderInput = new AudioDecoderInput();
                    decoderInput.decoder = info.name;
                    decoderInput.mimeType = info.codec;
                    decoderInput.secure = info.secure;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        decoderInput.isHardwareAccelerated = info.isHardwareAccelerated;
                    }
                    decoderInput.maxBitRate = Integer.toString(info.maxBitRate);
                    // For audio only the channel count is added beyond the common fields; there is
                    // no resolution, frame rate or profile data.
                    decoderInput.channelCount = info.maxChannelCount;

                    audioDecoders.add(decoderInput);
                }
            }

            // The lists are attached only after every entry has been processed. If collection
            // throws, the catch leaves both decoder lists unset and the capacity section is still
            // built.
            params.videoDecoders = videoDecoders;
            params.audioDecoders = audioDecoders;
        } catch (Exception e) {
        }


        DeviceCapacityInput capacity = new DeviceCapacityInput();
        Point deviceResolution = DeviceMediaProfileCollector.getDisplayModeSize(context);
        // deviceResolution holds the raw pixel height, not the resolution class used in
        // display.resolution.
        capacity.deviceResolution = deviceResolution.y;
        capacity.securityLevel = DeviceMediaProfileCollector.getSecurityLevelByMediaDrm();
        // The connected HDCP level is queried only on API 28 and above; older devices report the
        // literal "HDCP_NONE".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            int hdcpMode = DeviceMediaProfileCollector.obtainWidevineConnectedHDCPLevel();
            capacity.hdcpLevel = DeviceMediaProfileCollector.hdcpLevelToDisplayText(hdcpMode);
        } else {
            capacity.hdcpLevel = "HDCP_NONE";
        }

        params.deviceCapacity = capacity;

        return params;
    }

    /**
     * Each threshold includes its boundary: 1439 gives FHD and 1440 gives QHD. Heights below 720
     * also return HD, so 480 gives HD.
     */
    public static DisplayInputEnumDef.ResolutionValue resolutionForHeight(int height) {
        if (height >= 2160) {
            return DisplayInputEnumDef.ResolutionValue.UHD;
        }
        if (height >= 1440) {
            return DisplayInputEnumDef.ResolutionValue.QHD;
        }
        if (height >= 1080) {
            return DisplayInputEnumDef.ResolutionValue.FHD;
        }
        if (height >= 720) {
            return DisplayInputEnumDef.ResolutionValue.HD;
        }
        return DisplayInputEnumDef.ResolutionValue.HD;
    }
}
