package com.zentevia.vcms.model3;

import unnamed.bt7;

/**
 * Audio part of DeviceProperties; bitrate is held as text.
 */
public class AudioProperties {
    @bt7("bitrate")
    public String bitrate;
    @bt7("lang")
    public String lang;

    @Override
    public String toString() {
        return "AudioProperties{" +
                "bitrate='" + bitrate + '\'' +
                ", lang='" + lang + '\'' +
                '}';
    }
}
