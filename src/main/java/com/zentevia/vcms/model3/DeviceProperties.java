package com.zentevia.vcms.model3;

import unnamed.bt7;

/**
 * buildDeviceProperties does not set delayTime or bufferCounts, so these stay null and 0 in watch
 * logs built there.
 */
public class DeviceProperties {
    @bt7("hdcp")
    public String hdcp;
    @bt7("bandwidth")
    public String bandwidth;
    @bt7("delayTime")
    public String delayTime;
    @bt7("bufferCounts")
    public int bufferCounts;
    @bt7("video")
    public VideoProperties video;
    @bt7("audio")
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
