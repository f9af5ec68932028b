/*
 * Maps the integer track type codes 1, 2 and 3 (the values media3 uses for audio, video and text)
 * to enum constants, and getType returns each code back.
 */
package com.zentevia.asiaplayplayerkit.exoplayer;

public enum TrackType {
    UNKNOWN_TYPE(-1),
    VIDEO_TYPE(2),
    AUDIO_TYPE(1),
    SUBTITLE_TYPE(3)
    ;

    private final int trackType;

    TrackType(int trackType) {
        this.trackType = trackType;
    }

    public int getType() {
        return this.trackType;
    }

    public static TrackType getTrackType(int nativeTrackType) {
        switch (nativeTrackType) {
            case 1:
                return AUDIO_TYPE;
            case 2:
                return VIDEO_TYPE;
            case 3:
                return SUBTITLE_TYPE;
        }
        // Any other code, including -1 itself, yields UNKNOWN_TYPE.
        return UNKNOWN_TYPE;
    }
}
