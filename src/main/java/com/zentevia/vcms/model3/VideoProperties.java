package com.zentevia.vcms.model3;

import unnamed.bt7;

/**
 * resolution holds a ResolutionType name such as FHD; bitrate is text.
 */
public class VideoProperties {
    @bt7("bitrate")
    public String bitrate;
    @bt7("resolution")
    public String resolution;
    @bt7("subtitleLang")
    public String subtitleLang;

    @Override
    public String toString() {
        return "VideoProperties{" +
                "bitrate='" + bitrate + '\'' +
                ", resolution='" + resolution + '\'' +
                ", subtitleLang='" + subtitleLang + '\'' +
                '}';
    }
}
