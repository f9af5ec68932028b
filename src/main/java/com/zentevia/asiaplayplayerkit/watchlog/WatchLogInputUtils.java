/*
 * Builds WatchLogDetailInput records for the watch log from a PlayerAnalytics snapshot and an HDCP
 * level. Both record builders read the current play position and share buildDeviceProperties,
 * which fills in the HDCP label, the bandwidth, and the video and audio sub-objects. The error
 * builder fixes the action to FAIL and adds ErrorProperties; the general builder takes the action
 * from the caller and leaves the error section null. Each call allocates new objects, so no state
 * is shared between records.
 */
package com.zentevia.asiaplayplayerkit.watchlog;

import android.media.MediaDrm;
import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics;
import com.zentevia.vcms.model3.ActionType;
import com.zentevia.vcms.model3.AudioProperties;
import com.zentevia.vcms.model3.DeviceProperties;
import com.zentevia.vcms.model3.ErrorProperties;
import com.zentevia.vcms.model3.ResolutionType;
import com.zentevia.vcms.model3.VideoProperties;
import com.zentevia.vcms.model3.WatchLogDetailInput;

public class WatchLogInputUtils {

    /**
     * analytics must be non-null, because bandwidth, both bitrates, resolution and both languages
     * are read from it. hdcp is compared against the MediaDrm HDCP constants.
     */
    public static DeviceProperties buildDeviceProperties(int hdcp, PlayerAnalytics analytics) {
        DeviceProperties deviceProperties = new DeviceProperties();
        String hdcpVersion;
        // Map the numeric HDCP level to its version label
        switch (hdcp) {
            case MediaDrm.HDCP_V1:
                hdcpVersion = "1.0";
                break;
            case MediaDrm.HDCP_V2:
                hdcpVersion = "2.0";
                break;
            case MediaDrm.HDCP_V2_1:
                hdcpVersion = "2.1";
                break;
            case MediaDrm.HDCP_V2_2:
                hdcpVersion = "2.2";
                break;
            case MediaDrm.HDCP_V2_3:
                hdcpVersion = "2.3";
                break;
            case MediaDrm.HDCP_NO_DIGITAL_OUTPUT:
                hdcpVersion = "HDCP_NO_DIGITAL_OUTPUT";
                break;
            case MediaDrm.HDCP_NONE:
                hdcpVersion = "";
                break;
            // Any level not listed above, such as a constant added in a later platform release, is
            // reported as UNKNOWN.
            default:
                hdcpVersion = "UNKNOWN";
                break;
        }
        deviceProperties.hdcp = hdcpVersion;
        deviceProperties.bandwidth = String.valueOf(analytics.getBandwidth());

        VideoProperties videoProperties = new VideoProperties();
        // Integer division by 1024 truncates: a bitrate of 2500000 becomes "2441", and anything
        // below 1024 becomes "0". The audio bitrate below is handled the same way.
        videoProperties.bitrate = String.valueOf(analytics.getVideoBitrate() / 1024);
        // The height is reduced to a tier name by setResolution, so the exact pixel height is not
        // kept in the record.
        videoProperties.resolution = setResolution(analytics.getResolutionHeight());
        videoProperties.subtitleLang = analytics.getSubtitleLanguage();
        deviceProperties.video = videoProperties;

        AudioProperties audioProperties = new AudioProperties();
        audioProperties.bitrate = String.valueOf(analytics.getAudioBitrate() / 1024);
        audioProperties.lang = analytics.getAudioLanguage();
        deviceProperties.audio = audioProperties;
        return deviceProperties;
    }

    public static WatchLogDetailInput generateErrorWatchLogInput(
            PlayerAnalytics analytics,
            int hdcp,
            String errType,
            String errMessage,
            String stackTrace) {

        WatchLogDetailInput input = new WatchLogDetailInput();
        // FAIL is set here rather than passed in. errType becomes the error code, and the stack
        // trace is stored exactly as given, with no cutting.
        input.actionType = ActionType.FAIL;
        input.currentSecond = analytics.getCurrentPlayPositionSecond();
        input.deviceProperties = buildDeviceProperties(hdcp, analytics);
        ErrorProperties errorProperties = new ErrorProperties();
        errorProperties.code = errType;
        errorProperties.message = errMessage;
        errorProperties.stackTrace = stackTrace;
        input.errorProperties = errorProperties;
        return input;
    }

    public static WatchLogDetailInput generateWatchLogInput(ActionType actionType, PlayerAnalytics analytics, int hdcp) {
        WatchLogDetailInput input = new WatchLogDetailInput();
        input.actionType = actionType;
        input.currentSecond = analytics.getCurrentPlayPositionSecond();
        input.deviceProperties = buildDeviceProperties(hdcp, analytics);
        // The error section is left null, so only records built by the error builder carry error
        // details.
        input.errorProperties = null;
        return input;
    }

    /**
     * Checks thresholds from the top and returns the first tier the height reaches: 2160 or more
     * gives UHD, 1439 gives FHD, and 1080 also gives FHD. Heights under 720, including 0 or a
     * negative value, fall through to HD as well, so HD is the lowest tier ever returned.
     */
    public static String setResolution(int height) {
        if (height >= 2160) {
            return ResolutionType.UHD.name();
        } else if (height >= 1440) {
            return ResolutionType.QHD.name();
        } else if (height >= 1080) {
            return ResolutionType.FHD.name();
        } else if (height >= 720) {
            return ResolutionType.HD.name();
        }
        return ResolutionType.HD.name();
    }
}
