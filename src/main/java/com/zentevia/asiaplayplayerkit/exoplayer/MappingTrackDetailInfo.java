/*
 * Pairs a track Format with a selected flag and an int capability; only the format is set at
 * construction.
 */
package com.zentevia.asiaplayplayerkit.exoplayer;

import androidx.media3.common.Format;

public class MappingTrackDetailInfo {
    public Format format;
    public boolean isSelected;

    public int trackCapability;

    public MappingTrackDetailInfo(Format format) {
        this.format = format;
    }
}
