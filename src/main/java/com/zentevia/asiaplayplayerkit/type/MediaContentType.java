package com.zentevia.asiaplayplayerkit.type;

/**
 * The type of a media content.
 */
@SuppressWarnings("unused")
public enum MediaContentType {
    /**
     * DASH media content.
     **/
    DASH(0),
    /**
     * Smooth Streaming media content.
     **/
    SS(1),
    /**
     * HLS media content.
     **/
    HLS(2),
    RTSP(3),
    OTHER(4);

    private final int typeValue;

    MediaContentType(int typeValue) {
        this.typeValue = typeValue;
    }

    public int getExoContentType() {
        return typeValue;
    }

    /**
     * Maps 0-3 back to their constants. Any other value, including 4, gives OTHER, so this must
     * stay in step with the constructor arguments.
     */
    public static MediaContentType getByContentType(int type) {
        if (type == 0) {
            return DASH;
        } else if (type == 2) {
            return HLS;
        } else if (type == 3) {
            return RTSP;
        } else if (type == 1) {
            return SS;
        } else {
            return OTHER;
        }
    }
}
