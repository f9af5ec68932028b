/*
 * Video section of the device data, all strings under fixed JSON keys. buildDeviceProperties fills
 * bitrate with the player's bitrate divided by 1024, resolution with a tier name such as FHD, and
 * subtitleLang with the subtitle language.
 */
package com.zentevia.vcms.model3;

import com.google.gson.annotations.SerializedName;

public class VideoProperties {
    @SerializedName("bitrate")
    public String bitrate;
    @SerializedName("resolution")
    public String resolution;
    @SerializedName("subtitleLang")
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
