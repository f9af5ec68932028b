/*
 * Device section of a watch-log entry, mapped to JSON through SerializedName keys, with nested
 * VideoProperties and AudioProperties. buildDeviceProperties in WatchLogInputUtils fills in hdcp,
 * bandwidth, video and audio. It does not set delayTime or bufferCounts, so on that path they stay
 * null and 0.
 */
package com.zentevia.vcms.model3;

import com.google.gson.annotations.SerializedName;

public class DeviceProperties {
    @SerializedName("hdcp")
    public String hdcp;
    @SerializedName("bandwidth")
    public String bandwidth;
    @SerializedName("delayTime")
    public String delayTime;
    @SerializedName("bufferCounts")
    public int bufferCounts;
    @SerializedName("video")
    public VideoProperties video;
    @SerializedName("audio")
    public AudioProperties audio;

    @Override
    public String toString() {
        return "DeviceProperties{" +
                "hdcp='" + hdcp + '\'' +
                ", bandwidth='" + bandwidth + '\'' +
                ", delayTime='" + delayTime + '\'' +
                ", bufferCounts=" + bufferCounts +
                ", video=" + video +
                ", audio=" + audio +
                '}';
    }
}
