/*
 * Audio part of the watch-log device data: bitrate and language as strings, with SerializedName
 * fixing the JSON keys to bitrate and lang.
 */
package com.zentevia.vcms.model3;

import com.google.gson.annotations.SerializedName;

public class AudioProperties {
    @SerializedName("bitrate")
    public String bitrate;
    @SerializedName("lang")
    public String lang;

    @Override
    public String toString() {
        return "AudioProperties{" +
                "bitrate='" + bitrate + '\'' +
                ", lang='" + lang + '\'' +
                '}';
    }
}
